/*
 * Represents one program line, which is either a plain function call or a transition from an input
 * state and symbols to an output state, symbols and movements, where the output state may come
 * from a call. genTMCode expands a transition into concrete TMInstructions. It finds an alphabet
 * for each combinatoric symbol variable, groups the occurrences of each variable, enumerates the
 * allowed assignments of symbols to those variables and emits one TMInstruction per assignment.
 * Symbol and movement lists are first derived for the tape designation and tape count.
 */
package jalterix.parser;

import de.telratro.abstracttools.Pair;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import tm.TMInstruction;

import jalterix.BefehlManager;
import jalterix.Interpretation;
import jalterix.InterpreterException;
import jalterix.parser.atoms.Symbol;
import jalterix.parser.types.atoms.CodeChunk;

public class Instruction extends CodeChunk{
	
	/**
	 * Set only for a plain call line; every other field is then null.
	 */
	private FunCall call;
	
	/**
	 * Used instead of stExOut when the output state is the entry state of a called function.
	 */
	private FunCall stExOutCall;
	
	private StateExpression stExIn;
	private StateExpression stExOut;
	private SymbolExpressionList selIn;
	private SymbolExpressionList selOut;
	private MovementExpressionList movL;

	public Instruction(StateExpression stExIn, StateExpression stExOut, SymbolExpressionList selIn, SymbolExpressionList selOut, MovementExpressionList movL) {
		super(stExIn,movL);
		this.stExIn = stExIn;
		this.stExOut = stExOut;
		this.selIn = selIn;
		this.selOut = selOut;
		this.movL = movL;
	}
	
	public Instruction(StateExpression stExIn, FunCall stExOutCall, SymbolExpressionList selIn, SymbolExpressionList selOut, MovementExpressionList movL) {
		super(stExIn,movL);
		this.stExIn= stExIn;
		this.stExOutCall = stExOutCall;
		this.selIn = selIn;
		this.selOut = selOut;
		this.movL = movL;
	}
	
	public Instruction(FunCall funCall) {
		super(funCall,funCall);
		call = funCall;
	}
	
	public FunCall getFunCall() {
		return call;
	}
	
	public StateExpression getInStateExpr() {
		return stExIn;
	}
	
	/**
	 * Keeps the narrowest alphabet seen for a variable: a subset replaces the known alphabet, a
	 * superset is ignored, and alphabets where neither contains the other throw. If x is seen with
	 * {a, b, _} and with {a, _}, x ends with {a, _} in either order.
	 */
	private void sortInSymbolExpression(
			Interpretation ip,
			AlphabetDefinition alph,
			SymbolExpression se,
			HashMap<String,AlphabetDefinition> map
	) throws InterpreterException {
		String var = se.getVar();
		AlphabetDefinition standsFor = se.getRepresentedAlphabet(ip, alph);
		AlphabetDefinition known = map.get(var);
		if( known == null )
			map.put(var, standsFor);
		else if( standsFor.isSubAlphabetOf(known) )
			map.put(var, standsFor);
		else if( known.isSubAlphabetOf(standsFor) )
			;
		else
			throw new InterpreterException("Conflicting symbol expressions. " + se);
	}
	
	private HashMap<String,AlphabetDefinition> alphabetsForSymbolExpressions(
			TapeDesignation td,
			int tapeCount,
			Interpretation ip,
			AlphabetDefinition alph
	) throws InterpreterException {
		HashMap<String,AlphabetDefinition> map = new HashMap<String,AlphabetDefinition>();
		// Occurrences come from the input and output symbols and from the symbols inside both
		// state expressions, so all of them narrow the same alphabet.
		for( SymbolExpression se : selIn.deriveFor(td,ip,tapeCount).getExpressions() ) {
			if( se.isCombinatoric() )
				sortInSymbolExpression(ip, alph, se, map);
		}
		for( SymbolExpression se : selOut.deriveFor(td,ip,tapeCount).getExpressions() ) {
			if( se.isCombinatoric() )
				sortInSymbolExpression(ip, alph, se, map);
		}
		for( SymbolExpression se : stExIn.getEmbeddedSymbolExpressions() ) {
			if( se.isCombinatoric() )
				sortInSymbolExpression(ip, alph, se, map);
		}
		// stExOut is null when the output state comes from a call.
		if(stExOut != null) {
			for( SymbolExpression se : stExOut.getEmbeddedSymbolExpressions() ) {
				if( se.isCombinatoric() )
					sortInSymbolExpression(ip, alph, se, map);
			}
		}
		return map;
	}
	
