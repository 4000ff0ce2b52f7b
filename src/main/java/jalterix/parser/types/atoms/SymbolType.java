/*
 * Recognises one-character symbols (one ASCII letter or digit) through a singleton atom type and
 * builds Symbol atoms from them. Parsing first looks for a number token and accepts it only if it
 * is a single digit. Any other token is left to the inherited pattern-based parse.
 */
package jalterix.parser.types.atoms;

import de.telratro.abstracttools.parser.ParseTimeException;
import de.telratro.abstracttools.parser.Scanner;
import de.telratro.abstracttools.parser.Token;

import jalterix.Code;
import jalterix.Scope;
import jalterix.parser.atoms.Symbol;

public class SymbolType extends CodeAtomType
{
	public static final SymbolType instance = new SymbolType();

	private SymbolType()
	{
		// The pattern has no quantifier, so it matches exactly one character.
		super("[a-zA-Z0-9]","symbol");
	}

	public CodeAtomType getInstance()
	{
		return instance;
	}

	@Override
	public Symbol build(Code fromCode,int from,int to)
	{
		// Only the start offset is passed on, and the end offset is not used.
		return new Symbol(fromCode,from);
	}

	@Override
	public Symbol parse(Code c,Scanner scan,Scope sc) throws ParseTimeException
	{
		Token t=scan.lookahead();
		// a single digit scanned as a number token is accepted as a symbol
		if ("number".equals(t.getType()))
		{
			// The peeked token is consumed before its length is checked, so a rejected number is
			// still removed from the scanner.
			scan.getNextToken();
			String s=t.getContent();
			// A multi-digit number such as "42" has length 2 and is rejected.
			if (s.length()!=1) throw new ParseTimeException(scan,"Symbol expected.");
			return new Symbol(c,t.getFrom());
		}
		return (Symbol) super.parse(c,scan,sc);
	}
}
