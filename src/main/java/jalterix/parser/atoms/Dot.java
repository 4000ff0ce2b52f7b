/*
 * Represents a dot token as a plain code chunk over its source range.
 */
package jalterix.parser.atoms;

import jalterix.Code;
import jalterix.parser.types.atoms.CodeChunk;

public class Dot extends CodeChunk {

    public Dot(Code fromCode, int start, int end) {
        super(fromCode, start, end);
    }

}
