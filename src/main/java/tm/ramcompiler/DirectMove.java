package tm.ramcompiler;

public class DirectMove extends RamInstruction{
  private int sourceReg, destReg;

  public DirectMove(int number, int dest, int source){
    super(number, "directMove");
    this.sourceReg = source;
    this.destReg = dest;
  }


  
  
  /**
   * The value travels through tape 3: it is copied from sourceReg and then inserted into destReg.
   * Tapes 1 and 3 are both run left to a blank in between.
   */
  @Override public String getTMCode(){
    String s="";
    // hole Wert von sourceReg
    s = s + codeForMovingHeadToRegEntry(ramInstructionType+"S", this.sourceReg, statePref()+"GetSource");
    // kopiere den ersten Eintrag von sourceReg auf Band 3
    s= s + "copy("+statePref()+"GetSource, R, R, r, 0, 2, "+statePref()+"GotSource)\n";
    // Ich steh auf dem token .s1 merke es
    s = s + statePref()+"GotSource .s1 _ .s3  ->  laufeBisSymbol("+statePref()+"Run1, L, _, 0, "+statePref()+"WB1) "+
      ".s1 _ .s3 : L O O;\n";

    // laufe auf Band 3 zurück an den Anfang des kopierten Werts
    s = s + statePref()+"WB1 _ _ .s3  ->  laufeBisSymbol("+statePref()+"Run2, L, _, 2, "+statePref()+"WB2) _ _ .s3 : O O L;\n";

    // Stepping right off the blank on tape 1 starts the destReg lookup from the same place as the
    // sourceReg lookup.
    s = s + statePref()+"WB2 _ _ _  ->  "+getFirstStateOfCodeMovingHeadToRegEntry(ramInstructionType+"D", this.destReg)+
      " _ _ _ : R O O;\n";
    
    // Hole ersten Eintrag von destReg, dieser Wert ist das Ziel für den Kopiervorgang  
    s = s + codeForMovingHeadToRegEntry(ramInstructionType+"D", destReg, statePref()+"OnDest");
    // von Band 3 lese den WErt und setze ihn in den ersten Eintrag dieser Register
    s = s + statePref()+"OnDest .s1 _ _  ->  insert("+statePref()+"Insert, r, 0, 2, 1, "+getEndState()+") "+
                ".s1 _ _ : O O R;\n";
    return s;
  }
  
  
  /**
   * Must match the first state of the emitted code, which is the sourceReg lookup.
   */
  @Override public String getStartState() {
    return getFirstStateOfCodeMovingHeadToRegEntry(ramInstructionType+"S", this.sourceReg);
  }
  
  
  @Override public boolean isGotoInstruction(){  return false; }



  
}
