/*
 * Represents one head movement, written as a movement letter or as a variable; getValue resolves
 * it to a letter and can reverse it.
 */
package jalterix.parser;

import jalterix.Interpretation;
import jalterix.parser.atoms.Identifier;
import jalterix.parser.atoms.MovementLetter;
import jalterix.parser.types.atoms.CodeChunk;

public class MovementExpression extends CodeChunk{
	
	private MovementLetter explicit;
	private Identifier variable;
	
	private boolean reversed;

	public MovementExpression(Identifier id, boolean reversed) {
		super(id,id);
		variable = id;
		this.reversed = reversed;
	}
	
	public MovementExpression(MovementLetter ml, boolean reversed) {
		super(ml,ml);
		explicit = ml;
		this.reversed = reversed;
	}
	
	public String getValue(Interpretation ip) {
		String letter = null;
		if( explicit != null )
			letter = explicit.getLetter();
		else
			letter = ((String)ip.getValue(variable.getContent()));
		// Reversal swaps L and R and leaves any other letter as it is; for example, a variable
		// bound to "L" with reversed set yields "R".
		if( reversed ) {
			if( "L".equals(letter) )
				return "R";
			if( "R".equals(letter) )
				return "L";
			return letter;
		} else
			return letter;
	}
}
