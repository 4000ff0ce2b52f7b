/*
 * Token type for "(", with a single instance behind a private constructor. The inherited parse
 * accepts only a lookahead token typed "round opening brace", consumes it, and passes its span to
 * build, which creates a RoundOpeningBrace.
 */
package jalterix.parser.types.atoms;

import de.telratro.abstracttools.parser.ParseTimeException;
import de.telratro.abstracttools.parser.Scanner;

import jalterix.Code;
import jalterix.Scope;
import jalterix.parser.atoms.RoundOpeningBrace;

public class RoundOpeningBraceType extends CodeAtomType {
    public static final RoundOpeningBraceType instance = new RoundOpeningBraceType();

    private RoundOpeningBraceType() {
        super("\\(", "round opening brace");
    }

    public CodeAtomType getInstance() {
        return instance;
    }

    @Override
    public RoundOpeningBrace build(Code fromCode, int from, int to) {
        return new RoundOpeningBrace(fromCode, from, to);
    }

    @Override
    public RoundOpeningBrace parse(Code c, Scanner scan, Scope sc)
            throws ParseTimeException {
        // The cast holds because super.parse returns either build's RoundOpeningBrace or null.
        return (RoundOpeningBrace) super.parse(c, scan, sc);
    }

}
