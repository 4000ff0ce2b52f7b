/*
 * Holds a function's instructions in source order; FunDef reads them by index, and the first one
 * fixes the function's entry state.
 */
package jalterix.parser;

import java.util.ArrayList;
import java.util.List;

import jalterix.parser.types.atoms.CodeChunk;

public class FunctionBody extends CodeChunk{
	
	private ArrayList<Instruction> instrs = new ArrayList<Instruction>();

	public FunctionBody(List<Instruction> instructions) {
		// The span runs from the first to the last instruction, so an empty list fails at get(0).
		super(instructions.get(0),instructions.get(instructions.size()-1));
		instrs.addAll(instructions);
	}
	
	public Instruction getInstruction(int nr) {
		return instrs.get(nr);
	}
	
	public List<Instruction> getInstructions() {
		return instrs;
	}
	
	public int getInstructionCount() {
		return this.instrs.size();
	}
}
