package tm.ramcompiler;

/**
 * sumReg1 is copied to tape 3 and sumReg2 to tape 2, add combines those two tapes, and insert
 * writes the result from tape 3 into destReg.
 */
public class Addition extends RamInstruction{
  private int sumReg1, sumReg2, destReg;

  public Addition(int number, int dest, int sumReg1, int sumReg2){
    super(number, "add");
    this.destReg = dest;
    this.sumReg1 = sumReg1;
    this.sumReg2 = sumReg2;
  }


  
  
  @Override public String getTMCode(){
    String s="";
    // hole Wert von sumReg1
    s = s + codeForMovingHeadToRegEntry(ramInstructionType+"S1", sumReg1, statePref()+"GetSource1");
    // Copy index 2 is tape 3, since indices count from 0. The second source goes to index 1, so
    // each summand sits on its own tape.
    s = s + "copy("+statePref()+"GetSource1, R, R, r, 0, 2, "+statePref()+"GotSource1)\n";
    s = s + statePref()+"GotSource1 .s1 _ .s3  ->  laufeBisSymbol("+statePref()+"Run1, L, _, 0, "+statePref()+"Z) .s1 _ .s3 : L O R;\n";

    // nun zweite Quelle ----------------------------------
    String connectionState = getFirstStateOfCodeMovingHeadToRegEntry(ramInstructionType+"S2", sumReg2);

    // After tape 1 is run left to a blank, this step right starts the sumReg2 lookup from the same
    // place as the sumReg1 lookup.
    s = s + statePref()+"Z _ _ _  -> "+connectionState+" _ _ _ : R O O;\n";

    
    s = s +  codeForMovingHeadToRegEntry(ramInstructionType+"S2", sumReg2, statePref()+"GetSource2");
    s = s + "copy("+statePref()+"GetSource2, R, R, r, 0, 1, "+statePref()+"GotSource2)\n";
    // Auf Band 3 befindet sich die erste Zahl, auf Band 2 die zweite Summenzahl
    s = s + statePref()+"GotSource2 .s1 .s2 _  ->  laufeBisSymbol("+statePref()+"Run3, L, _, 0, "+statePref()+"addPrepare) .s1 .s2 _ : L R O;\n";

    // addiere die Zahlen auf Band 2 und Band 3
    s = s + statePref()+"addPrepare .s1 _ _  ->  add("+statePref()+"inAddition, 1, 2, "+statePref()+"addEnd) .s1 _ _ : O L L;\n";

    
    //schreiben an Ziel Reg, d.h. ich gehe ins Register des destReg und schreibe da das Ergebnis rein
    connectionState = getFirstStateOfCodeMovingHeadToRegEntry(ramInstructionType+"D", destReg);
    s = s + statePref()+"addEnd .s1 _ .s3  ->  "+connectionState+" .s1 _ .s3 : R O L;\n";

    // Hole ersten Eintrag von destReg, dieser Wert ist das Ziel für den Kopiervorgang  
    s = s + codeForMovingHeadToRegEntry(ramInstructionType+"D", destReg, statePref()+"OnDest");
    // von Band 3 lese den WErt und setze ihn in den ersten Eintrag dieser Register
    s = s + statePref()+"OnDest .s1 _ _  ->  insert("+statePref()+"Insert, r, 0, 2, 1, "+getEndState()+") .s1 _ _ : O O R;\n";




  
    return s;
  }
  
  /**
   * Must name the first state of the code from getTMCode, which is the sumReg1 lookup.
   */
  @Override public String getStartState(){
    return getFirstStateOfCodeMovingHeadToRegEntry(ramInstructionType+"S1", sumReg1);
  }
  
  @Override public boolean isGotoInstruction(){  return false; }



  
}
