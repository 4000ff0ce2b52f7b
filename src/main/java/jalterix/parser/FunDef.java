/*
 * Describes a function definition (name, optional tape designation, arguments and body) and
 * registers itself in the global FunctionManager as soon as it is built, rejecting a second
 * function of the same name with a ParseTimeException. Callers read its arguments, scope and
 * instructions, and ask for the name of its first state, which is followed through leading calls
 * until an explicit state expression is found.
 */
package jalterix.parser;

import de.telratro.abstracttools.parser.ParseTimeException;

import jalterix.FunctionManager;
import jalterix.Interpretation;
import jalterix.Scope;
import jalterix.parser.atoms.Identifier;
import jalterix.parser.types.atoms.CodeChunk;

public class FunDef extends CodeChunk{
	
	private Identifier name;
	private TapeDesignation tapeD;
	private ArgumentList args;
	private FunctionBody funBody;

	public FunDef(Identifier name, TapeDesignation tapeD, ArgumentList args, FunctionBody funBody) throws ParseTimeException {
		super(tapeD,funBody);
		this.name = name;
		this.tapeD = tapeD;
		this.args = args;
		this.funBody = funBody;
		// Registration is a side effect of construction, so the global manager must exist before
		// any definition is parsed; otherwise this throws a RuntimeException.
		if( FunctionManager.globalFunctionManager == null )
			throw new RuntimeException("No function manager defined.");
		if( FunctionManager.globalFunctionManager.hasFuncWithName(this.getName()) )
			throw new ParseTimeException(name,"Duplicate function name.");
		FunctionManager.globalFunctionManager.addFunction(this);
	}
	
	public FunDef(Identifier name, ArgumentList args, FunctionBody funBody) throws ParseTimeException {
		super(name,funBody);
		this.name = name;
		this.args = args;
		this.funBody = funBody;
		// Without a tape designation the span starts at the name and an empty designation is used.
		this.tapeD = TapeDesignation.getEmptyTapeDesignation();
		if( FunctionManager.globalFunctionManager == null )
			throw new RuntimeException("No function manager defined.");
		if( FunctionManager.globalFunctionManager.hasFuncWithName(this.getName()) )
			throw new ParseTimeException(name,"Duplicate function name.");
		FunctionManager.globalFunctionManager.addFunction(this);
	}
	
	public Scope getScope() {
		return this.args.generateScope();
	}
	
	public String getName() {
		return name.getContent();
	}
	
	public ArgumentList getArguments() {
		return args;
	}
	
	/**
	 * Only the first instruction decides; if it is a plain call, the called function decides. An
	 * empty body counts as not combinatoric.
	 */
	public boolean firstStateIsCombinatoric() {
		if( funBody.getInstructionCount() > 0 ) {
			Instruction inst = funBody.getInstruction(0);
			StateExpression se = inst.getInStateExpr();
			if( se == null ) {
				// A leading plain call defers to the callee, and a callee that is not found counts
				// as not combinatoric.
				FunDef fd = FunctionManager.globalFunctionManager.getFunction(inst.getFunCall().getName());
				return fd != null && fd.firstStateIsCombinatoric();
			}
			return se.containsCombinatoricSymbol();
		}
		else
			return false;
	}
	
	public boolean isEmpty() {
		if( this.funBody.getInstructionCount() == 0 )
			return true;
		else
			return false;
	}
	
	/**
	 * Follows the same path as firstStateIsCombinatoric: a leading call recurses through
	 * FunCall.getFirstStateName with ip, and an explicit state is resolved on ip. A combinatoric
	 * state throws because its name depends on a symbol map that has not been chosen, and an empty
	 * body gives null.
	 */
	public String getExplicitFirstStateOnInterpretation(Interpretation ip) {
		if( funBody.getInstructionCount() > 0 ) {
			Instruction inst = funBody.getInstruction(0);
			StateExpression se = inst.getInStateExpr();
			if( se == null ) {
				FunCall fc = inst.getFunCall();
				return fc.getFirstStateName(ip);
			}
			if( !se.containsCombinatoricSymbol() )
				return inst.getExplicitInStateName(ip);
			else
				throw new RuntimeException("Cannot determine name of first state in function, since the first mentioned state name is combinatoric.");
		}
		else
			return null;
	}
	
	public int getInstructionCount() {
		return this.funBody.getInstructionCount();
	}
	
	public Instruction getInstruction(int nr) {
		return this.funBody.getInstruction(nr);
	}
	
	public TapeDesignation getTapeDesignation() {
		return tapeD;
	}
}
