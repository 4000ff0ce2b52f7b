/*
 * Records a function's formal arguments, keeping their declared order in one list and their kinds
 * in four name sets. generateScope turns the kinds into a Scope, while FunCall uses the ordered
 * name list to bind each call parameter by position.
 */
package jalterix.parser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import jalterix.Scope;
import jalterix.parser.types.atoms.CodeChunk;

public class ArgumentList extends CodeChunk{
	
	private HashSet<String> stateVars = new HashSet<String>();
	private HashSet<String> symbolVars = new HashSet<String>();
	private HashSet<String> movdirVars = new HashSet<String>();
	private HashSet<String> intVars = new HashSet<String>();
	
	/**
	 * Declaration order; the name at index i is paired with the i-th parameter of a call.
	 */
	private ArrayList<String> allVars;
	
	public ArgumentList(
			CodeChunk openingBrace,
			CodeChunk closingBrace,
			List<String> allVars,
			List<String> stateVars,
			List<String> symbolVars,
			List<String> movdirVars,
			List<String> intVars
	) {
		super(openingBrace,closingBrace);
		this.stateVars.addAll(stateVars);
		this.symbolVars.addAll(symbolVars);
		this.movdirVars.addAll(movdirVars);
		this.intVars.addAll(intVars);
		
		this.allVars = new ArrayList<String>();
		this.allVars.addAll(allVars);
	}
	
	public Scope generateScope() {
		Scope sc = new Scope();
		for( String s : stateVars )
			sc.addStateVar(s);
		for( String s : symbolVars )
			sc.addSymbolVar(s);
		for( String s : movdirVars )
			sc.addMovdirVar(s);
		for( String s : intVars )
			sc.addIntVar(s);
		return sc;
	}
	
	public String getArgumentName(int nr) {
		return allVars.get(nr);
	}
	
	/**
	 * Checks state, symbol, int and movdir in that order, so a name in two sets reports the first
	 * match; a name in no set gives null.
	 */
	public String getArgumentType( int nr ) {
		String name = allVars.get(nr);
		if( stateVars.contains(name) )
			return "state";
		if( symbolVars.contains(name) )
			return "symbol";
		if( intVars.contains(name) )
			return "int";
		if( movdirVars.contains(name) )
			return "movdir";
		return null;
	}

	/**
	 * @return The number of arguments in the list.
	 */
	public int size() {
		return this.allVars.size();
	}
}
