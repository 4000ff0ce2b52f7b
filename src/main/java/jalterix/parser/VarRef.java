/*
 * Wraps a variable's identifier; its name is the key for values in an Interpretation and types in
 * a Scope.
 */
package jalterix.parser;

import jalterix.parser.atoms.Identifier;
import jalterix.parser.types.atoms.CodeChunk;

public class VarRef extends CodeChunk
{
	private Identifier id;
	
	public VarRef(Identifier id)
	{
		super (id, id);
		this.id = id;
	}
	
	public Identifier getId()
	{
		return id;
	}
	
	public String getName()
	{
		return id.getContent();
	}
}
