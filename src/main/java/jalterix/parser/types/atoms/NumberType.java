/*
 * Shared base for the number token types, with two static helpers. One tells whether a token type
 * name belongs to binary, hexadecimal or decimal numbers. The other parses a number at the
 * scanner's current position.
 */
package jalterix.parser.types.atoms;

import de.telratro.abstracttools.parser.ParseTimeException;
import de.telratro.abstracttools.parser.Scanner;
import de.telratro.abstracttools.parser.Token;

import jalterix.Code;
import jalterix.Scope;
import jalterix.parser.atoms.NumberRepresentation;

public abstract class NumberType extends CodeAtomType {

    protected NumberType(String regExp, String name) {
        super(regExp, name);
    }

    public static boolean isNumberTypeName(String name) {
        if (BinaryNumberType.instance.getName().equals(name)
                || HexadezimalNumberType.instance.getName().equals(name)
                || DecimalNumberType.instance.getName().equals(name)) {
            return true;
        }
        return false;
    }

    public static NumberRepresentation parseNumberType(Code c, Scanner scan,
                                                       Scope sc) throws ParseTimeException {
        Token t = scan.lookahead();
        // Only the generic "number" type is accepted here, and it is always read as decimal. Any
        // other lookahead throws without consuming, including tokens typed "binary" or
        // "hexadezimal".
        if (t.getType().equals("number")) {
            return DecimalNumberType.instance.parse(c, scan);
        } else {
            throw new ParseTimeException(scan, "Number expected.");
        }
    }
}
