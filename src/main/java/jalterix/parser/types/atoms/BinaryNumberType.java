/*
 * Token type for binary literals with a 0b prefix or a b/B suffix, kept as a single instance. Its
 * parse skips build and constructs a BinaryNumber from the token span, also passing it the
 * scanner.
 */
package jalterix.parser.types.atoms;

import de.telratro.abstracttools.parser.ParseTimeException;
import de.telratro.abstracttools.parser.Scanner;
import de.telratro.abstracttools.parser.Token;

import java.awt.Color;

import jalterix.Code;
import jalterix.Scope;
import jalterix.parser.atoms.BinaryNumber;

public class BinaryNumberType extends NumberType {
    public static final BinaryNumberType instance = new BinaryNumberType();

    private BinaryNumberType() {
        // Matches, for example, 0b101, 101b and 101B.
        super("(0b[01]+)|([01]+[bB])", "binary");
    }

    public CodeAtomType getInstance() {
        return instance;
    }

    @Override
    public BinaryNumber build(Code fromCode, int from, int to) {
        // Disabled because building a BinaryNumber needs the scanner, and build does not receive
        // it.
        throw new RuntimeException(
                "This method should not be called. Use the parse method of this class instead.");
    }

    @Override
    public BinaryNumber parse(Code c, Scanner scan, Scope sc)
            throws ParseTimeException {
        Token t = scan.lookahead();
        if (t.getType().equals(getName())) {
            scan.getNextToken();
            return new BinaryNumber(c, t.getFrom(), t.getTo(), scan);
        }
        // On a mismatch the scanner reports the expected name, and the token stays unconsumed;
        // null comes back only if that report returns.
        scan.expectedException(getName());
        return null;
    }

    public Color getHighlightColor() {
        return new Color(200, 200, 200);
    }
}
