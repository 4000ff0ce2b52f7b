/*
 * Parses a braced, comma-separated symbol list into a SymbolList. Entries are sorted by their
 * first token into three separate lists: variable references (asterisk), names given with a
 * leading dot (kept as plain strings), and everything else, parsed as a symbol. The chunks of the
 * opening and closing braces are kept alongside the lists.
 */
package jalterix.parser.types;

import de.telratro.abstracttools.parser.ExpectedChunkException;
import de.telratro.abstracttools.parser.ParseTimeException;
import de.telratro.abstracttools.parser.Scanner;
import de.telratro.abstracttools.parser.Token;

import java.util.LinkedList;

import jalterix.Code;
import jalterix.Scope;
import jalterix.parser.SymbolList;
import jalterix.parser.VarRef;
import jalterix.parser.atoms.Identifier;
import jalterix.parser.atoms.Symbol;
import jalterix.parser.types.atoms.CodeChunk;
import jalterix.parser.types.atoms.CodeType;
import jalterix.parser.types.atoms.IdentifierType;
import jalterix.parser.types.atoms.SymbolType;

public class SymbolListType extends CodeType {
	
	public static SymbolListType instance = new SymbolListType();

	@Override
	public SymbolList parse(Code c, Scanner scan, Scope sc) throws ParseTimeException {
		LinkedList<Symbol> sli = new LinkedList<Symbol>();
		LinkedList<VarRef> vli = new LinkedList<VarRef>();
		LinkedList<String> cVars = new LinkedList<String>();
		Token t = scan.lookahead();
		if ("LCB".equals(t.getType())) {
			scan.getNextToken();
		} else throw new ExpectedChunkException(scan, "Opening curly brace");
		// Although t still holds the brace token peeked earlier, the chunk is built from its start
		// position.
		CodeChunk ob = new CodeChunk(c,t.getFrom());
		t = scan.lookahead();
		// Because entries go into three lists, the order between kinds is lost. For example,
		// {a,*x,.c,b} gives symbols [a,b], variables [x] and names [c]. Empty braces give three
		// empty lists.
		while (!"RCB".equals(t.getType())) {
			if ("asterisk".equals(t.getType())) {
				VarRef vr = VarRefType.instance.parse(c, scan, sc);
				vli.add(vr);
			} else if ("dot".equals(t.getType())) {
				scan.getNextToken();
				Identifier id = IdentifierType.instance.parse(c, scan, sc);
				cVars.add(id.getContent());
			} else {
				Symbol s = SymbolType.instance.parse(c, scan, sc);
				sli.add(s);
			}
			t = scan.lookahead();
			// As with parameter lists, the loop ends as soon as the closing brace is seen, so a
			// trailing comma before it is accepted.
			if ("comma".equals(t.getType()) || "RCB".equals(t.getType())) {
				if ("comma".equals(t.getType())) {
					scan.getNextToken();
				}
			} else throw new ExpectedChunkException(scan, "Comma or closing curly brace");
			t = scan.lookahead();
		}
		t = scan.getNextToken(); //that is "RCB"
		CodeChunk cb = new CodeChunk(c,t.getFrom());
		return new SymbolList(ob, cb, sli, vli, cVars);
	}
}
