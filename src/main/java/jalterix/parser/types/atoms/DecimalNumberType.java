/*
 * Token type for decimal literals, with an optional leading minus and an optional d/D suffix. Its
 * two-argument parse accepts tokens typed "dezimal" or "number" and builds a DezimalNumber that
 * also receives the scanner.
 */
package jalterix.parser.types.atoms;

import de.telratro.abstracttools.parser.ParseTimeException;
import de.telratro.abstracttools.parser.Scanner;
import de.telratro.abstracttools.parser.Token;

import java.awt.Color;

import jalterix.Code;
import jalterix.parser.atoms.DezimalNumber;

public class DecimalNumberType extends NumberType {
    public static final DecimalNumberType instance = new DecimalNumberType();

    private DecimalNumberType() {
        // Matches, for example, 42, -7 and 15D.
        super("(\\-)?[0-9]+[dD]?", "dezimal");
    }

    public CodeAtomType getInstance() {
        return instance;
    }

    @Override
    public DezimalNumber build(Code fromCode, int from, int to) {
        // Disabled because a DezimalNumber also needs the scanner.
        throw new RuntimeException(
                "This method should not be called. Use the parse method of this class instead.");
    }

    /**
     * Two-argument overload, called directly by NumberType.parseNumberType.
     */
    public DezimalNumber parse(Code c, Scanner scan) throws ParseTimeException {
        Token t = scan.lookahead();
        if (t.getType().equals(getName()) || t.getType().equals("number")) {
            scan.getNextToken();
            return new DezimalNumber(c, t.getFrom(), t.getTo(), scan);
        }
        scan.expectedException(getName());
        return null;
    }

    public Color getHighlightColor() {
        return new Color(200, 200, 200);
    }
}
