/*
 * Represents an asterisk token as a plain code chunk spanning its source range.
 */
package jalterix.parser.atoms;

import jalterix.Code;
import jalterix.parser.types.atoms.CodeChunk;

public class Asterisk extends CodeChunk {

    public Asterisk(Code fromCode, int start, int end) {
        super(fromCode, start, end);
    }

}
