/*
 * Records the variable names of a tape designation in source order, both as a list and as an array
 * built once. The empty designation has zero names, and deriveFor treats that as mapping
 * expressions onto tapes one to one.
 */
package jalterix.parser;

import java.util.LinkedList;
import java.util.List;

import jalterix.parser.types.atoms.CodeChunk;

public class TapeDesignation extends CodeChunk
{
	private LinkedList<String> tapeIdVars;
	private String[] idArray;
	
	/** Constuct a non-empty tape designation */
	public TapeDesignation (CodeChunk tapeKW, List<String> vars, CodeChunk closingBrace)
	{
		super (tapeKW, closingBrace);
		tapeIdVars = new LinkedList<String>();
		tapeIdVars.addAll(vars);
		
		// The array keeps list order, so array index i matches list element i.
		idArray = new String[vars.size()];
		int i=0;
		for (String id : tapeIdVars)
		{
			idArray[i] = id;
			i ++;
		}
	}
	
	/** Constructs an empty tape designation. */
	private TapeDesignation()
	{
		tapeIdVars = new LinkedList<String>();
		idArray = new String[0];
	}
	
	/** Constructs an empty tape designation. */
	public static TapeDesignation getEmptyTapeDesignation()
	{
		return new TapeDesignation();
	}
	
	public List<String> getVarList()
	{
		return tapeIdVars;
	}

	public String[] getVarArray()
	{
		return idArray;
	}
	
	public int size()
	{
		return tapeIdVars.size();
	}
}
