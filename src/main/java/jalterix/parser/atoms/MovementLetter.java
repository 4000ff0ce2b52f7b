/*
 * Holds a movement letter that is either cut from the source range or given directly as a string.
 */
package jalterix.parser.atoms;

import jalterix.Code;
import jalterix.parser.types.atoms.CodeChunk;

public class MovementLetter extends CodeChunk {

    private String letter;

    public MovementLetter(Code fromCode, int start, int end) {
        super(fromCode, start, end);
        letter = fromCode.getTextSubstring(start, end);
    }

    /**
     * Implicitly uses the no-argument CodeChunk constructor, so this letter has no source range of
     * its own.
     */
    public MovementLetter(String letter) {
        this.letter = letter;
    }

    public String getLetter() {
        return letter;
    }

}
