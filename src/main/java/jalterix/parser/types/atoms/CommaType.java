/*
 * Token type for a comma, kept as one shared instance. The inherited parse consumes a lookahead
 * token typed "comma" and passes its span to build, which creates a Comma chunk.
 */
package jalterix.parser.types.atoms;

import de.telratro.abstracttools.parser.ParseTimeException;
import de.telratro.abstracttools.parser.Scanner;

import jalterix.Code;
import jalterix.Scope;
import jalterix.parser.atoms.Comma;

public class CommaType extends CodeAtomType {
    public static final CommaType instance = new CommaType();

    private CommaType() {
        super("\\,", "comma");
    }

    public CodeAtomType getInstance() {
        return instance;
    }

    @Override
    public Comma build(Code fromCode, int from, int to) {
        return new Comma(fromCode, from, to);
    }

    @Override
    public Comma parse(Code c, Scanner scan, Scope sc)
            throws ParseTimeException {
        // The cast holds since super.parse yields this class's build result or null.
        return (Comma) super.parse(c, scan, sc);
    }

}
