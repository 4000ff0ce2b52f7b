/*
 * Token type for hexadecimal literals with a 0x prefix or an h/H suffix, kept as a single
 * instance. Its two-argument parse consumes a token typed "hexadezimal" and builds a
 * HexadezimalNumber from its span, also passing the scanner.
 */
package jalterix.parser.types.atoms;

import de.telratro.abstracttools.parser.ParseTimeException;
import de.telratro.abstracttools.parser.Scanner;
import de.telratro.abstracttools.parser.Token;

import java.awt.Color;

import jalterix.Code;
import jalterix.parser.atoms.DezimalNumber;
import jalterix.parser.atoms.HexadezimalNumber;

public class HexadezimalNumberType extends NumberType {
    public static final HexadezimalNumberType instance = new HexadezimalNumberType();

    private HexadezimalNumberType() {
        // Matches, for example, 0x1F, 1Fh and ffH.
        super("(0x[0-9a-fA-F]+)|([0-9a-fA-F]+[hH])", "hexadezimal");
    }

    public CodeAtomType getInstance() {
        return instance;
    }

    @Override
    public DezimalNumber build(Code fromCode, int from, int to) {
        throw new RuntimeException(
                "This method should not be called. Use the parse method of this class instead.");
    }

    /**
     * Only the exact type "hexadezimal" is accepted. On a mismatch the scanner reports that name,
     * and the token is not consumed.
     */
    public HexadezimalNumber parse(Code c, Scanner scan)
            throws ParseTimeException {
        Token t = scan.lookahead();
        if (t.getType().equals(getName())) {
            scan.getNextToken();
            return new HexadezimalNumber(c, t.getFrom(), t.getTo(), scan);
        }
        scan.expectedException(getName());
        return null;
    }

    public Color getHighlightColor() {
        return new Color(200, 200, 200);
    }
}
