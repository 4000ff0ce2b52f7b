/*
 * Token type for a one-letter movement token, held as a single instance. The inherited parse
 * consumes a lookahead token typed "movement" and passes its span to build, which creates a
 * MovementLetter.
 */
package jalterix.parser.types.atoms;

import de.telratro.abstracttools.parser.ParseTimeException;
import de.telratro.abstracttools.parser.Scanner;

import java.awt.Color;

import jalterix.Code;
import jalterix.Scope;
import jalterix.parser.atoms.MovementLetter;

public class MovementLetterType extends CodeAtomType {
    public static final MovementLetterType instance = new MovementLetterType();

    private MovementLetterType() {
        // Exactly one uppercase L, R or O.
        super("[LRO]", "movement");
    }

    public CodeAtomType getInstance() {
        return instance;
    }

    @Override
    public MovementLetter build(Code fromCode, int from, int to) {
        return new MovementLetter(fromCode, from, to);
    }

    @Override
    public MovementLetter parse(Code c, Scanner scan, Scope sc) throws ParseTimeException {
        return (MovementLetter) super.parse(c, scan, sc);
    }

    /**
     * Pale blue, the same RGB value IdentifierType returns.
     */
    public Color getHighlightColor() {
        return new Color(200, 230, 255);
    }
}
