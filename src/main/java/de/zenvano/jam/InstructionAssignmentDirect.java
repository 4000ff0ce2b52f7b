package de.zenvano.jam;

/**
 * Implements an instruction that sets the value of a register of the data array to the value of another one.<br>
 * R[regNumDest] &larr; R[regNumSource]
 */
public class InstructionAssignmentDirect extends Instruction {
	private int regNumDest;
	private int regNumSource;
	
	public InstructionAssignmentDirect(int regNumDest, int regNumSource) {
		this.regNumDest = regNumDest;
		this.regNumSource = regNumSource;
	}
	
	@Override
	public void execute(Registers registers) {
		// BigInteger is immutable, so sharing one value object between both registers cannot
		// couple them.
		registers.setDataRegister(regNumDest, registers.getDataRegister(regNumSource));
		registers.incInstructionRegister();
	}
	
	@Override
	public String toString() {
		return "R" + regNumDest + " <- R" + regNumSource;
	}
	
	@Override
	public String goedelizeToString() {
		// Like the constant form, but "111" after "122" marks a register source instead of a
		// constant.
		return "111" + goedelizeConstantNumber(regNumDest) + "122" + "111" + goedelizeConstantNumber(regNumSource);
	}
	
	public int getRegNumDest() {
		return regNumDest;
	}
	
	public int getRegNumSource() {
		return regNumSource;
	}
}
