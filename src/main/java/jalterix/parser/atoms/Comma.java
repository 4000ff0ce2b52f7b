/*
 * Represents a comma token as a plain code chunk over its source range.
 */
package jalterix.parser.atoms;

import jalterix.Code;
import jalterix.parser.types.atoms.CodeChunk;

public class Comma extends CodeChunk {

    public Comma(Code fromCode, int start, int end) {
        super(fromCode, start, end);
    }

}
