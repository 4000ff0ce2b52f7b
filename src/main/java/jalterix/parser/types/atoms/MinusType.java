/*
 * Token type for a minus sign, held as one shared instance. The inherited parse consumes a
 * lookahead token typed "minus" and wraps its span in a Minus via build.
 */
package jalterix.parser.types.atoms;

import de.telratro.abstracttools.parser.ParseTimeException;
import de.telratro.abstracttools.parser.Scanner;

import jalterix.Code;
import jalterix.Scope;
import jalterix.parser.atoms.Minus;

public class MinusType extends CodeAtomType {
    public static final MinusType instance = new MinusType();

    private MinusType() {
        super("\\-", "minus");
    }

    public CodeAtomType getInstance() {
        return instance;
    }

    @Override
    public Minus build(Code fromCode, int from, int to) {
        return new Minus(fromCode, from, to);
    }

    @Override
    public Minus parse(Code c, Scanner scan, Scope sc) throws ParseTimeException {
        // The cast holds because the inherited parse returns build's Minus or null.
        return (Minus) super.parse(c, scan, sc);
    }

}
