package de.zenvano.jam;

import java.math.BigInteger;

/**
 * Implements an instruction that sets the value of a register of the data array to the difference of two other registers.<br>
 * R[regNumDest] &larr; R[regNumSource1] - R[regNumSource2]<br>
 * The difference is cut off to zero if it should be negative.
 */
public class InstructionAssignmentDiff extends Instruction {
	private int regNumDest;
	private int regNumSource1;
	private int regNumSource2;
	
	public InstructionAssignmentDiff(int regNumDest, int regNumSource1, int regNumSource2) {
		this.regNumDest = regNumDest;
		this.regNumSource1 = regNumSource1;
		this.regNumSource2 = regNumSource2;
	}
	
	@Override
	public void execute(Registers registers) {
		// Both sources are read before the destination is written, so the destination may be one
		// of the sources.
		BigInteger s1 = registers.getDataRegister(regNumSource1);
		BigInteger s2 = registers.getDataRegister(regNumSource2);
		
		// cut off negative values
		BigInteger diff = s1.subtract(s2);
		// Example: R1 = 3 and R2 = 5 give 0 instead of -2.
		if (diff.signum() == -1)
			diff = BigInteger.ZERO;
		
		registers.setDataRegister(regNumDest, diff);
		registers.incInstructionRegister();
	}
	
	@Override
	public String toString() {
		return "R" + regNumDest + " <- R" + regNumSource1 + " - R" + regNumSource2;
	}
	
	@Override
	public String goedelizeToString() {
		// Same layout as the sum encoding; only the operator marker differs: "212" here, "211" for
		// the sum.
		return "111" + goedelizeConstantNumber(regNumDest) + "122" + "111"
			+ goedelizeConstantNumber(regNumSource1) + "212"
			+ "111" + goedelizeConstantNumber(regNumSource2);
	}
	
	public int getRegNumDest() {
		return regNumDest;
	}
	
	public int getRegNumSource1() {
		return regNumSource1;
	}
	
	public int getRegNumSource2() {
		return regNumSource2;
	}
}
