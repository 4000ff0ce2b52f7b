/*
 * Manual drivers that compile a .tms source from tmQuellen into a JalteRixProgram and convert it
 * to an explicit TM. Each one sets the start and end state names, prints the machine, attaches a
 * GraphicalTMViewer and steps it on a fixed input. All four tests follow this same order. main
 * runs only PALTest.
 */
package jalterix;

import tm.GraphicalTMViewer;
import tm.TM;

import jalterix.parser.JalteRixProgram;

public class Test {
	
	public static void PALTest() {
		try {
			JalteRixProgram prg = JalteRixCompiler.getProgramForFile("tmQuellen/PAL.tms");
			TM m = prg.getExplicitTM();
			m.setStartZustand("z0");
			m.setEndZustand("end");
			System.out.println(m);
			// The fifth viewer argument comes from m.getAnzahlArbeitsbaender(), so it follows
			// whatever machine was compiled.
			GraphicalTMViewer viewer = new GraphicalTMViewer(40, 2000, -1, -1, m.getAnzahlArbeitsbaender(), 0);
			m.setViewer(viewer);
			viewer.startStepping("100011111100111111001111110001");
			
		}
		catch (Exception e) {
			// Any exception, including parse errors from the compiler or I/O errors reading the
			// file, is printed to stderr, and the method returns without rethrowing.
			e.printStackTrace(System.err);
		}
	}
	
	public static void AddTest() {
		try {
			JalteRixProgram prg = JalteRixCompiler.getProgramForFile("tmQuellen/add.tms");
			TM m = prg.getExplicitTM();
			m.setStartZustand("cp");
			m.setEndZustand("additionFinished");
			System.out.println(m);
			GraphicalTMViewer viewer = new GraphicalTMViewer(40, 2000, -1, -1, m.getAnzahlArbeitsbaender(), 0);
			m.setViewer(viewer);
			viewer.startStepping("0#0");
			
		}
		catch (Exception e) {
			e.printStackTrace(System.err);
		}
	}
	public static void FindTest() {
		try {
			JalteRixProgram prg = JalteRixCompiler.getProgramForFile("tmQuellen/find.tms");
			TM m = prg.getExplicitTM();
			m.setStartZustand("cp");
			m.setEndZustand("ende");
			System.out.println(m);
			GraphicalTMViewer viewer = new GraphicalTMViewer(40, 2000, -1, -1, m.getAnzahlArbeitsbaender(), 0);
			m.setViewer(viewer);
			viewer.startStepping("1101#011100110");
			
		}
		catch (Exception e) {
			e.printStackTrace(System.err);
		}
	}
	public static void InsertTest() {
		try {
			JalteRixProgram prg = JalteRixCompiler.getProgramForFile("tmQuellen/insert.tms");
			TM m = prg.getExplicitTM();
			m.setStartZustand("cp");
			m.setEndZustand("feddisch");
			System.out.println(m);
			GraphicalTMViewer viewer = new GraphicalTMViewer(40, 2000, -1, -1, m.getAnzahlArbeitsbaender(), 0);
			m.setViewer(viewer);
			viewer.startStepping("1111#r1001c0000r10c10011");
			
		}
		catch (Exception e) {
			e.printStackTrace(System.err);
		}
	}
	public static void main(String[] args) {
		PALTest();
	}
}