	/**
	 * Uses the same sources as alphabetsForSymbolExpressions but keeps every occurrence, grouped
	 * by variable in source order, so genSymbolMaps can see which variables carry exclusion lists.
	 */
	private HashMap<String,LinkedList<SymbolExpression>> buildUnifyMap(TapeDesignation td, Interpretation ip, int tapeCount) throws InterpreterException {
		LinkedList<SymbolExpression> allExpressions = new LinkedList<SymbolExpression>();
		allExpressions.addAll(selIn.deriveFor(td,ip,tapeCount).getExpressions());
		allExpressions.addAll(selOut.deriveFor(td,ip,tapeCount).getExpressions());
		allExpressions.addAll(this.stExIn.getEmbeddedSymbolExpressions());
		if( this.stExOut != null )
			allExpressions.addAll(this.stExOut.getEmbeddedSymbolExpressions());
		
		HashMap<String,LinkedList<SymbolExpression>> uMap = new HashMap<String,LinkedList<SymbolExpression>>();
		for( SymbolExpression se : allExpressions ) {
			if( se.isCombinatoric() ) {
				String var = se.getVar();
				LinkedList<SymbolExpression> li = uMap.get(var);
				if( li == null )
					li = new LinkedList<SymbolExpression>();
				li.add(se);
				uMap.put(var, li);
			}
		}
		
		return uMap;
	}
	
	private boolean containsDependedExpression(LinkedList<SymbolExpression> li) {
		for( SymbolExpression se : li ) {
			if( se.alphabetDependsOnOtherCombinatoric() )
				return true;
		}
		return false;
	}
	
	private HashSet<String> getAllVarsOnWhichExpressionsDepend(LinkedList<SymbolExpression> li) {
		HashSet<String> h = new HashSet<String>();
		for( SymbolExpression se : li ) {
			// Occurrences of the variable without an exclusion list add nothing.
			if( se.alphabetDependsOnOtherCombinatoric() )
				for( String v : se.getExcludedCombiVars() )
					h.add(v);
		}
		return h;
	}
	
	private void genSymbolMaps(
			HashMap<String,LinkedList<SymbolExpression>> unifyMap,
			HashMap<String,AlphabetDefinition> globalAlphabetsForVars,
			HashSet<String> delayedCombiVars,
			List<HashMap<String,String>> collection,
			LinkedList<String> remaining,
			HashMap<String,String> nowBuilding
	) throws InterpreterException {
		// When no variables remain, the finished map is collected; an instruction without
		// combinatoric symbols therefore yields one empty map and one TMInstruction.
		if(remaining.size() == 0 )
			collection.add(nowBuilding);
		else {
			String var = remaining.pop();
			AlphabetDefinition varAlphabet = globalAlphabetsForVars.get(var);
			// A variable whose occurrences exclude other variables gets its own copy of its
			// alphabet, minus the symbols those variables already hold, so the shared alphabet
			// stays intact. With x and y both over {a, _} and y excluding x, x=a leaves y only _
			// and x=_ leaves y only a, which gives two maps instead of four.
			if( unifyMap.containsKey(var) && containsDependedExpression(unifyMap.get(var)) ) {
				varAlphabet = (AlphabetDefinition)varAlphabet.clone();
				for( String excl : getAllVarsOnWhichExpressionsDepend(unifyMap.get(var)) ) {
					if( nowBuilding.containsKey(excl) ) {
						varAlphabet.remove(nowBuilding.get(excl));
						continue;
					} else {
						// If an excluded variable has no symbol yet, var is moved to the end of
						// remaining and tried later. delayedCombiVars lasts for the whole
						// expansion, so a variable that needs a second deferral throws.
						if( delayedCombiVars.contains(var) )
							throw new InterpreterException("Cannot determine Alphabet for Variable '" + var + "'.\n" + this);
						else {
							delayedCombiVars.add(var);
							remaining.add(var);
							genSymbolMaps(
									unifyMap,
									globalAlphabetsForVars,
									delayedCombiVars,
									collection,
									remaining,
									nowBuilding
							);
							return;
						}
					}
				}
			}
			for( int i = 0; i < varAlphabet.size(); i++ ) {
				String s = varAlphabet.getSymbol(i);
				// Each branch copies the partial map so that sibling branches do not share
				// entries.
				HashMap<String,String> myMap = (HashMap<String,String>)nowBuilding.clone();
				myMap.put(var, s);
				genSymbolMaps(
						unifyMap,
						globalAlphabetsForVars,
						delayedCombiVars,
						collection,
						remaining,
						myMap
				);
			}
			// Puts var back so the caller's loop sees remaining as it was before this call.
			remaining.push(var);
		}
	}
	
