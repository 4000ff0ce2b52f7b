package tm.ramcompiler;

/**
 * Combines the minuend and subtrahend registers with the sub template and stores the result in
 * destReg.
 */
public class Subtraction extends RamInstruction {
	private int minuend;
	private int subtrahend;
	private int destReg;

	public Subtraction(int number, int dest, int minuendReg, int subtrahendReg) {
		super(number,"sub");
		this.destReg= dest;
		this.minuend= minuendReg;
		this.subtrahend= subtrahendReg;
	}

	@Override
	public String getTMCode() {
		String code = "";
		//FIND ENTRY1
		code += codeForMovingHeadToRegEntry(ramInstructionType + "S1",
				subtrahend, statePref() + "GetSource1");
		// write same value to field zero.
		code += "copy(" + statePref() + "GetSource1" + ", R, R, "
				+ REG_NR_SYM + ", 0" + ", 2" + ", " + statePref()
				+ "GotSource1)\n";
		// begin at the "new" entry and got to the left until the index area is
		// reached
		code += statePref() + "GotSource1 .s1 _ .s3  ->  laufeBisSymbol("
				+ statePref() + "Run1" + ", L, _, 0, " + statePref()
				+ "Z) .s1 _ .s3 : L O R;\n";
		// delete the last non-empty field and goto the next register
		String connectionState = getFirstStateOfCodeMovingHeadToRegEntry(
				ramInstructionType + "S2", minuend);
		//existenz des trennsymbols wird angenommen, deshalb erstes Feld freiräumen
		
		// connectionState must be changed to the first exec-state of the next
		// code part
		code += statePref() + "Z _ _ _  -> " + connectionState
				+ " _ _ _ : R O O;\n";
		//FIND ENTRY2
		code += codeForMovingHeadToRegEntry(ramInstructionType + "S2",
				minuend, statePref() + "GetSource2");
		// write same value 1 to the right
		code += "copy(" + statePref() + "GetSource2" + ", R, R, "
				+ REG_NR_SYM + ", 0" + ", 1" + ", " + statePref()
				+ "GotSource2)\n";
		// Befehl zur Subtraktion muss so geschehen, daß das erste Feld beim
		// Verschieben
		// berücksichtigt werden muß (weil sonst, wenn der Befehl "sub"
		// startet, schon das Feld in den
		// Speicher gerückt sein könnte
		// und deshalb unwiederbringlich verloren wäre-. Deshalb kommt jetzt
		// ein
		// neuer Zustand.
		connectionState = statePref() + "addPrepare";
		// Tape 0 is rewound left to the blank before entries. Tape 1 moves right onto the copied
		// minuend, ready for sub.
		code += statePref() + "GotSource2 .s1 .s2 _  ->  laufeBisSymbol("
				+ statePref() + "Run3" + ", L, _, 0, " + connectionState
				+ ") .s1 .s2 _ : L R O;\n";
		code += statePref() + "addPrepare .s1 _ _  ->  sub(" + statePref()
				+ "inAddition" + ", 1" + ", 2" + ", " + statePref()
				+ "addEnd) .s1 _ _ : O L L;\n";
		// In addEnd steht jetzt die Zahl, die in den destReg geschrieben
		// werden soll
		// move head to entry of the destination-register
		connectionState = getFirstStateOfCodeMovingHeadToRegEntry(
				ramInstructionType + "D", destReg);
		// The next search starts with the tape 0 head one cell right of where sub ended.
		code += statePref() + "addEnd .s1 _ .s3  ->  " + connectionState
				+ " .s1 _ .s3 : R O L;\n";
		code += codeForMovingHeadToRegEntry(ramInstructionType + "D", destReg,
				statePref() + "OnDest");
		// The result is written into the destination entry, ending in getEndState. RamProg links
		// that state to the next instruction.
		code += statePref() + "OnDest .s1 _ _  ->  insert(" + statePref()
				+ "Insert" + ", " + REG_NR_SYM + ", 0" + ", 2" + ", 1" + ", "
				+ getEndState() + ") .s1 _ _ : O O R;\n";

		return code;
	}

	@Override
	public String getStartState() {
		// Must equal the first state of the first block in getTMCode, since RamProg uses it as
		// this instruction's entry point.
		return getFirstStateOfCodeMovingHeadToRegEntry(
				ramInstructionType + "S1", subtrahend);
	}

	@Override
	public boolean isGotoInstruction() {
		return false;
	}
}
