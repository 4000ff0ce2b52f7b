/*
 * Parses an alphabet definition of the form alphabet { sym, sym, ... } into an AlphabetDefinition.
 * Each symbol is read through SymbolType, and the closing brace is consumed before returning.
 */
package jalterix.parser.types;

import de.telratro.abstracttools.parser.ExpectedChunkException;
import de.telratro.abstracttools.parser.ParseTimeException;
import de.telratro.abstracttools.parser.Scanner;
import de.telratro.abstracttools.parser.Token;

import java.util.LinkedList;

import jalterix.Code;
import jalterix.Scope;
import jalterix.parser.AlphabetDefinition;
import jalterix.parser.atoms.Symbol;
import jalterix.parser.types.atoms.CodeType;
import jalterix.parser.types.atoms.SymbolType;

public class AlphabetType extends CodeType {

    public static AlphabetType instance = new AlphabetType();

    @Override
    public AlphabetDefinition parse(Code c, Scanner s, Scope sc) throws ParseTimeException {
        final LinkedList<Symbol> syms = new LinkedList<Symbol>();
        Token t = s.getNextToken();
        if("alphabet".equals(t.getType())) {
            t = s.getNextToken();
            if("LCB".equals(t.getType())) {
                // The first test sees the LCB token itself, so at least one symbol is always
                // parsed. Later tests see the token after each symbol; a comma is consumed but
                // still held in t, so the loop ends only when RCB directly follows a symbol.
                // Commas are therefore optional, and "{a b}" also yields two symbols.
                while(!"RCB".equals(t.getType())) {
                    Symbol sym = SymbolType.instance.parse(c, s, sc);
                    t = s.lookahead();
                    if("comma".equals(t.getType())) s.getNextToken();
                    syms.add(sym);
                }
                s.getNextToken(); // skip RCB
                return new AlphabetDefinition(syms);
            } else {
                throw new ExpectedChunkException(s, "{");
            }
        } else {
            throw new ExpectedChunkException(s, "alphabet");
        }
    }

}
