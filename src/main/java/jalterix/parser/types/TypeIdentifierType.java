/*
 * Parses a type identifier. The next token is accepted only if its text passes
 * TypeIdentifier.isValidTypeString; the token's type is not checked. The token is consumed only on
 * success, so on failure it stays in place for the error report.
 */
package jalterix.parser.types;

import de.telratro.abstracttools.parser.ExpectedChunkException;
import de.telratro.abstracttools.parser.ParseTimeException;
import de.telratro.abstracttools.parser.Scanner;
import de.telratro.abstracttools.parser.Token;

import jalterix.Code;
import jalterix.Scope;
import jalterix.parser.TypeIdentifier;
import jalterix.parser.types.atoms.CodeType;

public class TypeIdentifierType extends CodeType {
	public static TypeIdentifierType instance = new TypeIdentifierType();

	@Override
	public TypeIdentifier parse(Code c, Scanner scan, Scope sc) throws ParseTimeException {
		Token t = scan.lookahead();
		if (TypeIdentifier.isValidTypeString(t.getContent())) {
			scan.getNextToken();
			return new TypeIdentifier(c, t.getPosition());
		} else {
			throw new ExpectedChunkException(scan, "Type identifier");
		}
	}
}
