package jalterix.parser;

import java.util.HashMap;

import jalterix.Interpretation;
import jalterix.Scope;
import jalterix.parser.atoms.NumberRepresentation;
import jalterix.parser.atoms.Symbol;
import jalterix.parser.types.atoms.CodeChunk;

/** A parameter is a representation of a function call argument. */
public class Parameter extends CodeChunk
{
	/**
	 * Only one of var, stExpr, sym, movExpr or number is set, depending on the constructor used.
	 */
	private VarRef var; // may be null for any value that does not refer to a variable.
	// if any of the following four possible variable types is non-null, "var" may be null.
	private StateExpression stExpr;
	private Symbol sym;
	/**
	 * Integer.MIN_VALUE means "not a number", so a literal with that exact value is not treated as
	 * a number.
	 */
	private int number;
	private MovementExpression movExpr;
	
	/** Construct a parameter object from a variable reference. */
	public Parameter (VarRef var)
	{
		super (var, var);
		this.var = var;
		number = Integer.MIN_VALUE;
	}
	/** Construct a parameter object from a state expression. */
	public Parameter (StateExpression stExpr)
	{
		super (stExpr, stExpr);
		this.stExpr = stExpr;
		number = Integer.MIN_VALUE;
	}
	/** Construct a parameter object from a symbol representation. */
	public Parameter (Symbol s)
	{
		super (s, s);
		this.sym = s;
		number = Integer.MIN_VALUE;
	}
	/** Construct a parameter object from a number representation. */
	public Parameter (NumberRepresentation nr)
	{
		super (nr, nr);
		number = nr.getValue();
	}
	/** Construct a parameter object from a movement expression. */
	public Parameter (MovementExpression me)
	{
		super (me, me);
		movExpr = me;
		number = Integer.MIN_VALUE;
	}
	
	/** Return whether this parameter represents a number. */
	public boolean isNumber()
	{
		if (number != Integer.MIN_VALUE)
			return true;
		return false;
	}
	
	/** Add the parameter into the specified interpretation under the specified name. */
	public void addToInterpretation (String name, Interpretation base, Interpretation ip, HashMap<String,String> combiMap)
	{
		// The number test comes first because number is the only field without a null state. If no
		// branch matches, name is left unset.
		if (isNumber())
		{
			ip.setVar(name, number);
		} // key to this method: accept arguments of peculiar types such as state expressions, not just identifiers and values.
		else if (var != null)
		{
			// A variable argument passes the caller's current value, looked up in base.
			ip.setVar(name, base.getValue(var.getName()));
		}
		else if (stExpr != null)
		{
			ip.setVar(name, stExpr.getStateString(base, combiMap));
		}
		else if (sym != null)
		{
			ip.setVar(name, sym);
		}
		else if (movExpr != null)
		{
			ip.setVar(name, movExpr.getValue(base));
		}
	}
	
	/** Return the associated type which this argument can be passed to. */
	public String getTypeId(Scope sc)
	{
		// A VarRef has no type of its own, so it is checked last and its type is taken from the
		// scope.
		if (stExpr != null)
			return TypeIdentifier.stateIdentifier;
		if (sym != null)
			return TypeIdentifier.symbolIdentifier;
		if (number != Integer.MIN_VALUE)
			return TypeIdentifier.intIdentifier;
		if (movExpr != null)
			return TypeIdentifier.movdirIdentifier;
		if (var != null)
		{
			String name = var.getName();
			
			return sc.getTypeIdentifier(name);
		}
		return null;
	}

	/** Check whether this parameter can substitute a function arguemt of the specified type. */
	public boolean isOfType (String typeId, Scope sc)
	{
		String myType = getTypeId(sc);
		
		if (myType.equals (TypeIdentifier.intIdentifier))
		{
			// A single digit from 0 to 9 may be passed where a symbol is expected, as well as
			// where an int is expected.
			if (number != Integer.MIN_VALUE && number >= 0 && number <= 9)
			{
				if (typeId.equals (TypeIdentifier.symbolIdentifier))
					return true;
				if (typeId.equals (TypeIdentifier.intIdentifier))
					return true;
			}
		}
		
		return myType.equals(typeId);
	}
}
