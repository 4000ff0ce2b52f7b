package de.zenvano.jam;

import java.math.BigInteger;

/**
 * Implements an instruction that sets the value of a register of the data array to a constant value given in the instruction.<br> 
 * R[regNum] <- constant
 */
public class InstructionAssignmentConstant extends Instruction {
	private int regNum;
	private BigInteger constant;
	
	public InstructionAssignmentConstant(int regNum, BigInteger constant) {
		this.regNum = regNum;
		this.constant = constant;
	}
	
	@Override
	public void execute(Registers registers) {
		// BigInteger is immutable, so the same constant object can be stored on every execution.
		registers.setDataRegister(regNum, constant);
		registers.incInstructionRegister();
	}
	
	@Override
	public String toString() {
		return "R" + regNum + " <- " + constant.toString();
	}
	
	@Override
	public String goedelizeToString() {
		// "111" plus the destination, "122" for assignment, then the constant as its own run of
		// "121" triples. Constants above the int range are truncated here.
		return "111" + goedelizeConstantNumber(regNum) + "122" + goedelizeConstantNumber(constant);
	}
	
	public int getRegNum() {
		return regNum;
	}
	
	public BigInteger getConstant() {
		return constant;
	}
}
