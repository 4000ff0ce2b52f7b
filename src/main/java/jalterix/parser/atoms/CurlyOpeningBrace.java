/*
 * Represents an opening curly brace token as a plain chunk over its source range.
 */
package jalterix.parser.atoms;

import jalterix.Code;
import jalterix.parser.types.atoms.CodeChunk;

public class CurlyOpeningBrace extends CodeChunk {

    public CurlyOpeningBrace(Code fromCode, int start, int end) {
        super(fromCode, start, end);
    }

}
