package jalterix.parser;

import java.util.LinkedList;
import java.util.List;

import jalterix.Interpretation;
import jalterix.InterpreterException;
import jalterix.parser.atoms.MovementLetter;
import jalterix.parser.types.atoms.CodeChunk;

/**
 * A movement expression per tape, in tape order; deriveFor reorders it to fit a tape designation.
 */
public class MovementExpressionList extends CodeChunk
{
	private LinkedList<MovementExpression> exps;
	
	public MovementExpressionList(List<MovementExpression> expressions)
	{
		// The source span runs from the first to the last expression, so the list must not be
		// empty.
		super (expressions.get(0), expressions.get(expressions.size()-1));
		exps = new LinkedList<MovementExpression>();
		exps.addAll(expressions);
	}
	
	/**
	 * The marker only selects this overload; no span is passed to the superclass here.
	 */
	private MovementExpressionList(List<MovementExpression> expressions, boolean marker)
	{
		exps = new LinkedList<MovementExpression>();
		exps.addAll(expressions);
	}
	
	// TODO: similar method in SymbolExpressionList. Both should be derived from a common subclass.
	public MovementExpressionList deriveFor (TapeDesignation td, Interpretation ip, int targetSize)
	throws InterpreterException
	{
		// f maps each target tape to an index into exps. For example, vars {a,b} with a=2, b=0 and
		// targetSize 3 give f = [1,-1,0], so the result is exps[1], "O", exps[0].
		int f[] = new int[targetSize]; // 0->targetsize-1, f[i]<0 means: not set.
		String vars[] = td.getVarArray();
		if (vars.length == 0) // result is mapped linearly.
		{
			if (targetSize != exps.size())
				throw new InterpreterException("Symbol expression count does not match tape-count.\n" + this);
			return this;
		}
		for (int i=0; i<targetSize; i++)
		{
			f[i] = -1;
		}
		for (int i=0; i<vars.length; i++)
		{
			// Each variable must hold an Integer from 0 to targetSize-1. If two variables name the
			// same tape, the later one wins.
			int q = (Integer) ip.getValue(vars[i]);

			f[q] = i;
		}
		LinkedList<MovementExpression> li = new LinkedList<MovementExpression>();
		for (int i=0; i<targetSize; i++)
		{
			if (f[i] != -1)
			{
				li.add(exps.get(f[i]));
			}
			else
			{
				// A tape that no variable names gets the movement "O".
				li.add (new MovementExpression(new MovementLetter("O"), false));
			}
		}
		return new MovementExpressionList(li, true); // The "true" argument in the constructor has no effect but to differentiate between the two constructors.
	}

	public List<MovementExpression> getExpressions ()
	{
		return exps;
	}
	

	public int size()
	{
		return exps.size();
	}
}
