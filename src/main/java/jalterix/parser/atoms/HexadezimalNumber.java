/*
 * Parses a hexadecimal literal into an int. It accepts a 0x/0X prefix or an h/H suffix and raises
 * a ParseTimeException otherwise.
 */
package jalterix.parser.atoms;

import de.telratro.abstracttools.parser.ParseTimeException;
import de.telratro.abstracttools.parser.Scanner;

import jalterix.Code;

public class HexadezimalNumber extends NumberRepresentation {

    public HexadezimalNumber(Code fromCode, int start, int end, Scanner scan) throws ParseTimeException {
        super(fromCode, start, end);
        String s = getContent();
        if(s.startsWith("0x") || s.startsWith("0X")) {
            s = s.substring(2, s.length());
        } else
        if(s.endsWith("h") || s.endsWith("H")) {
            s = s.substring(0, s.length() - 1);
        } else {
            throw new ParseTimeException(scan, "Hexadecimal number has to start with '0x' or to end with 'h' or 'H'.");
        }
        try {
            // Radix 16 parse, so "0x1F" and "1Fh" both strip to "1F" and give 31. Text above
            // 7FFFFFFF overflows int and, like non-hex digits, is reported as unparsable.
            value = Integer.parseInt(s, 16);
            checkNumber(value);
        } catch(NumberFormatException e) {
            throw new ParseTimeException(scan, "Cannot parse number: " + getContent());
        }
    }

}
