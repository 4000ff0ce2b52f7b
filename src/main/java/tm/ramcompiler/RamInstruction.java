/*
 * Base for RAM instructions that each compile themselves into transition text for a three-tape
 * Turing-machine description, where tape 0 holds registers as entries r<binary index>c<content>.
 * Subclasses supply their code, their start state and whether they jump, while the shared helpers
 * build state names and the code that finds a register entry. Writing a fixed string is done by
 * calling a generated function whose definition is recorded in a static map shared by every
 * instance. All getTMCode calls must therefore finish before
 * getCodeForAllUsedStringWritingFunctions emits those definitions.
 */
package tm.ramcompiler;

import java.util.HashMap;

public abstract class RamInstruction {
	public static final String REG_NR_SYM = "r";
	public static final String REG_ENTRY_SYM = "c";

	private class ExplicitStringWritingSignature {
		public String stateMarker;
		public String writtenString;
		public String finalState;

		public ExplicitStringWritingSignature(String stateMarker,
				String writtenString, String finalState) {
			this.stateMarker = stateMarker;
			this.writtenString = writtenString;
			this.finalState = finalState;
		}
	}

	/**
	 * Keyed by marker, instruction number, string and final state, so a repeated request collapses
	 * to one entry. Being static, it collects requests from every instruction of every program and
	 * is never emptied here.
	 */
	private static HashMap<String, ExplicitStringWritingSignature> explicitWrittenStateMarkers = new HashMap<String, RamInstruction.ExplicitStringWritingSignature>();
	protected int instructionNumber;
	protected String ramInstructionType;

	public RamInstruction(int number, String instructionType) {
		instructionNumber = number;
		ramInstructionType = instructionType;
	}

	public abstract String getTMCode() throws CompilerException;

	/**
	 * 
	 * @return the first TM-State of the code that come from this instruction
	 */
	public abstract String getStartState();

	public int getNumber() {
		return instructionNumber;
	}

	/**
	 * 
	 * @return a state name that begin with: state<instructionNumber>, but
	 *         without any postfix
	 */
	protected String getBaseStateName() {
		return "state" + instructionNumber;
	}

	/**
	 * Emits one state per suffix of writtenString; each writes the suffix's first character, moves
	 * right and goes to the state for the rest, and the last goes to finalState. E.g. marker m,
	 * string r1c and final F give writeExplicitmr1c writing r to writeExplicitm1c, then writing 1
	 * to writeExplicitmc, then writing c to F. An empty string yields a function with no
	 * transitions.
	 */
	private static String getFuncCodeToWriteStringOnTape(String stateMarker,
			String writtenString, String finalState) {
		String code = "";

		code += "tapes[tp] function write" + stateMarker + writtenString
				+ "(int tp) {\n";

		while (writtenString.length() > 0) {
			String next = "writeExplicit" + stateMarker
					+ writtenString.substring(1);
			if (writtenString.length() == 1) {
				next = finalState;
			}
			code += "    writeExplicit" + stateMarker + writtenString
					+ " .s1  ->  " + next + " " + writtenString.charAt(0)
					+ ": R;\n";

			writtenString = writtenString.substring(1);
		}
		code += "}\n";
		return code;
	}

	/**
	 * Must run after every instruction has generated its code, or some called functions are never
	 * defined; the order of the functions follows HashMap iteration and is not fixed.
	 */
	public static String getCodeForAllUsedStringWritingFunctions() {
		StringBuilder sb = new StringBuilder();
		for (ExplicitStringWritingSignature signature : explicitWrittenStateMarkers
				.values()) {
			sb.append(RamInstruction.getFuncCodeToWriteStringOnTape(
					signature.stateMarker, signature.writtenString,
					signature.finalState));
			sb.append("\n\n");
		}
		return sb.toString();
	}

	/**
	 * Prefix such as sub5 for the states an instruction emits, so that instructions with different
	 * numbers get different state names.
	 */
	protected String statePref() {
		return ramInstructionType + instructionNumber;
	}

