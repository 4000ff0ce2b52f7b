package jalterix.parser;

import java.util.HashMap;

import jalterix.Interpretation;
import jalterix.parser.atoms.Identifier;
import jalterix.parser.atoms.Symbol;
import jalterix.parser.types.atoms.CodeChunk;

/** Part of a state expression. */
public class SimpleStateExpression extends CodeChunk
{
	/**
	 * id is null when the expression is built from a Symbol or a SymbolExpression, so getIdString
	 * only works for the other two constructors.
	 */
	private Identifier id;
	private boolean isStateVarRef; // indicates state variable reference.
	private SymbolExpression symEx; // not null if there is a symbol expression.
	
	/** Construct an embedded state variable reference. */
	public SimpleStateExpression(VarRef vr)
	{
		// A VarRef stores its identifier, but getValue reads it as a variable name, not as literal
		// text.
		super (vr, vr);
		id = vr.getId();
		isStateVarRef = true;
	}
	
	/**
	 * Construct a simple state expression from an identifier / constant.
	 * state construct will be interpreted as identifier, else as constants. */
	public SimpleStateExpression(Identifier id)
	{
		super (id, id);
		this.id = id;
		isStateVarRef = false;
	}
	
	/** Construct a simple state expression from a symbol. */
	public SimpleStateExpression(Symbol s)
	{
		super (s, s);
		symEx = new SymbolExpression(s);
		isStateVarRef = false;
	}
	
	/** Construct a simple state expression from a symbol expression. */
	public SimpleStateExpression(SymbolExpression symEx)
	{
		super (symEx, symEx);
		this.symEx = symEx;
		isStateVarRef = false;
	}
	
	/** Return whether this expression refers to a state variable (SE without super brackets), or a literal (SE with super brackets). */
	public boolean isStateVarRef()
	{
		return isStateVarRef;
	}
	
	/**
	 * This class is also used to implement symbol expressions. Test if this SE represents a symbol expression.
	 * @See getSymbolExpression() */
	public boolean isSymbolExpr()
	{
		if (symEx != null)
			return true;
		return false;
	}
	
	/**
	 * Return the embedded symbol expression, if present.
	 * @see isSymbolExpr().
	 */
	public SymbolExpression getSymbolExpression()
	{
		return symEx;
	}
	
	/** Returns the assigned identifier. */
	public Identifier getId()
	{
		return id;
	}
	
	/** Returns the identifier content. */
	public String getIdString()
	{
		return id.getContent();
	}
	
	/** Returns the value of this simple state expression, when part of a state expression. */
	public String getValue (Interpretation ip)
	{
		if (isStateVarRef)
		{
			// State variables must hold a String, because of the cast.
			return (String) ip.getValue(id.getContent());
		}
		// With no symbol expression, the identifier text is the literal value.
		if (symEx == null)
			return id.getContent();
		if (symEx.isCombinatoric() == false)
		{
			if (symEx.isExplicitSymbol())
				return symEx.getExplicitSymbol();
			else
				return (String) ip.getValue(symEx.getVar());
		}
		// A combinatoric symbol has no single value without a map from its variable to the chosen
		// symbol, so this overload cannot resolve it.
		throw new RuntimeException("Cannot handle combinatoric symbol expression without symbol map: '" + symEx.getContent() + "'.");
	}
	
	/** Returns the value of this simple state expression, when part of a state expression. */
	public String getValue (Interpretation ip, HashMap<String,String> symExSymbolMap)
	{
		if (isStateVarRef)
			return (String) ip.getValue(id.getContent());
		if (symEx == null)
			return id.getContent();
		if (symEx.isCombinatoric() == false)
		{
			if (symEx.isExplicitSymbol())
				return symEx.getExplicitSymbol();
			else
				return (String) ip.getValue(symEx.getVar());
		}
		else
		{
			// The map must hold an entry for this variable; a missing key fails with a
			// NullPointerException.
			return symExSymbolMap.get(symEx.getVar()).toString();
		}
	}
}
