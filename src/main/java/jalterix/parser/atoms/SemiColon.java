/*
 * Represents a semicolon token as a plain code chunk over its source range.
 */
package jalterix.parser.atoms;

import jalterix.Code;
import jalterix.parser.types.atoms.CodeChunk;

public class SemiColon extends CodeChunk {

    public SemiColon(Code fromCode, int start, int end) {
        super(fromCode, start, end);
    }

}
