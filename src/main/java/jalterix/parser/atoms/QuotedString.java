/*
 * Quoted string token that keeps a caller-supplied string alongside its source range, rather than
 * reading the string from the code.
 */
package jalterix.parser.atoms;

import jalterix.Code;
import jalterix.parser.types.atoms.CodeChunk;

public class QuotedString extends CodeChunk {

    private String s;

    public QuotedString(Code fromCode, int start, int end, String s) {
        super(fromCode, start, end);
        this.s = s;
    }

    public String getString() {
        return s;
    }

}
