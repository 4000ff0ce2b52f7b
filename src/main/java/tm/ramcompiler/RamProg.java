/*
 * Turns a JAM RAM program into the text of a three-tape Turing-machine program. The file
 * constructor parses the source and wraps each parsed instruction as a RamInstruction numbered by
 * its position, storing them in listing. getTMCode then builds a table of each instruction's first
 * state and emits several parts in order: the tape setup that turns the input into register
 * entries, the template header and templates, each instruction's code joined to its successor, a
 * hidden stop instruction, and finally the string-writing functions the instructions registered
 * while generating their code.
 */
package tm.ramcompiler;

import de.zenvano.jam.Instruction;
import de.zenvano.jam.InstructionAssignmentConstant;
import de.zenvano.jam.InstructionAssignmentDiff;
import de.zenvano.jam.InstructionAssignmentDirect;
import de.zenvano.jam.InstructionAssignmentIndirectDest;
import de.zenvano.jam.InstructionAssignmentIndirectSource;
import de.zenvano.jam.InstructionAssignmentSum;
import de.zenvano.jam.InstructionGoto;
import de.zenvano.jam.InstructionIfEqualZero;
import de.zenvano.jam.InstructionIfGreaterZero;
import de.zenvano.jam.InstructionStop;
import de.zenvano.jam.Parser;
import de.zenvano.jam.SyntaxErrorException;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RamProg {
	private static String TEMPLATE_FILE="tmQuellen/Templates.tms";
	
	private HashMap<Integer, RamInstruction> listing;
	/**
	 * Indexed by instruction number; numbers without an instruction stay null. Filled by
	 * buildFirstStateTable.
	 */
	private String[] firstStatesOfRamCommands;
	private int largestRAMInstructionNumber;
	private String stoppState;
	/**
	 * Its number Integer.MAX_VALUE keeps its state names apart from numbered instructions;
	 * getFirstStateOf sends any jump or fall-through past the last instruction here.
	 */
	private StopInstruction hiddenStopInstruction;

	public RamProg() {
		listing = new HashMap<Integer, RamInstruction>();
		largestRAMInstructionNumber = 0;
		hiddenStopInstruction = new StopInstruction(Integer.MAX_VALUE,
				stoppState);
	}

	public RamProg(String fileName, String stoppState)
			throws FileNotFoundException, SyntaxErrorException {
		this.stoppState = stoppState;
		hiddenStopInstruction = new StopInstruction(Integer.MAX_VALUE,
				stoppState);
		listing = new HashMap<Integer, RamInstruction>();
		largestRAMInstructionNumber = 0;
		Parser jamParser = new Parser(new FileReader(fileName));

		if (jamParser.parse()) {
			Instruction[] jamInstr = jamParser.getInstructions();
			addAllJamCommands(jamInstr);
		} else {
			// Only the first reported syntax error reaches the caller.
			List errorLists = jamParser.getSyntaxErrors();
			SyntaxErrorException e = (SyntaxErrorException) errorLists.get(0);
			throw e;
		}
	}

	/**
	 * Numbers follow the position in the parsed array, and every element uses one up, so a parsed
	 * type not handled below leaves a gap in the numbering.
	 */
	private void addAllJamCommands(Instruction[] instrs) {
		int instrNumber = 0;
		for (Instruction instr : instrs) {
			if (instr instanceof InstructionAssignmentConstant) {
				InstructionAssignmentConstant constantInstr = (InstructionAssignmentConstant) instr;
				ConstantAssignment constantAssignment = new ConstantAssignment(
						instrNumber, constantInstr.getRegNum(),
						constantInstr.getConstant());
				addCommand(constantAssignment);
			} else if (instr instanceof InstructionAssignmentDiff) {
				InstructionAssignmentDiff diffInstr = (InstructionAssignmentDiff) instr;
				Subtraction subtraction = new Subtraction(instrNumber,
						diffInstr.getRegNumDest(),
						diffInstr.getRegNumSource1(),
						diffInstr.getRegNumSource2());
				addCommand(subtraction);
			} else if (instr instanceof InstructionAssignmentDirect) {
				InstructionAssignmentDirect directInstr = (InstructionAssignmentDirect) instr;
				DirectMove directMove = new DirectMove(instrNumber,
						directInstr.getRegNumDest(),
						directInstr.getRegNumSource());
				addCommand(directMove);
			} else if (instr instanceof InstructionAssignmentIndirectDest) {
				InstructionAssignmentIndirectDest indirectDestInstr = (InstructionAssignmentIndirectDest) instr;
				MoveToIndirect moveToIndirect = new MoveToIndirect(
						instrNumber, indirectDestInstr.getRegRegNumDest(),
						indirectDestInstr.getRegNumSource());
				addCommand(moveToIndirect);
			} else if (instr instanceof InstructionAssignmentIndirectSource) {
				InstructionAssignmentIndirectSource indirectSourceInstr = (InstructionAssignmentIndirectSource) instr;
				MoveFromIndirect moveFromIndirect = new MoveFromIndirect(
						instrNumber, indirectSourceInstr.getRegNumDest(),
						indirectSourceInstr.getRegRegNumSource());
				addCommand(moveFromIndirect);
			} else if (instr instanceof InstructionAssignmentSum) {
				InstructionAssignmentSum sumInstr = (InstructionAssignmentSum) instr;
				Addition addition = new Addition(instrNumber,
						sumInstr.getRegNumDest(), sumInstr.getRegNumSource1(),
						sumInstr.getRegNumSource2());
				addCommand(addition);
			} else if (instr instanceof InstructionGoto) {
				InstructionGoto gotoInstr = (InstructionGoto) instr;
				// Jump instructions receive this program, whose getFirstStateOf answers only after
				// buildFirstStateTable has run.
				GotoInstruction gotoInstruction = new GotoInstruction(
						instrNumber, gotoInstr.getInstrNum(), this);
				addCommand(gotoInstruction);
			} else if (instr instanceof InstructionIfEqualZero) {
				InstructionIfEqualZero equalZeroInstr = (InstructionIfEqualZero) instr;
				BranchOnEqualsZeroInstruction branchOnEqualsZero = new BranchOnEqualsZeroInstruction(
						instrNumber, equalZeroInstr.getRegNum(),
						equalZeroInstr.getInstrNum(), this);
				addCommand(branchOnEqualsZero);
			} else if (instr instanceof InstructionIfGreaterZero) {
				InstructionIfGreaterZero greaterZeroInstr = (InstructionIfGreaterZero) instr;
				BranchOnGreaterZeroInstruction branchOnGreaterZero = new BranchOnGreaterZeroInstruction(
						instrNumber, greaterZeroInstr.getRegNum(),
						greaterZeroInstr.getInstrNum(), this);
				addCommand(branchOnGreaterZero);
			} else if (instr instanceof InstructionStop) {
				addCommand(new StopInstruction(instrNumber, stoppState));
			}
			instrNumber++;
		}
	}

	/**
	 * An instruction with an already used number replaces the earlier one; the largest number
	 * sizes the start-state table.
	 */
	public void addCommand(RamInstruction ri) {
		listing.put(ri.getNumber(), ri);
		if (ri.getNumber() > largestRAMInstructionNumber) {
			largestRAMInstructionNumber = ri.getNumber();
		}
	}

	/**
	 * Must run before getFirstStateOf is used; getTMCode rebuilds it on each call, so instructions
	 * added before that call are included.
	 */
	private void buildFirstStateTable() {
		firstStatesOfRamCommands = new String[largestRAMInstructionNumber + 1];
		for (Map.Entry<Integer, RamInstruction> e : listing.entrySet()) {
			firstStatesOfRamCommands[e.getKey()] = e.getValue().getStartState();
		}
	}

	/**
	 * 
	 * @param startState
	 *            the first TM-state, in which you enter the machine
	 */
	public String getTMCode(String startState) throws CompilerException,
			UnsupportedEncodingException, IOException {
		buildFirstStateTable();
		String firstInstrState = firstStatesOfRamCommands[0];
		// Execution starts at instruction 0, so a listing without it cannot be compiled.
		if (firstInstrState == null) {
			throw new CompilerException(
					"Input-RAM does not have an instruction with Nr. 0.");
		}
		String init = codeForEstablishingInitialTapeSituation(startState,
				firstInstrState);
		StringBuilder sb = new StringBuilder();
		//read template file:
		TemplateLoader templateLoader= new TemplateLoader(TEMPLATE_FILE);
		//append the "code Header" to be used by the compiler:
		sb.append( templateLoader.getHeaderFor(
				3, "0", "1",
				RamInstruction.REG_ENTRY_SYM, RamInstruction.REG_NR_SYM));
		//append the templates:
		sb.append(templateLoader.getTemplates());
		//append the init-section and the commands:
		sb.append("\n\nfunction main() {");
		sb.append(init);
		// Emits instructions in number order and skips numbers missing from listing.
		for (int i = 0; i < firstStatesOfRamCommands.length; i++) {
			RamInstruction instr = listing.get(i);
			if (instr != null) {
				sb.append(instr.getTMCode());
				// A non-jumping instruction gets one extra transition from its end state, reading
				// r on tape 0 and blanks elsewhere, to the next number's start state. If that
				// number is a gap, getFirstStateOf throws; past the end it leads to the hidden
				// stop.
				if (!instr.isGotoInstruction()) {
					String nextState = getFirstStateOf(i + 1);
					String actState = instr.getEndState();
					sb.append(actState + " " + RamInstruction.REG_NR_SYM + " _ _  ->  "
							+ nextState + " " + RamInstruction.REG_NR_SYM + " _ _ : O O O;\n");

				}
			}
		}
		// Placed after all numbered instructions inside main, so every fall-through past the last
		// one has a target.
		sb.append(hiddenStopInstruction.getTMCode());
		sb.append("}");//"}" closes the "code-string" that does "function main"
		//append the templates for the write string-functions:
		sb.append(RamInstruction.getCodeForAllUsedStringWritingFunctions());
		return sb.toString();
	}

	/**
	 * compiles code that causes the Turing-machine to reach a startState that
	 * is in accordance with our representation of a RAM
	 */
	public static String codeForEstablishingInitialTapeSituation(
			String startState, String firstInstrState) {
		StringBuilder sb = new StringBuilder();
		// Reads the input on tape 0, where r separates values, and rewrites it as entries r<binary
		// index>c<value> numbered from 0, followed by a closing r. Tape 2 holds the running index,
		// each entry is built on tape 1, and tape 0 is erased as it is read. E.g. input 11r1
		// becomes r0c11r1c1r, and an empty input becomes r0cr. This first step writes r on tape 1
		// and index 0 on tape 2.
		sb.append(startState
				+ " .s1 _ _  ->  indexCopy .s1 "
				+ RamInstruction.REG_NR_SYM
				+ " 0 : O R O;\n");

		// Copies the index digits from tape 2 to tape 1.
		sb.append("indexCopy .s1 _ .s3 - {_}  ->  indexCopy .s1 .s3 .s3 : O R R;\n");
		// After the index, writes c and moves tape 2's head back onto its lowest digit for the
		// increment.
		sb.append("indexCopy .s1 _ _  ->  incIndexC .s1 c _ : O R L;\n");
		// Binary increment of tape 2: a 0 becomes 1 and ends the carry, a 1 becomes 0 and carries
		// left, and a blank past the top digit becomes 1, so 11 turns into 100.
		sb.append("incIndexC .s1 _ 0  ->  incIndex .s1 _ 1 : O O L;\n");
		sb.append("incIndexC .s1 _ 1  ->  incIndexC .s1 _ 0 : O O L;\n");
		sb.append("incIndexC .s1 _ _  ->  contentCopy .s1 _ 1 : O O L;\n");

		// Leaves tape 2's head on the blank left of the index, so the r rule below can step right
		// onto its first digit.
		sb.append("incIndex .s1 _ 0  ->  incIndex .s1 _ 0 : O O L;\n");
		sb.append("incIndex .s1 _ 1  ->  incIndex .s1 _ 1 : O O L;\n");
		sb.append("incIndex .s1 _ _  ->  contentCopy .s1 _ _ : O O O;\n");
		// Moves each input symbol other than r from tape 0 to tape 1, erasing it on tape 0; an r
		// in the input instead writes r on tape 1 and starts the next entry's index.
		sb.append("contentCopy .s1 - {"
				+ RamInstruction.REG_NR_SYM
				+ ", _} _ _  ->  contentCopy _ .s1 _ : R R O;\n");// transfer
																	// the
																	// selected
																	// entry
		sb.append("contentCopy "
				+ RamInstruction.REG_NR_SYM
				+ " _ _  ->  indexCopy _ "
				+ RamInstruction.REG_NR_SYM
				+ " _ : R R R;\n");
		// At the end of the input, writes the closing r on tape 0 and starts moving the built
		// entries back.
		sb.append("contentCopy _ _ _  ->  walkBack "
				+ RamInstruction.REG_NR_SYM
				+ " _ _ : L L R;\n");// change direction and walk back
		// Moves tape 1's content back onto tape 0 from right to left, while tape 2's head moves
		// right erasing the index.
		sb.append("walkBack _ .s2 - {_} .s3  ->  walkBack .s2 _ _ : L L R;\n");
		// Once tape 1 is blank, tape 0's head steps right onto the first r and the first
		// instruction begins.
		sb.append("walkBack _ _ .s3  ->  " + firstInstrState
				+ " _ _ _ : R O O;\n");

		return sb.toString();
	}

	/**
	 * 
	 * @param nr
	 * @return the start state of the instruction with the given nr. The nr may
	 *         be out of bounds. In this case a hidden stop-instruction is
	 *         assumed to be here
	 * @throws CompilerException
	 *             when not all instructions are taken into the RAM-listing or
	 *             getTMCode is called although no instructions were added yet
	 *             to this RamProg-object.
	 */
	public String getFirstStateOf(int nr) throws CompilerException {
		if (nr >= firstStatesOfRamCommands.length) {
			return hiddenStopInstruction.getStartState();
		}
		// An in-range number without an instruction is a gap in the numbering and throws.
		if (firstStatesOfRamCommands != null
				&& firstStatesOfRamCommands[nr] != null) {
			return firstStatesOfRamCommands[nr];
		} else {
			throw new CompilerException(
					"First state of instruction nr. "
							+ nr
							+ " unknown. Have you called this method before all instructions of the RAM were registered?");
		}
	}
}
