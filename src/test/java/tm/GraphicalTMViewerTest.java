/*
 * Steps a parsed machine through a GraphicalTMViewer with simulated space-bar presses and checks
 * the state after each batch. Between batches it paints the window into an image to look for the
 * highlighted head cell. The window is found among the open frames by its title. Painting and
 * disposal run on the Swing event thread through invokeAndWait.
 */
package tm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class GraphicalTMViewerTest {

	@Test
	void spaceStepsTheMachineAndTheWindowShowsIt() throws Exception {
		TM machine = TMParser.parseFile("tmQuellen/endsInOne.tm", false);
		GraphicalTMViewer viewer = new GraphicalTMViewer(20, 400, 0, 0, 1, 0);
		machine.setViewer(viewer);
		viewer.startStepping("01");
		JFrame window = null;
		for (java.awt.Frame f : JFrame.getFrames())
			if (f.getTitle().equals("Turingmaschine #0"))
				window = (JFrame) f;
		KeyEvent space = new KeyEvent(window, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_SPACE, ' ');
		// For input 01, three presses reach q1, and three more reach qe with output 1.
		for (int i = 0; i < 3; i++)
			viewer.keyPressed(space);
		assertEquals("q1", machine.getAktZustand());
		JFrame shown = window;
		BufferedImage image = new BufferedImage(400, 60, BufferedImage.TYPE_INT_RGB);
		SwingUtilities.invokeAndWait(() -> shown.getContentPane().paint(image.getGraphics()));
		assertTrue(hasHeadHighlight(image), "the head's cell is drawn highlighted");
		for (int i = 0; i < 3; i++)
			viewer.keyPressed(space);
		assertEquals("qe", machine.getAktZustand());
		assertEquals("1", machine.getAusgabe());
		SwingUtilities.invokeAndWait(shown::dispose);
	}

	private static boolean hasHeadHighlight(BufferedImage image) {
		for (int x = 0; x < image.getWidth(); x++)
			for (int y = 0; y < image.getHeight(); y++) {
				java.awt.Color c = new java.awt.Color(image.getRGB(x, y));
				// Any pixel with strong red and green but blue below 180, a yellowish colour,
				// counts as the head highlight.
				if (c.getRed() > 200 && c.getGreen() > 200 && c.getBlue() < 180)
					return true;
			}
		return false;
	}
}
