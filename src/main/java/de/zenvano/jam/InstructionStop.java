package de.zenvano.jam;

/**
 * Implements the STOP instruction; executing it throws a RuntimeException.<br>
 * STOP
 */
public class InstructionStop extends Instruction {
	@Override
	public void execute(Registers registers) {
		// Never returns normally, and the instruction register is left unchanged.
		throw new RuntimeException("STOP instruction executed");
	}
	
	@Override
	public String toString() {
		return "STOP";
	}
	
	@Override
	public String goedelizeToString() {
		// This string is also used for null entries and for empty programs.
		return "112111";
	}
	
}