	/**
	 * Expects the search pattern on tape 1 with its head on the pattern's first symbol. On
	 * success, tape 0's head runs right to the entry's c and one cell past it, so endState starts
	 * on the content. On failure, after copyAndDelete, tape 0 moves right over non-blank cells and
	 * then gets c, 0 and r appended; a final step left means endState starts on the new entry's 0.
	 */
	protected String codeForMovingHeadToRegEntryGivenByPositionOnTape1(
			String state, String endState) {
		String code = "";

		code += state + instructionNumber + "PatternPrepared .s1 .s2 _  ->  "
				+ "find(" + state + instructionNumber + "Find" + ", R"
				+ ", _" + ", 0" + ", 1" + ", " + state + instructionNumber
				+ "Success" + ", " + state + instructionNumber + "Fail) .s1 .s2 _ : O O O;\n";
		code += state + instructionNumber + "Success .s1 _ _  ->  laufeBisSymbol("
				+ state
				+ instructionNumber
				+ "MoveToContent"
				+ ", R, "
				+ REG_ENTRY_SYM
				+ ", 0" + ", " + state + instructionNumber
				+ "FinalStep1) .s1 _ _ : R O O;\n";
		code += state + instructionNumber + "FinalStep1 " + REG_ENTRY_SYM
				+ " _ _  ->  " + endState + " " + REG_ENTRY_SYM
				+ " _ _ : R O O;\n";
		code += state
				+ instructionNumber
				+ "Fail _ .s2 _  ->  copyAndDelete("
				+ state
				+ instructionNumber
				+ "CreateIndex, R, R, _, "
				+ REG_ENTRY_SYM
				+ ", 1, 0, "
				+ state
				+ instructionNumber
				+ "FinalStep2) _ _ _ : O R O;\n";
		code += state
				+ instructionNumber
				+ "FinalStep2 .s1 - {_} " + REG_ENTRY_SYM + " _  ->  "
				+ state + instructionNumber + "FinalStep2 .s1 _ _ : R O O;\n";
		code += state
				+ instructionNumber
				+ "FinalStep2 _ _ _  ->  "
				+ state
				+ instructionNumber
				+ "FinalStep3 "
				+ REG_ENTRY_SYM
				+ " _ _ : R O O;\n";
		code += state + instructionNumber
				+ "FinalStep3 _ _ _  ->  " + state + instructionNumber
				+ "FinalStep4 0 _ _ : R O O;\n";
		code += state + instructionNumber + "FinalStep4 _ _ _  ->  " + endState
				+ " " + REG_NR_SYM + " _ _ : L O O;\n";

		return code;
	}

	/**
	 * Must match the first state emitted above, because codeForMovingHeadToRegEntry jumps here
	 * after writing the pattern.
	 */
	protected String getFirstStateOfCodeForMovingHeadToRegEntryGivenByPositionOnTape1(
			String state) {
		return state + instructionNumber + "PatternPrepared";
	}

	/**
	 * Writes r, the register number in binary and c onto tape 1 (register 5 gives r101c) through a
	 * generated write function. It then runs tape 1's head left to the blank before the pattern,
	 * steps right onto its first symbol and continues with the search code.
	 */
	protected String codeForMovingHeadToRegEntry(String state,
			int registerNumber, String endState) {
		String code = "";
		code = getFunCallToWriteStringOnTape(state + instructionNumber,
				REG_NR_SYM
						+ Integer.toBinaryString(registerNumber)
						+ REG_ENTRY_SYM, state + instructionNumber
						+ "PatternWritten", 1)
				+ "\n";

		code += state + instructionNumber
				+ "PatternWritten .s1 _ _  ->  laufeBisSymbol(" + state
				+ instructionNumber + "Back" + ", L, _, 1" + ", " + state
				+ instructionNumber + "SR) .s1 _ _ : O L O;\n";
		code += state + instructionNumber + "SR .s1 _ _  ->  "
				+ getFirstStateOfCodeForMovingHeadToRegEntryGivenByPositionOnTape1(state)
				+ " .s1 _ _ : O R O;\n";
		code += codeForMovingHeadToRegEntryGivenByPositionOnTape1(state,
				endState);

		return code;
	}

	/**
	 * Rebuilds the same marker and pattern as codeForMovingHeadToRegEntry, so callers can jump
	 * into that code before or after emitting it.
	 */
	protected String getFirstStateOfCodeMovingHeadToRegEntry(String state,
			int registerNumber) {
		return getFirstStateOfFuncThatWritesStringOnTape(state
				+ instructionNumber, REG_NR_SYM
				+ Integer.toBinaryString(registerNumber) + REG_ENTRY_SYM);
	}

	/**
	 * allows to write to tape a string and registers this string in the
	 * explicitWrittenStateMarkers list which is later read to write all the
	 * needed functions one after another
	 */
	protected String getFunCallToWriteStringOnTape(String stateMarker,
			String writtenString, String finalState, int tapeNr) {
		// The returned call names the function that getFuncCodeToWriteStringOnTape later defines
		// from this entry; its first state is given by getFirstStateOfFuncThatWritesStringOnTape.
		explicitWrittenStateMarkers.put(stateMarker + instructionNumber
				+ writtenString + finalState,
				new ExplicitStringWritingSignature(stateMarker, writtenString,
						finalState));
		return "write" + stateMarker + writtenString + "(" + tapeNr + ")";
	}

	protected String getFirstStateOfFuncThatWritesStringOnTape(
			String stateMarker, String writtenString) {
		return "writeExplicit" + stateMarker + writtenString;
	}

	/**
	 * 
	 * @return true when the instruction is a jump instruction like goto, ifle
	 *         etc.
	 */
	public abstract boolean isGotoInstruction();

	/**
	 * Generated code must finish in this state; RamProg links it to the next instruction's start
	 * unless the instruction jumps.
	 */
	public String getEndState() {
		return ramInstructionType + instructionNumber + "Complete";
	}

}
