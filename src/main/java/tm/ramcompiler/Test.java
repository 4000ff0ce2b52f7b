/*
 * Builds Turing-machine programs, one per RAM command and in compilationTest for a whole RAM
 * program, then compiles them and runs them. Each per-command test joins four parts in order: a
 * header from TemplateLoader.getHeaderFor, the text of the template file, a main function wrapping
 * the command's getTMCode output, and the string-writing functions of that command class. The text
 * goes to JalteRixCompiler.getProgramForString. Its explicit TM is given the command's start and
 * end states before a GraphicalTMViewer is attached and input is stepped or run. Any exception
 * ends only the test that threw it, and its stack trace is printed to standard error.
 */
package tm.ramcompiler;

import tm.GraphicalTMViewer;
import tm.TM;

import jalterix.JalteRixCompiler;
import jalterix.parser.JalteRixProgram;

/**
 * A test class that is used to test the ram compiler
 */
public class Test{
    

    /**
     * This tests a constant assignment
     */
    public static void constantAssignmentTest(){
        // Every failure below lands in the catch at the end of this method, such as an IOException
        // when the template file cannot be read or the RuntimeException getHeaderFor throws for a
        // symbol that is not exactly one character.
        try{
            ConstantAssignment ct = new ConstantAssignment(2, 13,100);
            
            //get the templates and the header with the templates file and the alphabet
            TemplateLoader tl = new TemplateLoader("tmQuellen/Templates.tms");
            // getHeaderFor(3, "0", "1", "#", "c", "r") yields "tapecount 3\nalphabet {0, 1, #, c,
            // r}\n\n". Each symbol is followed by ", ", and the last two characters are cut off
            // before the closing brace. Only this test adds "#" to the alphabet.
            String program = tl.getHeaderFor(3, "0", "1", "#", "c", "r");
            // The template text follows the header unchanged, so main and the command code below
            // come after it in the program.
            program += tl.getTemplates();
            
            //start of the main function
            program += "function main() {\n";
            // The command's code becomes the body of main; the brace on the next line closes the
            // function opened just above.
            program += ct.getTMCode();
            program += "}\n\n";
            
            // This is called on the class rather than on ct, and after getTMCode, as in every
            // command test here; its functions are placed after main.
            program += ConstantAssignment.getCodeForAllUsedStringWritingFunctions();
            
            // The whole generated program is printed before compiling, and a dashed line separates
            // it from the machine printed later.
            System.out.println(program);
            System.out.println("------------------------------------------------------------------------------");

            
            // Compiles the assembled text; the second argument is "A" here and "B" in every other
            // test.
            JalteRixProgram prg = JalteRixCompiler.getProgramForString(program,"A");
        
            // The explicit machine gets the command's own start and end states, so a run begins
            // and stops at the boundary of this one command.
            TM m = prg.getExplicitTM();
            m.setStartZustand(ct.getStartState());
            m.setEndZustand(ct.getEndState());
            System.out.println(m);

            // The viewer is given the machine's tape count from getAnzahlArbeitsbaender rather
            // than a fixed number.
            GraphicalTMViewer viewer = new GraphicalTMViewer(40,2000,-1,-1,m.getAnzahlArbeitsbaender(),0);
            // The viewer is attached before stepping starts, so every step of the run is shown.
            m.setViewer(viewer);
            // Stepping starts on this input, which uses only 0, 1, c and r from the declared
            // alphabet.
            viewer.startStepping("r1001c"+"10111r1011c1110r");
        }
        catch(Exception ex){
            // The trace goes to standard error and the method returns normally, so a caller such
            // as main keeps running.
            ex.printStackTrace(System.err);
        }
    }
    
    

    
    
