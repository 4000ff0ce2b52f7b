package jalterix.parser;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import jalterix.Interpretation;
import jalterix.parser.types.atoms.CodeChunk;

/**
 * A state name made by joining its parts in order.
 */
public class StateExpression extends CodeChunk
{
	private LinkedList<SimpleStateExpression> exes;
	private boolean containsCombinatoricSymbolExpression = false;
	
	/** Create StateExpression from list of SimpleStateExpressions. */
	public StateExpression (List<SimpleStateExpression> exprs)
	{
		super (exprs.get(0), exprs.get(exprs.size()-1));
		exes = new LinkedList<SimpleStateExpression>();
		exes.addAll(exprs);
		// The flag is computed once here, because exes never changes after construction.
		for (SimpleStateExpression ste : this.exes)
		{
			if (ste.isSymbolExpr())
			{
				SymbolExpression symExpr = ste.getSymbolExpression();
				if (symExpr.isCombinatoric())
				{
					containsCombinatoricSymbolExpression = true;
					break;
				}
			}
		}
	}
	
	/** Return whether this state expression contains at least one combinatoric symbol expression. */
	public boolean containsCombinatoricSymbol()
	{
		return containsCombinatoricSymbolExpression ;
	}
	
	/** Returns the value of this state */
	public String getStateString (Interpretation ip, HashMap<String,String> combiSymbolMap)
	{
		String s = "";
		
		// The parts are joined without separators. For example, the parts "q" and "a" give "qa".
		for (SimpleStateExpression sse : exes)
		{
			s += sse.getValue(ip, combiSymbolMap);
		}
		return s;
	}
	
	/** Returns the value of this state */
	public String getStateString (Interpretation ip)
	{
		String s = "";
		
		for (SimpleStateExpression sse : exes)
		{
			s += sse.getValue(ip);
		}
		return s;
	}
	
	/** Returns a list of symbol expressions embedded in this state expression */
	public List<SymbolExpression> getEmbeddedSymbolExpressions()
	{
		// Only the parts built from symbols or symbol expressions appear, in their original order.
		LinkedList<SymbolExpression> li = new LinkedList<SymbolExpression>();
		
		for (SimpleStateExpression ste : exes)
		{
			if (ste.isSymbolExpr())
			{
				SymbolExpression se = ste.getSymbolExpression();
				li.add(se);
			}
		}
		return li;
	}
}
