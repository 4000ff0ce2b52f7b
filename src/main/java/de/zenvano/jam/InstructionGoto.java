package de.zenvano.jam;

/**
 * Implements an instruction that sets the instruction register to a constant value.<br>
 * GOTO instrNum
 */
public class InstructionGoto extends Instruction {
	private int instrNum;
	
	public InstructionGoto(int instrNum) {
		this.instrNum = instrNum;
	}
	
	@Override
	public void execute(Registers registers) {
		// Sets the target directly without incrementing; the target is not checked against the
		// program length here.
		registers.setInstructionRegister(instrNum);
	}
	
	@Override
	public String toString() {
		return "GOTO " + instrNum;
	}
	
	@Override
	public String goedelizeToString() {
		// "112" starts a jump; IF instructions append this same string after their condition.
		return "112" + goedelizeConstantNumber(instrNum);
	}
	
	public int getInstrNum() {
		return instrNum;
	}
}
