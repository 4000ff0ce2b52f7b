/*
 * Common base for numeric literals. Subclasses parse their source text into value, then pass it to
 * checkNumber, which they may override to reject out-of-range numbers.
 */
package jalterix.parser.atoms;

import de.telratro.abstracttools.parser.ParseTimeException;

import jalterix.Code;
import jalterix.parser.types.atoms.CodeChunk;

public class NumberRepresentation extends CodeChunk {

    protected int value;

    public NumberRepresentation(Code fromCode, int start, int end) throws ParseTimeException {
        super(fromCode, start, end);
    }

    // No range restriction by default.
    protected void checkNumber(int v) throws ParseTimeException {}

    public int getValue() {
        return value;
    }

}
