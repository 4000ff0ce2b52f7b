/*
 * Represents a closing curly brace token as a plain chunk over its source range.
 */
package jalterix.parser.atoms;

import jalterix.Code;
import jalterix.parser.types.atoms.CodeChunk;

public class CurlyClosingBrace extends CodeChunk {

    public CurlyClosingBrace(Code fromCode, int start, int end) {
        super(fromCode, start, end);
    }

}
