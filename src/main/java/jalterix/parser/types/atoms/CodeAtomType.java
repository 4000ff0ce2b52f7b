/*
 * Base for token types that each map to exactly one token. It stores a regular expression and a
 * type name. Its parse peeks at the next token, consumes it only when the token's type equals the
 * name, and then lets the subclass's build turn the token's span into a chunk.
 */
package jalterix.parser.types.atoms;

import de.telratro.abstracttools.parser.ParseTimeException;
import de.telratro.abstracttools.parser.Scanner;
import de.telratro.abstracttools.parser.Token;

import jalterix.Code;
import jalterix.Scope;

public abstract class CodeAtomType extends CodeType implements
        AtomarCodeChunkType {
    private String regExp;
    private String name;

    public CodeAtomType(String regExp, String name) {
        this.regExp = regExp;
        this.name = name;
    }

    @Override
    public String getRegExp() {
        return regExp;
    }

    @Override
    public String getName() {
        return name;
    }

    public abstract CodeChunk build(Code fromCode, int from, int to);

    @Override
    public CodeChunk parse(Code c, Scanner scan, Scope sc)
            throws ParseTimeException {
        Token t = scan.lookahead();
        if (t.getType().equals(getName())) {
            scan.getNextToken();
            return build(c, t.getFrom(), t.getTo());
        }
        // Nothing is consumed on this path, so the scanner still points at the unexpected token.
        scan.expectedException(name);
        return null;
    }

    @Override
    public boolean isOfType(Token t) {
        return t.getType().equals(getName());
    }
}
