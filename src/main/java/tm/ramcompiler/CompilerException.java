/*
 * Checked exception with a message, declared by the code-generating getTMCode methods.
 */
package tm.ramcompiler;

public class CompilerException extends Exception{
  private static final long serialVersionUID = 6818138296573710005L;

  public CompilerException(String msg){
    super(msg);
  }
}
