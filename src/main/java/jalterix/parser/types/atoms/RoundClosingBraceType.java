/*
 * Token type for ")", with a single instance behind a private constructor. The inherited parse
 * accepts only a lookahead token typed "round closing brace", consumes it, and passes its span to
 * build, which creates a RoundClosingBrace.
 */
package jalterix.parser.types.atoms;

import de.telratro.abstracttools.parser.ParseTimeException;
import de.telratro.abstracttools.parser.Scanner;

import jalterix.Code;
import jalterix.Scope;
import jalterix.parser.atoms.RoundClosingBrace;

public class RoundClosingBraceType extends CodeAtomType {
    public static final RoundClosingBraceType instance = new RoundClosingBraceType();

    private RoundClosingBraceType() {
        super("\\)", "round closing brace");
    }

    public CodeAtomType getInstance() {
        return instance;
    }

    @Override
    public RoundClosingBrace build(Code fromCode, int from, int to) {
        return new RoundClosingBrace(fromCode, from, to);
    }

    @Override
    public RoundClosingBrace parse(Code c, Scanner scan, Scope sc)
            throws ParseTimeException {
        // The cast holds because super.parse returns either build's RoundClosingBrace or null.
        return (RoundClosingBrace) super.parse(c, scan, sc);
    }

}
