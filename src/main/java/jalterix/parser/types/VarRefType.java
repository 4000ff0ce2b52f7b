/*
 * Parses a variable reference: an asterisk followed by an identifier, for example *x, which
 * becomes a VarRef wrapping identifier x. Any other first token fails with an expected-chunk
 * error, and the asterisk itself is not part of the stored identifier.
 */
package jalterix.parser.types;

import de.telratro.abstracttools.parser.ExpectedChunkException;
import de.telratro.abstracttools.parser.ParseTimeException;
import de.telratro.abstracttools.parser.Scanner;
import de.telratro.abstracttools.parser.Token;

import jalterix.Code;
import jalterix.Scope;
import jalterix.parser.VarRef;
import jalterix.parser.atoms.Identifier;
import jalterix.parser.types.atoms.CodeType;
import jalterix.parser.types.atoms.IdentifierType;

public class VarRefType extends CodeType {
	
	public static VarRefType instance = new VarRefType();

	@Override
	public VarRef parse(Code c, Scanner scan, Scope sc) throws ParseTimeException {
		Token t = scan.lookahead();
		if ("asterisk".equals(t.getType())) {
			scan.getNextToken();
			Identifier id = IdentifierType.instance.parse(c, scan, sc);
			return new VarRef(id);
		} else throw new ExpectedChunkException(scan,"Variable reference");
	}
}
