package de.zenvano.jam;

import java.math.BigInteger;

/**
 * Implements an instruction that sets the value of a register of the data array to the value of another one,
 * where the target adress is indirectly addressed.<br>
 * R[R[regRegNumDest]] &larr; R[regNumSource]<br>
 * In the given example, regRegNumDest points to the target register.
 */
public class InstructionAssignmentIndirectDest extends Instruction {
	private int regRegNumDest;
	private int regNumSource;
	
	public InstructionAssignmentIndirectDest(int regRegNumDest, int regNumSource) {
		this.regRegNumDest = regRegNumDest;
		this.regNumSource = regNumSource;
	}
	
	@Override
	public void execute(Registers registers) {
		// The value held in register regRegNumDest is the number of the target register.
		BigInteger d = registers.getDataRegister(regRegNumDest);
		// only register numbers up to Integer.MAX_VALUE can be addressed
		if (d.compareTo(MAX_INT_VALUE) == 1)
			throw new RuntimeException("overflow during indirect register adressing");
		// The check above keeps intValue from wrapping large addresses into an unrelated register
		// number.
		registers.setDataRegister(d.intValue(), registers.getDataRegister(regNumSource));
		registers.incInstructionRegister();
	}
	
	@Override
	public String toString() {
		return "RR" + regRegNumDest + " <- R" + regNumSource;
	}
	
	@Override
	public String goedelizeToString() {
		// The extra leading "111" before the destination marks indirect addressing; compare
		// InstructionAssignmentDirect.
		return "111111" + goedelizeConstantNumber(regRegNumDest) + "122" + "111" + goedelizeConstantNumber(regNumSource);
	}
	
	public int getRegRegNumDest() {
		return regRegNumDest;
	}
	
	public int getRegNumSource() {
		return regNumSource;
	}
}
