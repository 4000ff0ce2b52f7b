package jalterix.parser;

import de.telratro.abstracttools.parser.ParseTimeException;

import java.util.List;

import jalterix.Interpretation;
import jalterix.InterpreterException;
import jalterix.parser.atoms.Identifier;
import jalterix.parser.atoms.Symbol;
import jalterix.parser.types.atoms.CodeChunk;

public class SymbolExpression extends CodeChunk
{
	private boolean combinatoric; // flag for combinatoric symbol variables
	private boolean viaIdentifier; // indicate symbol has been encoded as identifier
	/**
	 * Exactly one source applies: explicit symbol, a variable holding a symbol (viaIdentifier), or
	 * a combinatoric variable that ranges over the alphabet.
	 */
	private Symbol explicit; // null iff combinatoric == true or viaIdentifier == true
	private String var; // null iff explicit != null
	private SymbolList excluded; // non-null only for combinatoric expressions with an exclusion list

	/** Construct symbol expression from explicit symbol. */
	public SymbolExpression(Symbol s)
	{
		super (s, s);
		explicit = s;
		combinatoric = false;
		viaIdentifier = false;
	}
	
	/** Construct Symbol expression from variable reference. */
	public SymbolExpression(VarRef vr)
	{
		super (vr, vr);
		var = vr.getId().getContent();
		combinatoric = false;
		viaIdentifier = true;
	}
	
	/** Construct symbol expression from variable name. */
	public SymbolExpression(Identifier v, boolean combinatoric)
	{
		super (v, v);
		var = v.getContent();
		this.combinatoric = combinatoric;
		viaIdentifier = !combinatoric;
	}

	/** Construct combinatoric symbol expression with exclusions table. */
	public SymbolExpression(Identifier v, SymbolList excl)
	throws ParseTimeException
	{
		// The span runs from the variable to the end of the exclusion list.
		super (v, excl);
		var = v.getContent();
		this.combinatoric = true;
		this.viaIdentifier = false;
		excluded = excl;

		// A variable that excludes itself would range over nothing, so this is rejected at parse
		// time.
		if (excluded.combiVarsContain(var))
			throw new ParseTimeException(v, "Definition of combinatoric variable results in empty set.");
	}
	
	/** Construct symbol expression from arguments. */
	public SymbolExpression(String var, boolean combinatoric)
	{
		this.var = var;
		this.combinatoric = combinatoric;
		this.viaIdentifier = !combinatoric;
	}
	
	/** Test if this symbol expr. represents a complette alphabet. */
	public boolean isCombinatoric()
	{
		return combinatoric;
	}
	
	/**
	 * Test if the alphabet of this combinatoric definition depends on another combinatoric variable,
	 * and can hence not be valuated just yet.
	 */
	public boolean alphabetDependsOnOtherCombinatoric()
	{
		if (excluded == null)
			return false;
		// Combinatoric variables in the exclusion list are not removed by getRepresentedAlphabet.
		// This test lets callers wait until those variables are bound.
		List<String> combiVars = excluded.getCombinatoricsVariables();
		if (combiVars.size() > 0)
			return true;
		return false;
	}
	
	/** Get the associated Symbol. */
	public String getExplicitSymbol()
	{
		return explicit.getContent();
	}

	/** Check if this symbol expr. encodes an explicit symbol. */
	public boolean isExplicitSymbol()
	{
		if (explicit != null)
			return true;
		return false;
	}
	
	/** Test whether symbol has been explicitly defined or has been encoded in a variable. */
	public boolean isViaVariable()
	{
		return viaIdentifier;
	}
	
	/** Get the associated variable (null if explicit symbol defn. has been used.) */
	public String getVar()
	{
		return var;
	}
	
	/** Get list of excluded combinatoric variables. */
	public List<String> getExcludedCombiVars()
	{
		// Only valid when an exclusion list was given; otherwise excluded is null.
		return excluded.getCombinatoricsVariables();
	}
	
	/**
	 * Derives the symbol represented by this SE and returns an alphabet object with this symbol.
	 * */
	public AlphabetDefinition getRepresentedAlphabet(Interpretation ip, AlphabetDefinition glob)
	throws InterpreterException
	{
		// The checks run in order of precedence: explicit symbol, then a variable bound to a
		// symbol, then the combinatoric alphabet.
		if (explicit != null)
		{
			AlphabetDefinition a = new AlphabetDefinition(explicit);
			
			return a;
		}
		
		if (viaIdentifier)
		{
			Object o = ip.getValue(var);
			
			if (o == null)
				throw new InterpreterException("Unknown variable: " + var);
			if (!(o instanceof Symbol))
				throw new RuntimeException("Variable " + var + " does not refer to a symbol, but to '" + o + "'.");
			
			AlphabetDefinition a = new AlphabetDefinition ((Symbol) o);
			
			return a;
		}
		
		// The removals go to the object returned by glob.clone(). For example, a global alphabet
		// {0,1,B} with excluded [B] gives {0,1}.
		AlphabetDefinition a = (AlphabetDefinition) glob.clone();
		
		if (excluded != null)
		{
			for (Symbol s : excluded.getSymbols())
			{
				a.remove(s);
			}
			for (VarRef vr : excluded.getVars())
			{
				// An excluded variable removes the symbol it currently holds in ip.
				a.remove(ip.getSymbolValue(vr.getContent()));
			}
			return a;
		}
		else return a;
	}
}
