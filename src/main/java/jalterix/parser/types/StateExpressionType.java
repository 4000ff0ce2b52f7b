/*
 * Parses a state expression as one or more simple terms joined by plus signs, for example q+*s+.a
 * gives three terms in order. Only the first term is restricted: it is rejected if it reports
 * itself as a symbol expression.
 */
package jalterix.parser.types;

import de.telratro.abstracttools.parser.ParseTimeException;
import de.telratro.abstracttools.parser.Scanner;
import de.telratro.abstracttools.parser.Token;

import java.util.LinkedList;

import jalterix.Code;
import jalterix.Scope;
import jalterix.parser.SimpleStateExpression;
import jalterix.parser.StateExpression;
import jalterix.parser.types.atoms.CodeType;

public class StateExpressionType extends CodeType {
	
	public static StateExpressionType instance = new StateExpressionType();

	@Override
	public StateExpression parse(Code c, Scanner scan, Scope sc) throws ParseTimeException {
		LinkedList<SimpleStateExpression> li = new LinkedList<SimpleStateExpression>();
		SimpleStateExpression sse = SimpleStateExpressionType.instance.parse(c, scan, sc);
		if (sse.isSymbolExpr()) {
			throw new ParseTimeException(scan, "State expression must not start with a symbol.");
		}
		li.add(sse);
		Token t = scan.lookahead();
		// Each plus is consumed before its term is parsed. Later terms may be symbol expressions,
		// since the restriction above applies only to the first.
		while ("plus".equals(t.getType())) {
			scan.getNextToken();
			sse = SimpleStateExpressionType.instance.parse(c, scan, sc);
			li.add(sse);
			t = scan.lookahead();
		}
		return new StateExpression(li);
	}
}
