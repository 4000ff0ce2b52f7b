/*
 * Stores a bracketed symbol list as three separate lists: explicit symbols, variable references
 * and combinatoric variable names. SymbolExpression uses it as an exclusion list. The getters
 * return the internal lists, so changes made by callers affect this object.
 */
package jalterix.parser;

import java.util.LinkedList;
import java.util.List;

import jalterix.parser.atoms.Symbol;
import jalterix.parser.types.atoms.CodeChunk;

public class SymbolList extends CodeChunk
{
	private LinkedList<Symbol> symList;
	private LinkedList<VarRef> varList;
	private LinkedList<String> combinatorics;
	
	public SymbolList (CodeChunk openBracket, CodeChunk closeBracket, List<Symbol> li, List<VarRef> varLi, List<String> combiVars)
	{
		super (openBracket, closeBracket);
		symList = new LinkedList<Symbol>();
		varList = new LinkedList<VarRef>();
		combinatorics = new LinkedList<String>();
		symList.addAll(li);
		varList.addAll(varLi);
		combinatorics.addAll(combiVars);
	}
	
	public List<Symbol> getSymbols()
	{
		return symList;
	}
	
	public List<VarRef> getVars()
	{
		return varList;
	}
	
	public List<String> getCombinatoricsVariables()
	{
		return combinatorics;
	}
	
	public boolean combiVarsContain (String v)
	{
		// The match is by string equality of the variable name.
		return combinatorics.contains(v);
	}
}
