/*
 * Parses one term of a state expression. The term can be a scoped variable, an identifier, a
 * symbol (a number token also counts as a symbol) or a dot-prefixed symbol expression. Variable
 * terms are the only ones checked against the scope.
 */
package jalterix.parser.types;

import de.telratro.abstracttools.parser.ExpectedChunkException;
import de.telratro.abstracttools.parser.ParseTimeException;
import de.telratro.abstracttools.parser.Scanner;
import de.telratro.abstracttools.parser.Token;

import jalterix.Code;
import jalterix.Scope;
import jalterix.parser.SimpleStateExpression;
import jalterix.parser.SymbolExpression;
import jalterix.parser.VarRef;
import jalterix.parser.atoms.Identifier;
import jalterix.parser.atoms.Symbol;
import jalterix.parser.types.atoms.CodeType;
import jalterix.parser.types.atoms.IdentifierType;
import jalterix.parser.types.atoms.SymbolType;

public class SimpleStateExpressionType extends CodeType{
	
	public static SimpleStateExpressionType instance = new SimpleStateExpressionType();


	@Override
	public SimpleStateExpression parse(Code c, Scanner scan, Scope sc) throws ParseTimeException {
		Token t = scan.lookahead();
		if ("asterisk".equals(t.getType())) {
			// The variable is accepted if the scope knows it either as a state variable or as a
			// symbol variable. Both cases build the same node; any other name fails with the
			// variable's content in the message.
			VarRef vr = VarRefType.instance.parse(c, scan, sc);
			if (sc.isStateVar(vr)) {
				return new SimpleStateExpression(vr);
			} else if (sc.isSymbolVar(vr)) {
				return new SimpleStateExpression(vr);
			} else throw new ParseTimeException(scan, "Variable out of scope: "+vr.getContent());
		} else if ("identifier".equals(t.getType())) {
			Identifier id = IdentifierType.instance.parse(c, scan, sc);
			return new SimpleStateExpression(id);
		} else if ("symbol".equals(t.getType()) || "number".equals(t.getType())) {
			Symbol s = SymbolType.instance.parse(c, scan, sc);
			return new SimpleStateExpression(s);
		} else if ("dot".equals(t.getType())) {
			// A dot starts a symbol expression such as .name or .name-{...}, parsed by
			// SymbolExpressionType.
			SymbolExpression se = SymbolExpressionType.instance.parse(c, scan, sc);
			return new SimpleStateExpression(se);
		} else throw new ExpectedChunkException(scan, "State expression");
	}
}