	private List<HashMap<String,String>> genSymbolMaps(
			HashMap<String,LinkedList<SymbolExpression>> unifyMap,
			HashMap<String,AlphabetDefinition> globalAlphabetsForVars
	) throws InterpreterException {
		LinkedList<HashMap<String,String>> li = new LinkedList<HashMap<String,String>>();
		LinkedList<String> combiVars = new LinkedList<String>();
		// Variables are taken in HashMap key order, so the order of the generated maps does not
		// follow source order.
		for( String s : unifyMap.keySet() ) {
			if( !combiVars.contains(s) )
				combiVars.add(s);
		}
		HashMap<String,String> maidenMap = new HashMap<String,String>();
		HashSet<String> delayedCombiVars = new HashSet<String>();
		genSymbolMaps(
				unifyMap,
				globalAlphabetsForVars,
				delayedCombiVars,
				li,
				combiVars,
				maidenMap
		);
		return li;
	}
	
	public String getExplicitInStateName(Interpretation ip) {
		if( !stExIn.containsCombinatoricSymbol() )
			return stExIn.getStateString(ip);
		else
			throw new RuntimeException("Cannot determine state name of combinatoric state without symbol map.");
	}
	
	public LinkedList<TMInstruction> genTMCode(
			Interpretation ip,
			AlphabetDefinition alph,
			int tapeCount, 
			TapeDesignation td,
			BefehlManager bm
	) throws InterpreterException {
		if( call == null) {
			HashMap<String,AlphabetDefinition> combiMaps = this.alphabetsForSymbolExpressions(td, tapeCount, ip, alph);
			HashMap<String,LinkedList<SymbolExpression>> unifyMap = buildUnifyMap(td,ip,tapeCount);
			List<HashMap<String,String>> combis = genSymbolMaps(unifyMap,combiMaps);
			LinkedList<TMInstruction> li = new LinkedList<TMInstruction>();
			SymbolExpressionList dSelIn = selIn.deriveFor(td,ip,tapeCount);
			SymbolExpressionList dSelOut = selOut.deriveFor(td,ip,tapeCount);
			MovementExpressionList ml = movL.deriveFor(td,ip,tapeCount);
			// Movements do not depend on the symbol map, so they are computed once for all
			// expansions.
			String[] movementStrings = new String[ml.size()];
			int i = 0;
			for( MovementExpression me : ml.getExpressions() )
				movementStrings[i++] = me.getValue(ip);
			String[] input = new String[dSelIn.size()];
			String[] output = new String[dSelOut.size()];
			for( HashMap<String,String> map : combis ) {
				String inState = stExIn.getStateString(ip,map);
				String outState = null;
				if( stExOut != null )
					outState = stExOut.getStateString(ip,map);
				else {
					// The call is expanded under this map so the callee sees the chosen symbols;
					// its instructions come before this one in the result, and its first state
					// becomes the target.
					Pair<LinkedList<TMInstruction>,String> result = stExOutCall.genTMCode(ip, alph, map, tapeCount, td, bm);
					outState = result.getLast();
					li.addAll(result.getFirst());
				}
				i = 0;
				// Each input slot takes the map's choice for a combinatoric symbol, else the value
				// of a symbol variable in ip, else the literal symbol.
				for( SymbolExpression se : dSelIn.getExpressions() ) {
					if( se.isCombinatoric() )
						input[i] = map.get(se.getVar());
					else if( se.isViaVariable() )
						input[i] = ip.getSymbolValue(se.getVar());
					else
						input[i] = se.getExplicitSymbol();
					i++;
				}
				i = 0;
				for( SymbolExpression se : dSelOut.getExpressions() ) {
					if( se.isCombinatoric() )
						output[i] = map.get(se.getVar());
					else if( se.isViaVariable() ) {
						// A Symbol value is written by its content and an Integer value as its
						// decimal text.
						Object o = ip.getValue(se.getVar());
						if( o instanceof Symbol )
							output[i] = ((Symbol)o).getContent();
						else if( o instanceof Integer )
							output[i] = ((Integer)o).toString();
					}
					else
						output[i] = se.getExplicitSymbol();
					i++;
				}
				TMInstruction b = new TMInstruction(inState,input,outState,output,movementStrings);
				// Only instructions for which bm.add returns true are put in the result.
				if( bm.add(b) )
					li.add(b);
			}
			return li;
		} else {
			// A plain call line passes no symbol map and returns only the callee's instructions;
			// the callee's first state is not used here.
			Pair<LinkedList<TMInstruction>,String> result = call.genTMCode(ip, alph, null, tapeCount, td, bm);
			return result.getFirst();
		}
	}
	
	
}
