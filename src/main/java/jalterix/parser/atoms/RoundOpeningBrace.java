/*
 * Represents an opening round bracket token as a plain chunk over its source range.
 */
package jalterix.parser.atoms;

import jalterix.Code;
import jalterix.parser.types.atoms.CodeChunk;

public class RoundOpeningBrace extends CodeChunk {

    public RoundOpeningBrace(Code fromCode, int start, int end) {
        super(fromCode, start, end);
    }

}
