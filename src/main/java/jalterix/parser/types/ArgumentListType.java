/*
 * Parses a parenthesised list of type and name pairs into an ArgumentList. Each name goes into the
 * full list and, depending on what its TypeIdentifier reports, into the per-kind lists for ints,
 * movement directions, states and symbols. The opening and closing parentheses are kept as
 * one-position chunks built from their token start offsets.
 */
package jalterix.parser.types;

import de.telratro.abstracttools.parser.ExpectedChunkException;
import de.telratro.abstracttools.parser.ParseTimeException;
import de.telratro.abstracttools.parser.Scanner;
import de.telratro.abstracttools.parser.Token;

import java.util.LinkedList;

import jalterix.Code;
import jalterix.Scope;
import jalterix.parser.ArgumentList;
import jalterix.parser.TypeIdentifier;
import jalterix.parser.atoms.Identifier;
import jalterix.parser.types.atoms.CodeChunk;
import jalterix.parser.types.atoms.CodeType;
import jalterix.parser.types.atoms.IdentifierType;

public class ArgumentListType extends CodeType {

    public static ArgumentListType instance = new ArgumentListType();

    @Override
    public ArgumentList parse(Code c, Scanner s, Scope sc) throws ParseTimeException {
        final LinkedList<String> states = new LinkedList<String>();
        final LinkedList<String> symbols = new LinkedList<String>();
        final LinkedList<String> movdirs = new LinkedList<String>();
        final LinkedList<String> ints = new LinkedList<String>();
        final LinkedList<String> all = new LinkedList<String>();
        Token t = s.getNextToken();
        if("LRB".equals(t.getType())) {
            // Built from the LRB token's start offset so the ArgumentList can point back at where
            // the list opens.
            CodeChunk ob = new CodeChunk(c, t.getFrom());
            t = s.lookahead();
            // Starts from a lookahead, so "()" yields all-empty lists. A comma after a pair is
            // consumed but stays in t, so separators are optional, and a trailing comma leads
            // TypeIdentifierType to parse the RRB.
            while(!"RRB".equals(t.getType())) {
                TypeIdentifier ty = TypeIdentifierType.instance.parse(c, s, sc);
                Identifier id = IdentifierType.instance.parse(c, s, sc);
                // These checks are independent: a type reporting several kinds puts the name in
                // each matching list, and repeated names are not filtered out.
                if(ty.isInt()) ints.add(id.getContent());
                if(ty.isMovDir()) movdirs.add(id.getContent());
                if(ty.isState()) states.add(id.getContent());
                if(ty.isSymbol()) symbols.add(id.getContent());
                all.add(id.getContent());
                t = s.lookahead();
                if("comma".equals(t.getType())) s.getNextToken();
            }
            t = s.getNextToken(); // consume RRB
            CodeChunk cb = new CodeChunk(c, t.getFrom());
            return new ArgumentList(ob, cb, all, states, symbols, movdirs, ints);
        } else {
            throw new ExpectedChunkException(s, "(");
        }
    }

}
