/*
 * Represents a minus sign token as a plain code chunk over its source range.
 */
package jalterix.parser.atoms;

import jalterix.Code;
import jalterix.parser.types.atoms.CodeChunk;

public class Minus extends CodeChunk {

    public Minus(Code fromCode, int start, int end) {
        super(fromCode, start, end);
    }

}
