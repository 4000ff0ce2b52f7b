/*
 * A stop instruction: its code finds register 0's entry and runs the copy template from there. It
 * then erases the non-blank block on tape 0 and calls copyAndDelete before entering the stop state
 * that RamProg passes in. RamProg also keeps one numbered Integer.MAX_VALUE as the target for
 * running past the last instruction.
 */
package tm.ramcompiler;

public class StopInstruction extends RamInstruction {
	private String stoppState;

	public StopInstruction(int number, String stoppState) {
		super(number, "stop");
		this.stoppState = stoppState;
	}

	@Override
	public String getTMCode() throws CompilerException {
		StringBuilder sb = new StringBuilder();
		//delete everything on tape except the last register entry
		//in our tape-format:
		sb.append(codeForMovingHeadToRegEntry("findFinal", 0, "finalFound"));
		sb.append("copy(finalFound, R, R, " + REG_NR_SYM + ", 0, 1, "
				+ statePref() + "copied)\n");
		sb.append(statePref() + "copied .s1 .s2 _ ->  laufeBisSymbol("
				+ statePref() + "Run1" + ", L, _, 0, " + statePref()
				+ "T) .s1 .s2 _ : L R O;\n");
		sb.append(statePref() + "T _ _ _   ->  " + statePref()
				+ "Z _ _ _ : R O O;\n");
		// Erases tape 0 cell by cell to the right until it reaches a blank.
		sb.append(statePref() + "Z .s1 - {_} _ _   ->  " + statePref()
				+ "Z _ _ _ : R O O;\n");
		sb.append(statePref() + "Z _ _ _   ->  " + statePref()
				+ "C _ _ _ : O L O;\n");
		sb.append("copyAndDelete(" + statePref() + "C, L, L, _, _, 1, 0, "
				+ statePref() + "LastStep)\n");
		sb.append(statePref() + "LastStep .s1 _ _   ->  " + stoppState+" .s1 _ _ : O O O;\n");
		return sb.toString();
	}

	@Override
	public String getStartState() {
		return getFirstStateOfCodeMovingHeadToRegEntry("findFinal", 0);
	}

	@Override
	public boolean isGotoInstruction() {
		return true;//because the "implicit transition" to the next instruction can be omitted for this instruction 
	}

	@Override
	public String getEndState() {
		// No successor follows, so the generated code ends in the stop state passed in by RamProg.
		return stoppState;
	}

}
