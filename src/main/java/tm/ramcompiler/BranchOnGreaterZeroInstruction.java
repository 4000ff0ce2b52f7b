/*
 * Emits the TM transitions for a jump taken when register compareReg is greater than zero. The
 * head is moved onto the register's entry, and the first symbol read there picks the path. Both
 * paths run tape 1 left to the blank and step right. Control then goes to the start state of
 * instruction gotoNr or of instruction instructionNumber+1, as resolved by prg.
 */
package tm.ramcompiler;

public class BranchOnGreaterZeroInstruction extends RamInstruction{
  private RamProg prg;
  private int gotoNr, compareReg;
  
  public BranchOnGreaterZeroInstruction(int number, int compareReg, int gotoNr, RamProg prg){
    super(number, "gotoOnGreater0");
    this.prg = prg;
    this.gotoNr = gotoNr;
    this.compareReg = compareReg;
  }


  @Override public String getTMCode() throws CompilerException{
    String s="";
    s = s + codeForMovingHeadToRegEntry(ramInstructionType+"S", this.compareReg, statePref()+"AtSource");
    // Here a leading 1 branches and a leading 0 falls through, the reverse of the equals-zero
    // instruction.
    s= s + statePref()+"AtSource 1 _ _   ->  "+statePref()+"Branch 1 _ _ : L O O;\n";
    s= s + statePref()+"AtSource 0 _ _   ->  "+statePref()+"NoBranch 0 _ _ : L O O;\n";
    s= s + statePref()+"Branch .s1 _ _  ->  "+
      "laufeBisSymbol("+statePref()+"Run1, L, _, 0, "+statePref()+"BranchExe) .s1 _ _ : L O O;\n";
    s= s + statePref()+"NoBranch .s1 _ _  ->  "+
      "laufeBisSymbol("+statePref()+"Run2, L, _, 0, "+statePref()+"NoBranchExe) .s1 _ _ : L O O;\n";
    // Branch springt zur Anweisung gotoNr
    // NoBranch geht zur nächsten Anweisung
    s = s + statePref()+"BranchExe _ _ _  ->  "+prg.getFirstStateOf(gotoNr)+" _ _ _ : R O O;\n";
    s = s + statePref()+"NoBranchExe _ _ _  ->  "+prg.getFirstStateOf(instructionNumber+1)+" _ _ _ : R O O;\n";
    return s;
  }


  @Override public String getStartState() {
    return  getFirstStateOfCodeMovingHeadToRegEntry(ramInstructionType+"S", compareReg);
  }

  
  @Override public boolean isGotoInstruction(){  return true; } 


  
}
