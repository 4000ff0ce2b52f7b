/*
 * Parses a decimal literal from its source range into an int, dropping one optional d/D suffix
 * first.
 */
package jalterix.parser.atoms;

import de.telratro.abstracttools.parser.ParseTimeException;
import de.telratro.abstracttools.parser.Scanner;

import jalterix.Code;

public class DezimalNumber extends NumberRepresentation {

    public DezimalNumber(Code fromCode, int start, int end, Scanner scan) throws ParseTimeException {
        super(fromCode, start, end);
        String s = getContent();
        if(s.endsWith("d") || s.endsWith("D")) {
            s = s.substring(0, s.length() - 1);
        }
        try {
            // Base-10 parse, so "42d" gives 42. Values beyond int range, stray characters or an
            // empty remainder (a lone "d") become a ParseTimeException.
            value = Integer.parseInt(s);
            checkNumber(value);
        } catch(NumberFormatException e) {
            throw new ParseTimeException(scan, "Cannot parse number: " + getContent());
        }
    }

}
