/*
 * Parses a binary literal from its source range into an int value. The literal must carry either a
 * 0b/0B prefix or a b/B suffix; anything else is rejected with a ParseTimeException.
 */
package jalterix.parser.atoms;

import de.telratro.abstracttools.parser.ParseTimeException;
import de.telratro.abstracttools.parser.Scanner;

import jalterix.Code;

public class BinaryNumber extends NumberRepresentation {

    public BinaryNumber(Code fromCode, int start, int end, Scanner scan) throws ParseTimeException {
        super(fromCode, start, end);
        String s = getContent();
        if(s.startsWith("0b") || s.startsWith("0B")) {
            s = s.substring(2, s.length());
        } else
        if(s.endsWith("b") || s.endsWith("B")) {
            s = s.substring(0, s.length() - 1);
        } else {
            throw new ParseTimeException(scan, "Binary number has to start with '0b' or to end with 'b' or 'B'.");
        }
        try {
            // Radix 2 parse, so "0b101" and "101b" both strip to "101" and give 5. An empty
            // remainder such as "0b", or any digit other than 0 or 1, is reported as unparsable.
            value = Integer.parseInt(s, 2);
            checkNumber(value);
        } catch(NumberFormatException e) {
            throw new ParseTimeException(scan, "Cannot parse number: " + getContent());
        }
    }

}
