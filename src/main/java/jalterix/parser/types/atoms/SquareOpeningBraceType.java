/*
 * Recognises a single opening square bracket through a singleton atom type and turns the matched
 * span into a SquareOpeningBrace atom.
 */
package jalterix.parser.types.atoms;

import de.telratro.abstracttools.parser.ParseTimeException;
import de.telratro.abstracttools.parser.Scanner;

import jalterix.Code;
import jalterix.Scope;
import jalterix.parser.atoms.SquareOpeningBrace;

public class SquareOpeningBraceType extends CodeAtomType
{
	public static final SquareOpeningBraceType instance = new SquareOpeningBraceType();

	private SquareOpeningBraceType()
	{
		// The bracket is escaped because an unescaped '[' would start a regex character class.
		super("\\[","square opening brace");
	}

	public CodeAtomType getInstance()
	{
		return instance;
	}

	@Override
	public SquareOpeningBrace build(Code fromCode,int from,int to)
	{
		return new SquareOpeningBrace(fromCode,from,to);
	}

	@Override
	public SquareOpeningBrace parse(Code c,Scanner scan,Scope sc) throws ParseTimeException
	{
		// Narrows the inherited parse result to SquareOpeningBrace.
		return (SquareOpeningBrace) super.parse(c,scan,sc);
	}
}
