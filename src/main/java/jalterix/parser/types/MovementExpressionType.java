/*
 * Parses a movement expression: an optional tilde marking it as reversed, followed by either a
 * variable written as an asterisk and an identifier, or a single movement letter. For example, ~*x
 * gives a reversed expression over identifier x, and a bare movement token gives a non-reversed
 * MovementLetter.
 */
package jalterix.parser.types;

import de.telratro.abstracttools.parser.ExpectedChunkException;
import de.telratro.abstracttools.parser.ParseTimeException;
import de.telratro.abstracttools.parser.Scanner;
import de.telratro.abstracttools.parser.Token;

import jalterix.Code;
import jalterix.Scope;
import jalterix.parser.MovementExpression;
import jalterix.parser.atoms.Identifier;
import jalterix.parser.atoms.MovementLetter;
import jalterix.parser.types.atoms.CodeType;

public class MovementExpressionType extends CodeType {
	public static MovementExpressionType instance = new MovementExpressionType();
	
	@Override
	public MovementExpression parse(Code c, Scanner scan, Scope sc) throws ParseTimeException {
		boolean reversed = false;
		// Only a leading tilde is consumed here, so a second tilde would reach the checks below
		// and be rejected.
		Token t = scan.lookahead();
		if ("tilde".equals(t.getType())) {
			scan.getNextToken();
			reversed = true;
		}
		t = scan.lookahead();
		if ("asterisk".equals(t.getType())) {
			scan.getNextToken();
			t = scan.lookahead();
			// The identifier node is built from the span of the token just peeked, which is then
			// consumed.
			if ("identifier".equals(t.getType())) {
				scan.getNextToken();
				return new MovementExpression(new Identifier(c, t.getPosition().getStart(), t.getPosition().getEnd()), reversed);
			} else throw new ExpectedChunkException(scan,"Identifier");
		} else if ("movement".equals(t.getType())) {
			scan.getNextToken();
			return new MovementExpression(new MovementLetter(c, t.getPosition().getStart(), t.getPosition().getEnd()), reversed);
		} else throw new ExpectedChunkException(scan,"Movement indicator");
	}
}
