package tm.ramcompiler;

public class MoveFromIndirect extends RamInstruction{
  private int sourceReg,  destReg;

  public MoveFromIndirect(int number, int dest, int source){
    super(number, "moveFromIndirect");
    this.sourceReg = source;
    this.destReg = dest;
  }


  
  
  /**
   * The value of sourceReg is a register number. It is copied to tape 2, ended with c and preceded
   * by r, and then used to find that register. That register's value is copied to tape 3 and
   * finally inserted into destReg.
   */
  @Override public String getTMCode(){
    String s="";
    // ich setze den Wert des Registers sourceReg nach Band 2, erster Eintrag
    s = s + codeForMovingHeadToRegEntry(ramInstructionType+"S1", this.sourceReg, statePref()+"GetSource1");


    // Auf Band 2 befindet sich der erste Eintrag dieses Registers
    s= s + "copy("+statePref()+"GetSource1, R, R, r, 0, 1, "+statePref()+"GotSource1)\n";
    // Ich steh auf dem token auf Band 1
    s = s + statePref()+"GotSource1 .s1 .s2 _  ->  laufeBisSymbol("+statePref()+"Run1, L, _, 0, "+statePref()+"WB1) "+
      ".s1 .s2 _ : L R O;\n";

    // laufe auf Band 2 zurück an den Anfang des kopierten Werts
    s = s + statePref()+"WB1 _ _ _  ->  laufeBisSymbol("+statePref()+"Run2, L, _, 1, "+statePref()+"WB2) "+
      "_ "+REG_ENTRY_SYM+" _ : O L O;\n";

    // Auf Band 2 steht nun die Nummer des Registers, dessen Wert zu holen ist
    s = s + statePref()+"WB2 _ _ _  -> "+this.getFirstStateOfCodeForMovingHeadToRegEntryGivenByPositionOnTape1(this.ramInstructionType+"S2")+
      " _ "+REG_NR_SYM+" _ : R O O;\n";
    // gehe an das Register, dessen Nummer auf Band 2 steht
    s = s +  codeForMovingHeadToRegEntryGivenByPositionOnTape1(ramInstructionType+"S2", statePref()+"GetSource2");

    
    // hole den ersten Wert auf das 3. Band
    s= s + "copy("+statePref()+"GetSource2, R, R, r, 0, 2, "+statePref()+"GotSource2)\n";
    // Ich steh auf dem token .s1 merke es
    s = s + statePref()+"GotSource2 .s1 _ .s3  ->  laufeBisSymbol("+statePref()+"Run3, L, _, 0, "+statePref()+"WB3) "+
      ".s1 _ .s3 : L O O;\n";

    // laufe auf Band 3 zurück an den Anfang des kopierten Werts
    s = s + statePref()+"WB3 _ _ .s3  ->  laufeBisSymbol("+statePref()+"Run4, L, _, 2, "+statePref()+"WB4) _ _ .s3 : O O L;\n";

    // Tapes 1 and 3 have both been run left to a blank. Stepping right on tape 1 starts the
    // destReg lookup from the left end.
    s = s + statePref()+"WB4 _ _ _  ->  "+getFirstStateOfCodeMovingHeadToRegEntry(ramInstructionType+"D", this.destReg)+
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
    return getFirstStateOfCodeMovingHeadToRegEntry(ramInstructionType+"S1", this.sourceReg);
  }
  
  
  @Override public boolean isGotoInstruction(){  return false; }



  
}
