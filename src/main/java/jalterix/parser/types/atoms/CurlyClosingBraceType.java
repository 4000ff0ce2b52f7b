/*
 * Token type for "}", with a single instance behind a private constructor. The inherited parse
 * accepts only a lookahead token typed "curly closing brace", consumes it, and passes its span to
 * build, which creates a CurlyClosingBrace.
 */
package jalterix.parser.types.atoms;

import de.telratro.abstracttools.parser.ParseTimeException;
import de.telratro.abstracttools.parser.Scanner;

import jalterix.Code;
import jalterix.Scope;
import jalterix.parser.atoms.CurlyClosingBrace;

public class CurlyClosingBraceType extends CodeAtomType {
    public static final CurlyClosingBraceType instance = new CurlyClosingBraceType();

    private CurlyClosingBraceType() {
        super("\\}", "curly closing brace");
    }

    public CodeAtomType getInstance() {
        return instance;
    }

    @Override
    public CurlyClosingBrace build(Code fromCode, int from, int to) {
        return new CurlyClosingBrace(fromCode, from, to);
    }

    @Override
    public CurlyClosingBrace parse(Code c, Scanner scan, Scope sc)
            throws ParseTimeException {
        // The cast holds because super.parse returns either build's CurlyClosingBrace or null.
        return (CurlyClosingBrace) super.parse(c, scan, sc);
    }

}
