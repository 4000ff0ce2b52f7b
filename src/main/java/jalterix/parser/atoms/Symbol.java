/*
 * Single-character symbol token. Its range always spans exactly the one character at start, and
 * that character is kept as a string.
 */
package jalterix.parser.atoms;

import jalterix.Code;
import jalterix.parser.types.atoms.CodeChunk;

public class Symbol extends CodeChunk {

    private String sym;

    public Symbol(Code fromCode, int start) {
        super(fromCode, start, start + 1);
        sym = fromCode.getTextSubstring(start, start + 1);
    }

    public String getActualSymbol() {
        return sym;
    }

}
