/*
 * Contract for token types described by a regular expression that test scanned tokens by type
 * name.
 */
package jalterix.parser.types.atoms;

import de.telratro.abstracttools.parser.Token;

public interface AtomarCodeChunkType {
    public String getRegExp();

    public String getName();

    public boolean isOfType(Token t);
}
