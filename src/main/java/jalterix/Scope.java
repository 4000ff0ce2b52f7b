/*
 * Records which variable names a scope declares with each of the four types state, symbol, movdir
 * and int, keeping one name set per type. Names can be added or queried by Identifier, by VarRef
 * through its identifier, or as a raw String. All three forms compare by the identifier's text
 * content.
 */
package jalterix;

import java.util.HashSet;

import jalterix.parser.VarRef;
import jalterix.parser.atoms.Identifier;

public class Scope {

	private HashSet<String> stateVars;
	private HashSet<String> symbolVars;
	private HashSet<String> movdirVars;
	private HashSet<String> intVars;
	
	/**
	 * All sets start empty. Adding a name twice to one set has no effect, but nothing stops a name
	 * from landing in two sets.
	 */
	public Scope(){
		stateVars = new HashSet<String>();
		symbolVars = new HashSet<String>();
		movdirVars = new HashSet<String>();
		intVars = new HashSet<String>();
	}
	
	public void addStateVar(Identifier id)
	{
		stateVars.add(id.getContent());
	}
	
	public void addIntVar(Identifier id)
	{
		intVars.add(id.getContent());
	}
	public void addSymbolVar(Identifier id)
	{
		symbolVars.add(id.getContent());
	}
	
	public void addMovdirVar(Identifier id)
	{
		movdirVars.add(id.getContent());
	}
	public void addStateVar(String v)
	{
		stateVars.add(v);
	}
	public void addIntVar(String v)
	{
		intVars.add(v);
	}
	public void addSymbolVar(String v)
	{
		symbolVars.add(v);
	}
	public void addMovdirVar(String v)
	{
		movdirVars.add(v);
	}
	public boolean isStateVar(Identifier id){
		return stateVars.contains(id.getContent());
	}
	public boolean isStateVar(VarRef vr){
		return stateVars.contains(vr.getId().getContent());
	}
	public boolean isStateVar(String s){
		return stateVars.contains(s);
	}
	public boolean isSymbolVar(Identifier id){
		return symbolVars.contains(id.getContent());
	}
	public boolean isSymbolVar(VarRef vr){
		return symbolVars.contains(vr.getId().getContent());
	}
	public boolean isSymbolVar(String s){
		return symbolVars.contains(s);
	}
	public boolean isMovdirVar(Identifier id){
		return movdirVars.contains(id.getContent());
	}
	public boolean isMovdirVar(VarRef vr){
		return movdirVars.contains(vr.getId().getContent());
	}
	public boolean isMovdirVar(String s){
		return movdirVars.contains(s);
	}
	public boolean isIntVar(Identifier id){
		return intVars.contains(id.getContent());
	}
	public boolean isIntVar(VarRef vr){
		return intVars.contains(vr.getId().getContent());
	}
	public boolean isIntVar(String s){
		return intVars.contains(s);
	}
	/**
	 * Sets are checked in the fixed order state, symbol, int, movdir, so a name held in several
	 * sets reports the first match; a name in both symbolVars and intVars gives "symbol". An
	 * undeclared name throws an unchecked RuntimeException instead of returning null.
	 */
	public String getTypeIdentifier(String s){
		if(stateVars.contains(s)) return "state";
		else if(symbolVars.contains(s)) return "symbol";
		else if(intVars.contains(s)) return "int";
		else if(movdirVars.contains(s)) return "movdir";
		else throw new RuntimeException("Unknown type for variable: " + s);
	}
	
}
