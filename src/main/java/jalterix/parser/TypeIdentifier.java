/*
 * Defines the four argument type names and wraps one type word read from source text. Parameter
 * and ParameterList compare these constants with plain string equality to check arguments against
 * a FunDef.
 */
package jalterix.parser;

import de.telratro.abstracttools.parser.TextPosition;

import jalterix.Code;
import jalterix.parser.types.atoms.CodeChunk;

public class TypeIdentifier extends CodeChunk
{
	public final static String stateIdentifier = "state";
	public final static String symbolIdentifier = "symbol";
	public final static String intIdentifier = "int";
	public final static String movdirIdentifier = "movdir";
	
	public static String validTypes [] =
		{stateIdentifier, symbolIdentifier, intIdentifier, movdirIdentifier};
	
	private String type;
	
	public TypeIdentifier(Code c, TextPosition loc)
	{
		super(c, loc.getStart());
		
		// The word is stored unchecked; isValidTypeString tests it against the four names.
		this.type = loc.getContent();
	}
	
	public String getAsString()
	{
		return type;
	}
	
	public boolean isInt()
	{
		return type.equals(TypeIdentifier.intIdentifier);
	}
	
	public boolean isState()
	{
		return type.equals(TypeIdentifier.stateIdentifier);
	}
	
	public boolean isSymbol()
	{
		return type.equals(TypeIdentifier.symbolIdentifier);
	}
	
	public boolean isMovDir()
	{
		return type.equals(TypeIdentifier.movdirIdentifier);
	}
	
	/**
	 * The comparison is case-sensitive, and a null lab returns false.
	 */
	public static boolean isValidTypeString (String lab)
	{
		for (int i=0; i<validTypes.length; i++)
		{
			String typ = validTypes[i];
			
			if (typ.equals(lab))
				return true;
		}
		return false;
	}
}
