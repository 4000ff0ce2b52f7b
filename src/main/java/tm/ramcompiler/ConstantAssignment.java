/*
 * Emits TM code that loads a constant into register regNumber. The head is moved to the register's
 * entry, and that move ends in the start state of the writer for the constant's binary digits. The
 * written digits are run back left to the blank on the second tape, and insert then completes the
 * store before reaching the end state.
 */
package tm.ramcompiler;

import java.math.BigInteger;

public class ConstantAssignment extends RamInstruction{
  private BigInteger myConst;
  private int regNumber;
  
  
  public ConstantAssignment(int instructionNumber, int regNumber, BigInteger constant){
    super(instructionNumber, "loadConstant");
    this.myConst = constant;
    this.regNumber = regNumber;
  }

  /**
   * The int passes through its decimal text, so 7 becomes BigInteger 7.
   */
  public ConstantAssignment(int instructionNumber, int regNumber, int constant){
    super(instructionNumber, "loadConstant");
    this.myConst = new BigInteger(constant+"");
    this.regNumber = regNumber;
  }



  
  @Override public String getTMCode(){
    String s="";
    // Gehe an Registereintrag regNumber und schreibe dort die den Token für myConst
    s = s + codeForMovingHeadToRegEntry(ramInstructionType, this.regNumber,
                                        getFirstStateOfFuncThatWritesStringOnTape(statePref(), myConst.toString(2)));
    
    // toString(2) yields the digits written, so 5 gives 101, the same string used for the writer's
    // start state above.
    s = s + getFunCallToWriteStringOnTape(statePref(), myConst.toString(2), statePref()+"ConstWritten", 1)+"\n";
    s = s + statePref()+"ConstWritten .s1 _ _  ->  laufeBisSymbol("+statePref()+"CWBack"+", L, _, 1, "+
    statePref()+"ConstPrepared"+") .s1 _ _ : O L O;\n";




    // Ich steh auf dem token .s1 merke es
    s = s + statePref()+"ConstPrepared .s1 _ _  ->   insert("+statePref()+"Insert, r, 0, 1, 2, "+getEndState()+") "+
          " .s1 _ _ : O R O;\n";


    
    return s;
  }
  
  
  /**
   * Uses the same prefix without suffix as getTMCode, so the start state matches the first emitted
   * move state.
   */
  @Override public String getStartState() {
    return getFirstStateOfCodeMovingHeadToRegEntry(ramInstructionType, this.regNumber); 
  }
  
  
  @Override public boolean isGotoInstruction(){  return false; }



  
}
