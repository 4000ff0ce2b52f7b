package tm.ramcompiler;

public class MoveToIndirect extends RamInstruction{
  private int sourceReg,  destReg;

  public MoveToIndirect(int number, int dest, int source){
    super(number, "moveToIndirect");
    this.sourceReg = source;
    this.destReg = dest;
  }


  
  
  /**
   * The value is fetched into tape 3 first because tape 2 is later needed for the register number
   * read from destReg. insert then writes tape 3 into the register that number names.
   */
  @Override public String getTMCode(){
    String s="";
    // hole den Wert von sourceReg, wird auf Band 3 geschrieben 
    s = s + codeForMovingHeadToRegEntry(ramInstructionType+"S1", this.sourceReg, statePref()+"GetSource1");
    // Copy index 2 is tape 3, since indices count from 0.
    s = s +  "copy("+statePref()+"GetSource1, R, R, r, 0, 2, "+statePref()+"GotSource1)\n";
    // Ich steh auf dem token .s1 merke es
    s = s + statePref()+"GotSource1 .s1 _ .s3  ->  laufeBisSymbol("+statePref()+"Run1, L, _, 0, "+statePref()+"WB1) "+
      ".s1 _ .s3 : L O R;\n";

    // Auf Band drei steht nun s3 und gehe zu destReg (Feststellen des Zielregisters)
    String connectionState = getFirstStateOfCodeMovingHeadToRegEntry(this.ramInstructionType+"S2", this.destReg);
    // One transition both steps tape 1 off its blank and starts running tape 3 left, so the
    // destReg lookup follows without an extra step.
    s = s + statePref()+"WB1 _ _ _  ->  laufeBisSymbol("+statePref()+"Run2, L, _, 2, "+connectionState+") "+
      "_ _ _ : R O L;\n";

    // hole den Inhalt von destReg (auf Band 2)
    s = s + codeForMovingHeadToRegEntry(this.ramInstructionType+"S2", destReg, statePref()+"GetSource2");
    s= s + "copy("+statePref()+"GetSource2, R, R, r, 0, 1, "+statePref()+"GotSource2)\n";
    
    // Auf Band 2 befindet sich die Nummer des Zielregisters
    s = s + statePref()+"GotSource2 .s1 .s2 _  ->  laufeBisSymbol("+statePref()+"Run3, L, _, 0, "+statePref()+"WB2) "+
      ".s1 .s2 _ : L R O;\n";

    // laufe auf Band 2 zurück an den Anfang des kopierten Werts
    s = s + statePref()+"WB2 _ _ _  ->  laufeBisSymbol("+statePref()+"Run4, L, _, 1, "+statePref()+"WB3) "+
      "_ "+REG_ENTRY_SYM+" _ : O L O;\n";

    // Auf dem Band 2 steht nun die Nummer des gewünschten Registers
    connectionState = getFirstStateOfCodeForMovingHeadToRegEntryGivenByPositionOnTape1(this.ramInstructionType+"S3");
    // Writes r before the number on tape 2, whose end WB2 marked with c, so the lookup by tape
    // position can read it.
    s = s + statePref()+"WB3 _ _ _  -> "+connectionState+" _ "+REG_NR_SYM+" _ : R O O;\n";
    

    // ich gehe an den RegEintrag des Zielregisters und schreibe den Wert von Band 3 hinein
    s = s +  codeForMovingHeadToRegEntryGivenByPositionOnTape1(this.ramInstructionType+"S3", statePref()+"OnDest");
    
    s = s + statePref()+"OnDest .s1 _ _  ->  insert("+statePref()+"Insert, r, 0, 2, 1, "+getEndState()+") "+
                ".s1 _ _ : O O R;\n";
    return s;
  }
  
  
  /**
   * Must match the first emitted state, which is the sourceReg lookup.
   */
  @Override public String getStartState() {
    return getFirstStateOfCodeMovingHeadToRegEntry(ramInstructionType+"S1", this.sourceReg);
  }
  
  
  @Override public boolean isGotoInstruction(){  return false; }



  
}
