/*
 * Represents a closing round bracket token as a plain chunk over its source range.
 */
package jalterix.parser.atoms;

import jalterix.Code;
import jalterix.parser.types.atoms.CodeChunk;

public class RoundClosingBrace extends CodeChunk {

    public RoundClosingBrace(Code fromCode, int start, int end) {
        super(fromCode, start, end);
    }

}