    /**
     * This tests a direct move
     */
    public static void directMoveTest(){
        try{
            DirectMove ct = new DirectMove(2, 3,7);
            
            //get the templates and the header with the templates file and the alphabet
            TemplateLoader tl = new TemplateLoader("tmQuellen/Templates.tms");
            // Same header shape as the first test, but without "#": it gives tapecount 3 and
            // alphabet {0, 1, c, r}.
            String program = tl.getHeaderFor(3, "0", "1", "c", "r");
            program += tl.getTemplates();
            
            //start of the main function
            program += "function main() {\n";
            // Only the command object changes from the first test; the way the program is
            // assembled is the same.
            program += ct.getTMCode();
            program += "}\n\n";
            
            program += DirectMove.getCodeForAllUsedStringWritingFunctions();
            
            System.out.println(program);
            System.out.println("------------------------------------------------------------------------------");

            
            JalteRixProgram prg = JalteRixCompiler.getProgramForString(program,"B");
        
            TM m = prg.getExplicitTM();
            // Start and end states again come from the command object, not from fixed names.
            m.setStartZustand(ct.getStartState());
            m.setEndZustand(ct.getEndState());
            System.out.println(m);

            GraphicalTMViewer viewer = new GraphicalTMViewer(40,2000,-1,-1,m.getAnzahlArbeitsbaender(),0);
            m.setViewer(viewer);
            // The input string is split into two literals joined with +, which yields one tape
            // string.
            viewer.startStepping("r111c"+"1000000r110c1011r");
        }
        catch(Exception ex){
            ex.printStackTrace(System.err);
        }
    }
    

    

    
    /**
     * This tests a move-from-indirect
     */
    public static void moveFromIndirectTest(){
        try{
            MoveFromIndirect command = new MoveFromIndirect(5, 3,2);
            
            //get the templates and the header with the templates file and the alphabet
            TemplateLoader tl = new TemplateLoader("tmQuellen/Templates.tms");
            String program = tl.getHeaderFor(3, "0", "1", "c", "r");
            program += tl.getTemplates();
            
            //start of the main function
            program += "function main() {\n";
            // The MoveFromIndirect code fills main the same way as in the other command tests.
            program += command.getTMCode();
            program += "}\n\n";
            
            program += MoveFromIndirect.getCodeForAllUsedStringWritingFunctions();
            
            System.out.println(program);
            System.out.println("------------------------------------------------------------------------------");

            
            JalteRixProgram prg = JalteRixCompiler.getProgramForString(program,"B");
        
            TM m = prg.getExplicitTM();
            m.setStartZustand(command.getStartState());
            m.setEndZustand(command.getEndState());
            System.out.println(m);

            GraphicalTMViewer viewer = new GraphicalTMViewer(40,2000,-1,-1,m.getAnzahlArbeitsbaender(),0);
            m.setViewer(viewer);
            // The input is stepped interactively through the viewer, not run at once.
            viewer.startStepping("r11c"+"1000r10c1011r101c1r1011c11111000r");
        }
        catch(Exception ex){
            ex.printStackTrace(System.err);
        }
    }
    
    

    
    /**
     * This tests a move-to-indirect
     */
    public static void moveToIndirectTest(){
        try{
            MoveToIndirect command = new MoveToIndirect(5, 3,2);
            
            //get the templates and the header with the templates file and the alphabet
            TemplateLoader tl = new TemplateLoader("tmQuellen/Templates.tms");
            String program = tl.getHeaderFor(3, "0", "1", "c", "r");
            program += tl.getTemplates();
            
            //start of the main function
            program += "function main() {\n";
            // The MoveToIndirect code is placed in main; its constructor arguments match those of
            // moveFromIndirectTest.
            program += command.getTMCode();
            program += "}\n\n";
            
            program += MoveToIndirect.getCodeForAllUsedStringWritingFunctions();
            
            System.out.println(program);
            System.out.println("------------------------------------------------------------------------------");

            
            JalteRixProgram prg = JalteRixCompiler.getProgramForString(program,"B");
        
            TM m = prg.getExplicitTM();
            m.setStartZustand(command.getStartState());
            m.setEndZustand(command.getEndState());
            System.out.println(m);

            GraphicalTMViewer viewer = new GraphicalTMViewer(40,2000,-1,-1,m.getAnzahlArbeitsbaender(),0);
            m.setViewer(viewer);
            // This input uses only 0, 1, c and r, matching the four symbols declared in the header
            // above.
            viewer.startStepping("r1c1"+"110r11c100r10c1011r101c1r1011c11111000r100c11101001011r");
        }
        catch(Exception ex){
            ex.printStackTrace(System.err);
        }
    }
    
    
    /**
     * This tests an addition
     */
    public static void additionTest(){
        try{
            Addition command = new Addition(1, 3, 2, 5);
            
            //get the templates and the header with the templates file and the alphabet
            TemplateLoader tl = new TemplateLoader("tmQuellen/Templates.tms");
            String program = tl.getHeaderFor(3, "0", "1", "c", "r");
            program += tl.getTemplates();
            
            //start of the main function
            program += "function main() {\n";
            // Addition takes four constructor arguments, while the move and assignment commands
            // above take three.
            program += command.getTMCode();
            program += "}\n\n";
            
            program += Addition.getCodeForAllUsedStringWritingFunctions();
            
            System.out.println(program);
            System.out.println("------------------------------------------------------------------------------");

            
            JalteRixProgram prg = JalteRixCompiler.getProgramForString(program,"B");
        
            TM m = prg.getExplicitTM();
            m.setStartZustand(command.getStartState());
            m.setEndZustand(command.getEndState());
            System.out.println(m);

            GraphicalTMViewer viewer = new GraphicalTMViewer(40,2000,-1,-1,m.getAnzahlArbeitsbaender(),0);
            m.setViewer(viewer);
            // Stepping begins at once on this input.
            viewer.startStepping("r1c"+"1110r11c100r10c1011r101c10111r1011c11111000r100c11101001011r");
        }
        catch(Exception ex){
            ex.printStackTrace(System.err);
        }
    }
    
