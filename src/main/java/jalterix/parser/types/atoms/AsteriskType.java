/*
 * Token type for a lone asterisk, held as the only instance because the constructor is private.
 * The inherited parse consumes a lookahead token typed "asterisk" and passes its span to build,
 * which wraps it in an Asterisk.
 */
package jalterix.parser.types.atoms;

import de.telratro.abstracttools.parser.ParseTimeException;
import de.telratro.abstracttools.parser.Scanner;

import jalterix.Code;
import jalterix.Scope;
import jalterix.parser.atoms.Asterisk;

public class AsteriskType extends CodeAtomType {
    public static final AsteriskType instance = new AsteriskType();

    private AsteriskType() {
        super("\\*", "asterisk");
    }

    public CodeAtomType getInstance() {
        return instance;
    }

    @Override
    public Asterisk build(Code fromCode, int from, int to) {
        return new Asterisk(fromCode, from, to);
    }

    @Override
    public Asterisk parse(Code c, Scanner scan, Scope sc)
            throws ParseTimeException {
        // The cast holds because super.parse returns either this class's build result or null.
        return (Asterisk) super.parse(c, scan, sc);
    }

}
