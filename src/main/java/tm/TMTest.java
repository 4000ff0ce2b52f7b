/*
 * Manual check that builds a two-tape machine by hand and steps it in the viewer with a delay of
 * 100; the second tape only ever reads and writes the blank.
 */
package tm;

public class TMTest {

	public static void main(String[] args) {
		TM m=new TM(2,false);

		// x walks right over 0s and 1s to the blank, and y walks back turning each 1 into 0 until
		// a 0 or a blank becomes 1. z then returns left to the blank and steps right before e. If
		// the head starts on the first symbol, "10011111" becomes "10100000".
		m.addBefehl("x",
				new String[]{"0","_"},
				"x",
				new String[]{"0","_"},
				new int[]{1,1});

		m.addBefehl("x",
				new String[]{"1","_"},
				"x",
				new String[]{"1","_"},
				new int[]{1,1});

		m.addBefehl("x",
				new String[]{"_","_"},
				"y",
				new String[]{"_","_"},
				new int[]{-1,-1});

		m.addBefehl("y",
				new String[]{"0","_"},
				"z",
				new String[]{"1","_"},
				new int[]{-1,-1});

		m.addBefehl("y",
				new String[]{"1","_"},
				"y",
				new String[]{"0","_"},
				new int[]{-1,-1});

		m.addBefehl("y",
				new String[]{"_","_"},
				"e",
				new String[]{"1","_"},
				new int[]{0,0});

		m.addBefehl("z",
				new String[]{"0","_"},
				"z",
				new String[]{"0","_"},
				new int[]{-1,-1});

		m.addBefehl("z",
				new String[]{"1","_"},
				"z",
				new String[]{"1","_"},
				new int[]{-1,-1});

		m.addBefehl("z",
				new String[]{"_","_"},
				"e",
				new String[]{"_","_"},
				new int[]{1,1});

		m.setStartZustand("x");
		m.setEndZustand("e");

		GraphicalTMViewer viewer=new GraphicalTMViewer(40,1000,2100,500,2,0);
		m.setViewer(viewer);
		m.setDelay(100L);
		viewer.startStepping("10011111");

	}

}