    /**
     * This tests a subtraction
     */
    public static void subtractionTest(){
        try{
            Subtraction command = new Subtraction(1, 3, 2, 5);
            
            //get the templates and the header with the templates file and the alphabet
            TemplateLoader tl = new TemplateLoader("tmQuellen/Templates.tms");
            String program = tl.getHeaderFor(3, "0", "1", "c", "r");
            program += tl.getTemplates();
            
            //start of the main function
            program += "function main() {\n";
            // Subtraction uses the same four-argument constructor shape as Addition.
            program += command.getTMCode();
            program += "}\n\n";
            
            program += Subtraction.getCodeForAllUsedStringWritingFunctions();
            
            System.out.println(program);
            System.out.println("------------------------------------------------------------------------------");

            
            JalteRixProgram prg = JalteRixCompiler.getProgramForString(program,"B");
        
            TM m = prg.getExplicitTM();
            m.setStartZustand(command.getStartState());
            m.setEndZustand(command.getEndState());
            System.out.println(m);

            GraphicalTMViewer viewer = new GraphicalTMViewer(40,2000,-1,-1,m.getAnzahlArbeitsbaender(),0);
            m.setViewer(viewer);
            // Unlike the tests above, which step through the viewer's startStepping, this one sets
            // a delay of 1 and calls run on the machine directly.
            m.setDelay(1);
            m.run("r11c"+"100r10c1r101c11111r1011c11111000r100c11101001011r");
        }
        catch(Exception ex){
            ex.printStackTrace(System.err);
        }
    }
    
    /**
     * Tests the initial code
     */
    public static void initCodeTest(){
        try{
            TemplateLoader tl = new TemplateLoader("tmQuellen/Templates.tms");
            String program = tl.getHeaderFor(3, "0", "1", "c", "r");
            program += tl.getTemplates();
            
            //start of the main function
            program += "function main() {\n";
            // No command object is used here. The two state names passed in must equal the start
            // and end states set on the machine below, and no string-writing functions are
            // appended after main.
            program += RamProg.codeForEstablishingInitialTapeSituation("starto", "wickelDieWurst");
            program += "}\n\n";
        
            System.out.println(program);
            System.out.println("------------------------------------------------------------------------------");

            
            JalteRixProgram prg = JalteRixCompiler.getProgramForString(program,"B");
        
            TM m = prg.getExplicitTM();
            // These names must match the ones passed to codeForEstablishingInitialTapeSituation
            // above; otherwise the run would not begin or stop where that code expects.
            m.setStartZustand("starto");
            m.setEndZustand("wickelDieWurst");
            System.out.println(m);

            GraphicalTMViewer viewer = new GraphicalTMViewer(40,2000,-1,-1,m.getAnzahlArbeitsbaender(),0);
            m.setViewer(viewer);
            // This input holds only 0, 1 and r; no c appears in it.
            viewer.startStepping("1001r11r100011r1r0r101");
        }
        catch(Exception ex){
            ex.printStackTrace(System.err);
        }
    }
    
    /**
     * A test for the compiler
     */
    public static void compilationTest(){
        try{
            // The second argument, "stopState", is later set as the end state, and "starto",
            // passed to getTMCode, is set as the start state, so these strings must stay in step.
            RamProg ram = new RamProg("tmQuellen/multiplication.ram", "stopState");
            // No TemplateLoader header or template text is added: the string from getTMCode is
            // printed and compiled as it is.
            String program = ram.getTMCode("starto");
            
            System.out.println(program);
            
            JalteRixProgram shortcutTM = JalteRixCompiler.getProgramForString(program,"B");
                            
            TM m = shortcutTM.getExplicitTM();
            m.setStartZustand("starto");
            m.setEndZustand("stopState");
            System.out.println(m);
                            
            GraphicalTMViewer viewer = new GraphicalTMViewer(40,2000,-1,-1,m.getAnzahlArbeitsbaender(),0);
            m.setViewer(viewer);
            // run is used here with a delay of 100, a slower setting than the 1 in
            // subtractionTest.
            m.setDelay(100);
            m.run("101101010111000001110111001r10101101");

        }
        catch(Exception ex){
            ex.printStackTrace(System.err);
        }
    }
     
    
    public static void main(String[] args){
        // Only the full compiler test runs; another test runs only if its call is added here.
        compilationTest();
    }

}
