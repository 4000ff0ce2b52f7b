/*
 * Token type for a plus sign, held as one shared instance. The inherited parse consumes a
 * lookahead token typed "plus" and wraps its span in a Plus via build.
 */
package jalterix.parser.types.atoms;

import de.telratro.abstracttools.parser.ParseTimeException;
import de.telratro.abstracttools.parser.Scanner;

import jalterix.Code;
import jalterix.Scope;
import jalterix.parser.atoms.Plus;

public class PlusType extends CodeAtomType {
    public static final PlusType instance = new PlusType();

    private PlusType() {
        super("\\+", "plus");
    }

    public CodeAtomType getInstance() {
        return instance;
    }

    @Override
    public Plus build(Code fromCode, int from, int to) {
        return new Plus(fromCode, from, to);
    }

    @Override
    public Plus parse(Code c, Scanner scan, Scope sc)
            throws ParseTimeException {
        // The cast holds because the inherited parse returns build's Plus or null.
        return (Plus) super.parse(c, scan, sc);
    }

}
