package tm;

import javax.swing.SwingUtilities;

/**
 * Fuehrt Zeichenarbeit auf dem Swing-Thread aus.
 */
public class SwingPort {

	/**
	 * Auf dem Swing-Thread sofort und in Reihenfolge, sonst wird die Arbeit dort eingereiht.
	 */
	public static void sendToSwing(Runnable work) {
		if (SwingUtilities.isEventDispatchThread())
			work.run();
		else
			SwingUtilities.invokeLater(work);
	}
}
