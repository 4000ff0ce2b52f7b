/*
 * Parses a single function parameter, choosing its kind from the next token: a state expression, a
 * variable reference, a symbol, a movement expression or a decimal number. Each kind is wrapped in
 * a Parameter. Any other token is rejected.
 */
package jalterix.parser.types;

import de.telratro.abstracttools.parser.ExpectedChunkException;
import de.telratro.abstracttools.parser.ParseTimeException;
import de.telratro.abstracttools.parser.Scanner;
import de.telratro.abstracttools.parser.Token;

import jalterix.Code;
import jalterix.Scope;
import jalterix.parser.MovementExpression;
import jalterix.parser.Parameter;
import jalterix.parser.StateExpression;
import jalterix.parser.VarRef;
import jalterix.parser.atoms.DezimalNumber;
import jalterix.parser.atoms.Symbol;
import jalterix.parser.types.atoms.CodeType;
import jalterix.parser.types.atoms.DecimalNumberType;

public class ParameterType extends CodeType {
	
	public static ParameterType instance = new ParameterType();
	
	@Override
	public Parameter parse(Code c, Scanner scan, Scope sc) throws ParseTimeException {
		Token t = scan.lookahead();
		if ("asterisk".equals(t.getType())) {
			// An asterisk can begin either a lone variable or a state sum. The parser looks
			// further ahead with lookahead(3); if that token is a plus, the whole sum is parsed as
			// a state expression, otherwise only the variable reference.
			Token t1 = scan.lookahead(3);
			if ("plus".equals(t1.getType())) {
				StateExpression se = StateExpressionType.instance.parse(c, scan, sc);
				return new Parameter(se);
			} else {
				VarRef vr = VarRefType.instance.parse(c, scan, sc);
				return new Parameter(vr);
			}
		} else if ("symbol".equals(t.getType())) {
			scan.getNextToken();
			// The symbol is built from the token's start position alone, after the token is
			// consumed.
			Symbol s = new Symbol(c, t.getFrom());
			return new Parameter(s);
		} else if ("identifier".equals(t.getType())) {
			StateExpression se = StateExpressionType.instance.parse(c, scan, sc);
			return new Parameter(se);
		} else if ("tilde".equals(t.getType()) || "movement".equals(t.getType())) {
			MovementExpression me = MovementExpressionType.instance.parse(c, scan, sc);
			return new Parameter(me);
		} else if ("number".equals(t.getType())) {
			DezimalNumber dn = DecimalNumberType.instance.parse(c, scan);
			return new Parameter(dn);
		} else throw new ExpectedChunkException(scan,"Parameter");
	}
}
