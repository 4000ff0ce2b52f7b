package de.zenvano.jam;

import java.math.BigInteger;

/**
 * Implements an instruction that sets the value of a register of the data array to the value of another one,
 * where the source adress is indirectly addressed.<br>
 * R[regNumDest] &larr; R[R[regRegNumSource]]<br>
 * In the given example, regRegNumSource points to the source register.
 */
public class InstructionAssignmentIndirectSource extends Instruction {
	private int regNumDest;
	private int regRegNumSource;

	public InstructionAssignmentIndirectSource(int regNumDest, int regRegNumSource) {
		this.regNumDest = regNumDest;
		this.regRegNumSource = regRegNumSource;
	}

	@Override
	public void execute(Registers registers) {
		// Register regRegNumSource holds the number of the register to copy from.
		BigInteger sPos = registers.getDataRegister(regRegNumSource);
		// Larger values would wrap in intValue and address an unrelated register, so execution
		// aborts instead.
		if (sPos.compareTo(MAX_INT_VALUE) == 1)
			throw new RuntimeException("overflow during indirect register adressing");
		BigInteger s = registers.getDataRegister(sPos.intValue());
		registers.setDataRegister(regNumDest, s);
		registers.incInstructionRegister();
	}

	@Override
	public String toString() {
		return "R" + regNumDest + " <- RR" + regRegNumSource;
	}

	@Override
	public String goedelizeToString() {
		// The extra "111" after "122" marks the indirect source; otherwise the layout matches the
		// direct copy's encoding.
		return "111" + goedelizeConstantNumber(regNumDest) + "122" + "111" + "111" + goedelizeConstantNumber(regRegNumSource);
	}
	
	public int getRegNumDest() {
		return regNumDest;
	}
	
	public int getRegRegNumSource() {
		return regRegNumSource;
	}
}
