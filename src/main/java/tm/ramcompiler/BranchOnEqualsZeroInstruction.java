/*
 * Emits the TM transitions for a conditional jump on register compareReg. The head is first moved
 * onto that register's entry. The first symbol read there selects Branch on 0 or NoBranch on 1.
 * Either way tape 1 is run left to the blank and stepped right, and control then passes to the
 * start state of instruction gotoNr or of the next instruction, both looked up through prg.
 */
package tm.ramcompiler;

public class BranchOnEqualsZeroInstruction extends RamInstruction{
  private RamProg prg;
  private int gotoNr, compareReg;
  
  public BranchOnEqualsZeroInstruction(int number, int compareReg, int gotoNr, RamProg prg){
    super(number, "gotoOnEquals0");
    this.prg = prg;
    this.gotoNr = gotoNr;
    this.compareReg = compareReg;
  }


  @Override public String getTMCode() throws CompilerException{
    String s ="";
    s = s + codeForMovingHeadToRegEntry(ramInstructionType+"S", this.compareReg, statePref()+"AtSource");
    s= s + statePref()+"AtSource 0 _ _   ->  "+statePref()+"Branch 0 _ _ : L O O;\n";
    s= s + statePref()+"AtSource 1 _ _   ->  "+statePref()+"NoBranch 1 _ _ : L O O;\n";
    s= s + statePref()+"Branch .s1 _ _  ->  "+
      "laufeBisSymbol("+statePref()+"Run1, L, _, 0, "+statePref()+"BranchExe) .s1 _ _ : L O O;\n";
    s= s + statePref()+"NoBranch .s1 _ _  ->  "+
      "laufeBisSymbol("+statePref()+"Run2, L, _, 0, "+statePref()+"NoBranchExe) .s1 _ _ : L O O;\n";
    // Branch springt zur Anweisung gotoNr
    // NoBranch geht zur nächsten Anweisung
    s = s + statePref()+"BranchExe _ _ _  ->  "+prg.getFirstStateOf(gotoNr)+" _ _ _ : R O O;\n";
    // Falls through to the instruction numbered one higher than this one.
    s = s + statePref()+"NoBranchExe _ _ _  ->  "+prg.getFirstStateOf(instructionNumber+1)+" _ _ _ : R O O;\n";
    return s;
  }
  
  
  @Override public String getStartState() {
    return  getFirstStateOfCodeMovingHeadToRegEntry(ramInstructionType+"S", compareReg);
  }
  
  
  @Override public boolean isGotoInstruction(){  return true; }



  
}
