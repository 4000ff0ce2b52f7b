package jalterix.parser.types.atoms;

import de.telratro.abstracttools.parser.ParseTimeException;
import de.telratro.abstracttools.parser.Scanner;

import jalterix.Code;
import jalterix.Scope;
import jalterix.parser.atoms.Dot;

/**
 * Token kind for a literal dot. The backslash keeps "." from matching any character.
 */
public class DotType extends CodeAtomType {
    public static final DotType instance = new DotType();

    private DotType() {
        super("\\.", "dot");
    }

    public CodeAtomType getInstance() {
        return instance;
    }

    @Override
    public Dot build(Code fromCode, int from, int to) {
        return new Dot(fromCode, from, to);
    }

    @Override
    public Dot parse(Code c, Scanner scan, Scope sc) throws ParseTimeException {
        return (Dot) super.parse(c, scan, sc);
    }

}
