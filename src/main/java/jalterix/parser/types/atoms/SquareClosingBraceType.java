/*
 * Token type for "]", with a single instance behind a private constructor. The inherited parse
 * accepts only a lookahead token typed "square closing brace", consumes it, and passes its span to
 * build, which creates a SquareClosingBrace.
 */
package jalterix.parser.types.atoms;

import de.telratro.abstracttools.parser.ParseTimeException;
import de.telratro.abstracttools.parser.Scanner;

import jalterix.Code;
import jalterix.Scope;
import jalterix.parser.atoms.SquareClosingBrace;

public class SquareClosingBraceType extends CodeAtomType {
    public static final SquareClosingBraceType instance = new SquareClosingBraceType();

    private SquareClosingBraceType() {
        super("\\]", "square closing brace");
    }

    public CodeAtomType getInstance() {
        return instance;
    }

    @Override
    public SquareClosingBrace build(Code fromCode, int from, int to) {
        return new SquareClosingBrace(fromCode, from, to);
    }

    @Override
    public SquareClosingBrace parse(Code c, Scanner scan, Scope sc)
            throws ParseTimeException {
        // The cast holds because super.parse returns either build's SquareClosingBrace or null.
        return (SquareClosingBrace) super.parse(c, scan, sc);
    }

}
