/*
 * Token type for "{", with a single instance behind a private constructor. The inherited parse
 * accepts only a lookahead token typed "curly opening brace", consumes it, and passes its span to
 * build, which creates a CurlyOpeningBrace.
 */
package jalterix.parser.types.atoms;

import de.telratro.abstracttools.parser.ParseTimeException;
import de.telratro.abstracttools.parser.Scanner;

import jalterix.Code;
import jalterix.Scope;
import jalterix.parser.atoms.CurlyOpeningBrace;

public class CurlyOpeningBraceType extends CodeAtomType {
    public static final CurlyOpeningBraceType instance = new CurlyOpeningBraceType();

    private CurlyOpeningBraceType() {
        super("\\{", "curly opening brace");
    }

    public CodeAtomType getInstance() {
        return instance;
    }

    @Override
    public CurlyOpeningBrace build(Code fromCode, int from, int to) {
        return new CurlyOpeningBrace(fromCode, from, to);
    }

    @Override
    public CurlyOpeningBrace parse(Code c, Scanner scan, Scope sc)
            throws ParseTimeException {
        // The cast holds because super.parse returns either build's CurlyOpeningBrace or null.
        return (CurlyOpeningBrace) super.parse(c, scan, sc);
    }

}
