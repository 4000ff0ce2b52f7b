/*
 * Collects function definitions by name and every function call together with its scope, then
 * validates all calls in one pass in checkIfFunCallsMatchFunDefs. Each call starts marked as not
 * at an out-state position. reportFunctionCallIsAtPositionOfOutState must come after
 * addFunctionCall for the same call, because addFunctionCall resets the mark to false.
 * publishThisManager exposes the instance through the static globalFunctionManager field.
 */
package jalterix;

import de.telratro.abstracttools.parser.ParseTimeException;

import java.util.HashMap;

import jalterix.parser.FunCall;
import jalterix.parser.FunDef;

public class FunctionManager {

	public static FunctionManager globalFunctionManager;
	
	private HashMap<FunCall, Scope> functionCalls;
	private HashMap<FunCall, Boolean> functionCallPositionsAtOutState;
	
	private HashMap<String, FunDef> functions;
	
	public FunctionManager()
	{
		functions = new HashMap<String, FunDef>();
		functionCalls = new HashMap<FunCall, Scope>();
		functionCallPositionsAtOutState = new HashMap<FunCall, Boolean>();
	}
	
	public boolean hasFuncWithName(String n)
	{
		return functions.containsKey(n);
	}
	
	public void addFunction(FunDef f)
	{
		// A later definition with the same name replaces the earlier one.
		functions.put(f.getName(), f);
	}
	public void addFunctionCall(FunCall fc, Scope sc)
	{
		functionCalls.put(fc, sc);
		functionCallPositionsAtOutState.put(fc, false);
	}
	public void reportFunctionCallIsAtPositionOfOutState(FunCall fc)
	{
		functionCallPositionsAtOutState.put(fc, true);
	}
	public FunDef getFunction(String name)
	{
		return functions.get(name);
	}
	public void publishThisManager() {
		globalFunctionManager = this;
	}
	
	public boolean hasMainMethod()
	{
		return functions.containsKey("main");
	}
	
	public void checkIfFunCallsMatchFunDefs() throws ParseTimeException {
		for(FunCall fc : functionCalls.keySet()){
			Scope sc = functionCalls.get(fc);
			FunDef fd = functions.get(fc.getName());
			if(fd==null) throw new ParseTimeException(fc, "Unknown function.");
			// A non-negative result is the index of the first mismatching parameter and -2 means
			// the parameter counts differ; any other negative value passes.
			int x = fc.getParams().findFirstIncorrectParameter(fd, sc);
			if(x >= 0) throw new ParseTimeException(fc, "Function signature mismatch in parameter Nr. " + x + " (" + fc.getParams().getParamNr(x).getContent() + ").");
			else if(x == -2) throw new ParseTimeException(fc, "Function signature mismatch: Number of parameters do not match.");
			// Calls at an out-state position also need a non-empty function whose first state is
			// not combinatoric.
			if(functionCallPositionsAtOutState.get(fc))
			{
				if(fd.isEmpty()) throw new ParseTimeException(fc, "Call to empty function at out-state position.");
				if(fd.firstStateIsCombinatoric()) throw new ParseTimeException(fc, "Call to function with combinatoric first state at out-state position.");
			}
		}
	}
}
