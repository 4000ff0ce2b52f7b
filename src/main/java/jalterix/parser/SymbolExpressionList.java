/*
 * Keeps one symbol expression per tape in source order, and deriveFor rearranges them onto tape
 * indices given by a tape designation.
 */
package jalterix.parser;

import java.util.LinkedList;
import java.util.List;

import jalterix.Interpretation;
import jalterix.InterpreterException;
import jalterix.parser.types.atoms.CodeChunk;

public class SymbolExpressionList extends CodeChunk
{
	private LinkedList<SymbolExpression> exps;
	
	public SymbolExpressionList(List<SymbolExpression> expressions)
	{
		super (expressions.get(0), expressions.get(expressions.size()-1));
		exps = new LinkedList<SymbolExpression>();
		exps.addAll(expressions);
	}
	
	private SymbolExpressionList(List<SymbolExpression> expressions, boolean marker)
	{
		exps = new LinkedList<SymbolExpression>();
		exps.addAll(expressions);
	}
	
	public List<SymbolExpression> getExpressions ()
	{
		return exps;
	}
	
	public SymbolExpressionList deriveFor (TapeDesignation td, Interpretation ip, int targetSize)
	throws InterpreterException
	{
		// f[t] holds the position in exps of the expression for tape t.
		int f[] = new int[targetSize]; // 0->targetsize-1, f[i]<0 means: not set.
		String vars[] = td.getVarArray();
		// With no designation, a list of 3 expressions for 3 tapes is returned unchanged.
		if (vars.length == 0) // result is mapped linearly.
		{
			if (targetSize != exps.size())
				throw new InterpreterException("Symbol expression count (" + exps.size() + ") does not match tape-count (" + targetSize + ").\n" + this);
			return this;
		}
		// Each designated variable takes exactly one expression, by position.
		if (vars.length != exps.size())
			throw new InterpreterException("Symbol expression count (" + exps.size() + ") does not match tape designation (" + vars.length + ").\n" + this);
		for (int i=0; i<targetSize; i++)
		{
			f[i] = -1;
		}
		for (int i=0; i<vars.length; i++)
		{
			// Each variable must be bound to an Integer tape index below targetSize, or the cast
			// or array access throws. With vars [a,b], a=2, b=0 and targetSize 3, f becomes
			// [1,-1,0] and the result is [exps[1], ?1, exps[0]]. If two variables name the same
			// tape, the later one wins.
			int q = (Integer) ip.getValue(vars[i]);

			f[q] = i;
		}
		LinkedList<SymbolExpression> li = new LinkedList<SymbolExpression>();
		for (int i=0; i<targetSize; i++)
		{
			if (f[i] != -1)
			{
				if (exps.size()==2 && f[i] == 2)
				{
					System.out.println();
				}
				li.add(exps.get(f[i]));
			}
			else
			{
				// Each undesignated tape gets a combinatoric expression named "?" plus its index,
				// for example "?1".
				li.add (new SymbolExpression("?" + i, true));
			}
		}
		return new SymbolExpressionList(li, true); // The "true" argument in the constructor has no effect but to differentiate between the two constructors.
	}

	public int size()
	{
		return exps.size();
	}
}
