package de.zenvano.jam;

/**
 * Implements an instruction that sets the instruction register to a constant value if a given register contains a value greater than 0, otherwise it is incremented.<br>
 * IF R[regNum] > 0 GOTO instrNum ELSE continue
 */
public class InstructionIfGreaterZero extends Instruction {
	private int regNum;
	private int instrNum;
	
	public InstructionIfGreaterZero(int regNum, int instrNum) {
		this.regNum = regNum;
		this.instrNum = instrNum;
	}
	
	@Override
	public void execute(Registers registers) {
		// Only strictly positive values jump; zero and negative values continue with the next
		// instruction.
		if (registers.getDataRegister(regNum).signum() == 1)
			registers.setInstructionRegister(instrNum);
		else
			registers.incInstructionRegister();
	}
	
	@Override
	public String toString() {
		return "IF R" + regNum + " > 0 GOTO " + instrNum;
	}
	
	@Override
	public String goedelizeToString() {
		// Register part, "222" for "> 0", then the GOTO encoding. It differs from the equal-zero
		// form only in this middle marker.
		return "111" + goedelizeConstantNumber(regNum) + "222" + "112" + goedelizeConstantNumber(instrNum);
	}
	
	public int getRegNum() {
		return regNum;
	}
	
	public int getInstrNum() {
		return instrNum;
	}
}
