/*
 * Adds two data registers into a third. execute reads both sources before writing, so the
 * destination may also be a source ("R1 <- R1 + R1" doubles R1), then increments the instruction
 * register. goedelizeToString encodes each register number with the unary triples of
 * goedelizeConstantNumber; the "211" between the two sources is what sets it apart from the
 * difference instruction's "212". The setters change the registers used by later execute calls and
 * encodings.
 */
package de.zenvano.jam;

import java.math.BigInteger;

/**
 * Implements an instruction that sets the value of a register of the data array to the sum of two other registers.<br>
 * R[regNumDest] &larr; R[regNumSource1] + R[regNumSource2].
 */
public class InstructionAssignmentSum extends Instruction {
	private int regNumDest;
	private int regNumSource1;
	private int regNumSource2;
	
	public InstructionAssignmentSum(int regNumDest, int regNumSource1, int regNumSource2) {
		this.regNumDest = regNumDest;
		this.regNumSource1 = regNumSource1;
		this.regNumSource2 = regNumSource2;
	}
	
	@Override
	public void execute(Registers registers) {
		BigInteger s1 = registers.getDataRegister(regNumSource1);
		BigInteger s2 = registers.getDataRegister(regNumSource2);
		registers.setDataRegister(regNumDest, s1.add(s2));
		registers.incInstructionRegister();
	}
	
	@Override
	public String toString() {
		return "R" + regNumDest + " <- R" + regNumSource1 + " + R" + regNumSource2;
	}
	
	@Override
	public String goedelizeToString() {
		// For "R0 <- R1 + R2" this gives 111, 121, 122, 111, 121121, 211, 111, 121121121.
		return "111" + goedelizeConstantNumber(regNumDest) + "122" + "111"
			+ goedelizeConstantNumber(regNumSource1) + "211"
			+ "111" + goedelizeConstantNumber(regNumSource2);
	}
	
	public int getRegNumDest() {
		return regNumDest;
	}
	
	public void setRegNumDest(int regNumDest) {
		this.regNumDest = regNumDest;
	}
	
	public int getRegNumSource1() {
		return regNumSource1;
	}
	
	public void setRegNumSource1(int regNumSource1) {
		this.regNumSource1 = regNumSource1;
	}
	
	public int getRegNumSource2() {
		return regNumSource2;
	}
	
	public void setRegNumSource2(int regNumSource2) {
		this.regNumSource2 = regNumSource2;
	}
}
