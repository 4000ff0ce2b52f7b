/*
 * Reads symbol expressions one after another, with no separator, until a colon or mapsto token is
 * next. That stop token is left for the caller. At least one expression is required, so an
 * immediate colon or mapsto fails.
 */
package jalterix.parser.types;

import de.telratro.abstracttools.parser.ExpectedChunkException;
import de.telratro.abstracttools.parser.ParseTimeException;
import de.telratro.abstracttools.parser.Scanner;
import de.telratro.abstracttools.parser.Token;

import java.util.LinkedList;

import jalterix.Code;
import jalterix.Scope;
import jalterix.parser.SymbolExpression;
import jalterix.parser.SymbolExpressionList;
import jalterix.parser.types.atoms.CodeType;

public class SymbolExpressionListType extends CodeType {
	
	public static SymbolExpressionListType instance = new SymbolExpressionListType();

	@Override
	public SymbolExpressionList parse(Code c, Scanner scan, Scope sc) throws ParseTimeException {
		LinkedList<SymbolExpression> li = new LinkedList<SymbolExpression>();
		Token t = scan.lookahead();
		// If input ends first, the EOF token reaches SymbolExpressionType, which matches none of
		// its cases and throws.
		while (!"colon".equals(t.getType()) && !"mapsto".equals(t.getType())) {
			SymbolExpression se = SymbolExpressionType.instance.parse(c, scan, sc);
			li.add(se);
			t = scan.lookahead();
		}
		if (li.size() == 0) {
			throw new ExpectedChunkException(scan, "At least one symbol expression");
		}
		return new SymbolExpressionList(li);
	}

}
