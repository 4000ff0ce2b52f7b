package de.zenvano.jam;

/**
 * Implements an instruction that sets the instruction register to a constant value if a given register contains the value 0, otherwise it is incremented.<br>
 * IF R[regNum] = 0 GOTO instrNum ELSE continue
 */
public class InstructionIfEqualZero extends Instruction {
	private int regNum;
	private int instrNum;
	
	public InstructionIfEqualZero(int regNum, int instrNum) {
		this.regNum = regNum;
		this.instrNum = instrNum;
	}
	
	@Override
	public void execute(Registers registers) {
		// Only exactly zero jumps; any other value, negative included, continues with the next
		// instruction.
		if (registers.getDataRegister(regNum).signum() == 0)
			registers.setInstructionRegister(instrNum);
		else
			registers.incInstructionRegister();
	}
	
	@Override
	public String toString() {
		return "IF R" + regNum + " = 0 GOTO " + instrNum;
	}
	
	@Override
	public String goedelizeToString() {
		// Register part, then "221" for "= 0", then the same encoding as GOTO instrNum.
		return "111" + goedelizeConstantNumber(regNum) + "221" + "112" + goedelizeConstantNumber(instrNum);
	}
	
	public int getRegNum() {
		return regNum;
	}
	
	public int getInstrNum() {
		return instrNum;
	}
}
