/*
 * Represents a closing square bracket token as a plain chunk over its source range.
 */
package jalterix.parser.atoms;

import jalterix.Code;
import jalterix.parser.types.atoms.CodeChunk;

public class SquareClosingBrace extends CodeChunk {

    public SquareClosingBrace(Code fromCode, int start, int end) {
        super(fromCode, start, end);
    }

}
