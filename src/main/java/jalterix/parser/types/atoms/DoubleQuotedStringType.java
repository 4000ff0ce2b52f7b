/*
 * Token type for double-quoted strings with no quote inside. Its two-argument parse takes the next
 * token whatever its type, checks the opening and closing quote, and builds a QuotedString that
 * holds the text between them.
 */
package jalterix.parser.types.atoms;

import de.telratro.abstracttools.parser.ParseTimeException;
import de.telratro.abstracttools.parser.Scanner;
import de.telratro.abstracttools.parser.Token;

import jalterix.Code;
import jalterix.parser.atoms.QuotedString;

public class DoubleQuotedStringType extends CodeAtomType {
    public static final DoubleQuotedStringType instance = new DoubleQuotedStringType();

    private DoubleQuotedStringType() {
        // Matches, for example, "abc" and "", but not a body that contains a double quote.
        super("\\\"[^\\\"]*\\\"", "double quoted string");
    }

    public CodeAtomType getInstance() {
        return instance;
    }

    @Override
    public QuotedString build(Code fromCode, int from, int to) {
        throw new RuntimeException("Do not call this method directly.");
    }

    public QuotedString parse(Code c, Scanner scan) throws ParseTimeException {
        // The token is consumed without a type check, so both quote tests are the only validation.
        Token t = scan.getNextToken();
        String s = t.getContent();
        if (!s.startsWith("\"")) {
            throw new ParseTimeException(scan,
                    "String does not start with a double quote.");
        }
        if (!s.endsWith("\"")) {
            throw new ParseTimeException(scan,
                    "String does not end with a double quote.");
        }
        // Drops the first and last characters. Example: the content "hi" (with its quotes) yields
        // hi, and "" yields an empty string.
        return new QuotedString(c, t.getFrom(), t.getTo(),
                s.substring(1, s.length() - 1));
    }

}
