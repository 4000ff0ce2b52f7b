/*
 * Unconditional jump: one transition from statePref(), reading REG_NR_SYM on tape 1, hands control
 * to instruction gotoNr's start state without moving any head.
 */
package tm.ramcompiler;

public class GotoInstruction extends RamInstruction{
  private RamProg prg;
  private int gotoNr;
  
  public GotoInstruction(int number, int gotoNr, RamProg prg){
    super(number, "goto");
    this.prg = prg;
    this.gotoNr = gotoNr;
  }


  @Override public String getTMCode() throws CompilerException{
    String s="";
    s = s + statePref()+" "+REG_NR_SYM+" _ _  ->  "+prg.getFirstStateOf(gotoNr)+" "+REG_NR_SYM+" _ _ : O O O;\n";
    return s;
  }
  
  
  /**
   * The single transition's source state is the start state.
   */
  @Override public String getStartState(){  return statePref();  }
  
  
  @Override public boolean isGotoInstruction(){return true;  }



  
}
