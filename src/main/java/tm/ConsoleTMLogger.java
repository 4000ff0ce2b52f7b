/*
 * Prints the state and a ten-cell window of tape 0 around the head, with a caret under the head
 * cell.
 */
package tm;

public class ConsoleTMLogger extends TMViewer {
	private static final String ZELLTRENNER = "|";

	private String getKopfumgebung(int size) {
		String s = ZELLTRENNER;
		for (int i = 0; i < size; i++)
			s += myTM.getAktArbeitsbandSymbol(0, -size / 2 + i) + ZELLTRENNER;
		return s;
	}

	private String getKopfpositionInUmgebung(int size) {
		// With size 10 this is 11 spaces: one-character cells take two columns, so the head cell
		// (offset 0, i = 5) sits at column 11.
		return repeatString(" ", (size / 2 * 2) + 1) + "^";
	}

	@Override
	public void showConfig() {
		int size = 10;
		System.out.println("Zustand: " + myTM.getAktZustand());
		System.out.println(getKopfumgebung(size));
		System.out.println(getKopfpositionInUmgebung(size));
	}

	private String repeatString(String s, int t) {
		String k = "";
		for (int i = 0; i < t; i++) {
			k += s;
		}
		return k;
	}

}
