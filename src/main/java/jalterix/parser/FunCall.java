/*
 * Represents a call of a named function, or of main through getFunCallToMain, and expands it into
 * TMInstructions. genTMCode looks up the callee in the global FunctionManager, binds each callee
 * argument to the call parameter at the same position in a fresh Interpretation, and generates
 * every callee instruction under that binding. It returns those instructions together with the
 * callee's first state name, which callers use as a target state; when a result name is given, the
 * caller's Interpretation also stores that name.
 */
package jalterix.parser;

import de.telratro.abstracttools.Pair;

import java.util.HashMap;
import java.util.LinkedList;

import tm.TMInstruction;

import jalterix.BefehlManager;
import jalterix.FunctionManager;
import jalterix.Interpretation;
import jalterix.InterpreterException;
import jalterix.parser.atoms.Identifier;
import jalterix.parser.types.atoms.CodeChunk;

public class FunCall extends CodeChunk{
	
	private Identifier name;
	private ParameterList params;
	
	/**
	 * Set only by the private constructor, where name and params stay null and the callee is found
	 * as "main" instead of by name.
	 */
	private boolean isCallToMain;
	
	private Identifier resultName;

	public FunCall(Identifier name, ParameterList params) {
		super(name,params);
		this.params = params;
		this.name = name;
		isCallToMain = false;
	}
	
	public FunCall(Identifier resultName, Identifier name, ParameterList params) {
		super(resultName,params);
		this.params = params;
		this.name = name;
		this.resultName = resultName;
		isCallToMain = false;
	}
	
	private FunCall() {
		isCallToMain = true;
	}
	
	public static FunCall getFunCallToMain() {
		return new FunCall();
	}
	
	public String getName() {
		return name.getContent();
	}
	
	public String getResultName() {
		if( resultName != null )
			return resultName.getContent();
		else
			throw new RuntimeException("No result name specified.\n" + this);
	}
	
	public String getFirstStateName(Interpretation callerIp) {
		FunDef fd = null;
		if( isCallToMain )
			fd = FunctionManager.globalFunctionManager.getFunction("main");
		else
			fd = FunctionManager.globalFunctionManager.getFunction(name.getContent());
		// The callee's first state may be named by one of its arguments, so they are bound first.
		return fd.getExplicitFirstStateOnInterpretation(bindArguments(fd, callerIp, null));
	}
	
	/**
	 * The new Interpretation holds only the callee's arguments, not the caller's variables;
	 * combiSymMap goes to each parameter unchanged and is null from getFirstStateName and from
	 * plain call instructions.
	 */
	private Interpretation bindArguments(FunDef fd, Interpretation ip, HashMap<String,String> combiSymMap) {
		ArgumentList al = fd.getArguments();
		Interpretation callIp = new Interpretation();
		for( int i = 0; i < al.size(); i++ ) {
			String argName = al.getArgumentName(i);
			Parameter param = params.getParamNr(i);
			param.addToInterpretation(argName, ip, callIp, combiSymMap);
		}
		return callIp;
	}
	
	public Pair<LinkedList<TMInstruction>,String> genTMCode(
			Interpretation ip,
			AlphabetDefinition alph,
			HashMap<String,String> combiSymMap,
			int tapeCount,
			TapeDesignation td,
			BefehlManager bm
	) throws InterpreterException {
		FunDef fd = null;
		if( isCallToMain )
			fd = FunctionManager.globalFunctionManager.getFunction("main");
		else
			fd = FunctionManager.globalFunctionManager.getFunction(name.getContent());
		Interpretation callIp = bindArguments(fd, ip, combiSymMap);
		
		// Resolved before the body is generated; it is null for a callee with an empty body.
		String firstState = fd.getExplicitFirstStateOnInterpretation(callIp);
		
		LinkedList<TMInstruction> li = new LinkedList<TMInstruction>();
		for( int i = 0; i < fd.getInstructionCount(); i++ ) {
			Instruction inst = fd.getInstruction(i);
			li.addAll(inst.genTMCode(callIp,alph,tapeCount,fd.getTapeDesignation(),bm));
		}
		
		// Binds the result name in the caller's Interpretation to the callee's entry state, so
		// later instructions can refer to it.
		if( firstState != null && resultName != null )
			ip.setVar(resultName.getContent(), firstState);
		return new Pair<LinkedList<TMInstruction>,String>(li,firstState);
	}

	public ParameterList getParams() {
		return params;
	}
}
