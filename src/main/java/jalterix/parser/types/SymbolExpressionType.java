/*
 * Parses one symbol expression. It can be a variable reference; a dot and identifier, optionally
 * followed by a minus and a braced symbol list; or a plain symbol, where a number token is read as
 * a symbol too.
 */
package jalterix.parser.types;

import de.telratro.abstracttools.parser.ExpectedChunkException;
import de.telratro.abstracttools.parser.ParseTimeException;
import de.telratro.abstracttools.parser.Scanner;
import de.telratro.abstracttools.parser.Token;

import jalterix.Code;
import jalterix.Scope;
import jalterix.parser.SymbolExpression;
import jalterix.parser.SymbolList;
import jalterix.parser.VarRef;
import jalterix.parser.atoms.Identifier;
import jalterix.parser.atoms.Symbol;
import jalterix.parser.types.atoms.CodeType;
import jalterix.parser.types.atoms.IdentifierType;
import jalterix.parser.types.atoms.SymbolType;

public class SymbolExpressionType extends CodeType {
	
	public static SymbolExpressionType instance = new SymbolExpressionType();

	@Override
	public SymbolExpression parse(Code c, Scanner scan, Scope sc) throws ParseTimeException {
		Token t = scan.lookahead();
		if ("asterisk".equals(t.getType())) {
			VarRef vr = VarRefType.instance.parse(c, scan, sc);
			return new SymbolExpression(vr);
		} else if ("dot".equals(t.getType())) {
			// The dot is consumed first so that IdentifierType sees the name token itself.
			scan.getNextToken();
			Identifier id = IdentifierType.instance.parse(c, scan, sc);
			t = scan.lookahead();
			// A minus after the name means a symbol list follows, as in .vowels-{a,b}; without it
			// the two-argument constructor with true is used and nothing more is read.
			if ("minus".equals(t.getType())) {
				scan.getNextToken();
				SymbolList sl = SymbolListType.instance.parse(c, scan, sc);
				return new SymbolExpression(id, sl);
			} else {
				return new SymbolExpression(id, true);
			}
		} else if ("symbol".equals(t.getType()) || "number".equals(t.getType())) {
			Symbol s = SymbolType.instance.parse(c, scan, sc);
			return new SymbolExpression(s);
		} else throw new ExpectedChunkException(scan, "Symbol expression");
	}
}
