/*
 * Token type for ";", held as a single instance. The inherited parse consumes a lookahead token
 * typed "semicolon" and passes its span to build, which creates a SemiColon chunk.
 */
package jalterix.parser.types.atoms;

import de.telratro.abstracttools.parser.ParseTimeException;
import de.telratro.abstracttools.parser.Scanner;

import jalterix.Code;
import jalterix.Scope;
import jalterix.parser.atoms.SemiColon;

public class SemiColonType extends CodeAtomType {
    public static final SemiColonType instance = new SemiColonType();

    private SemiColonType() {
        super("\\;", "semicolon");
    }

    public CodeAtomType getInstance() {
        return instance;
    }

    @Override
    public SemiColon build(Code fromCode, int from, int to) {
        return new SemiColon(fromCode, from, to);
    }

    @Override
    public SemiColon parse(Code c, Scanner scan, Scope sc)
            throws ParseTimeException {
        // The cast holds because super.parse returns this class's build result or null.
        return (SemiColon) super.parse(c, scan, sc);
    }

}
