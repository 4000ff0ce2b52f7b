import de.zenvano.jam.gui.JamApplet;

/**
 * Does an applet host's part for JamApplet, since this Java has no applet viewer:
 * creates the applet and calls init() and start(), which open JAM's main window.
 */
public class JamAppletHost {
	public static void main(String[] args) {
		JamApplet applet = new JamApplet();
		applet.init();
		applet.start();
	}
}
