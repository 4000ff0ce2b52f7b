/*
 * Drives MainFrame by clicking menu items on the Swing thread and editing the program text. A
 * daemon thread meanwhile polls every 50 ms for showing option dialogs. It records each message,
 * fills input dialogs with the current arguments string and confirms them. Tests wait up to about
 * 10 seconds for a recorded message containing a given text. Each test gets a fresh frame in open,
 * and close disposes it and stops the polling loop.
 */
package de.zenvano.jam.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Drives MainFrame through its menus; dialogs are answered by a background thread. */
class MainFrameTest {

	private MainFrame frame;
	private JTextPane editor;
	/**
	 * The answering thread appends while the test thread iterates in awaitMessage, so a
	 * copy-on-write list avoids concurrent modification.
	 */
	private final List<String> messages = new CopyOnWriteArrayList<>();
	/**
	 * Written by the test thread and read by the answering thread, hence volatile.
	 */
	private volatile String arguments = "";
	private volatile boolean running = true;

	@BeforeEach
	void open() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			frame = new MainFrame(false);
			frame.setVisible(true);
			editor = find(frame, JTextPane.class);
		});
		Thread answerer = new Thread(this::answerDialogs);
		// A daemon thread cannot keep the JVM alive if its loop is still running.
		answerer.setDaemon(true);
		answerer.start();
	}

	@AfterEach
	void close() throws Exception {
		running = false;
		SwingUtilities.invokeAndWait(() -> frame.dispose());
	}

	private void answerDialogs() {
		while (running) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					JOptionPane pane = find((JDialog) w, JOptionPane.class);
					// A value of UNINITIALIZED_VALUE means the pane has not been answered yet.
					if (pane != null && pane.getValue() == JOptionPane.UNINITIALIZED_VALUE) {
						messages.add(String.valueOf(pane.getMessage()));
						// The pane is changed on the Swing thread; the input value is set before
						// the value, because setting the value ends the dialog.
						SwingUtilities.invokeLater(() -> {
							if (pane.getWantsInput())
								pane.setInputValue(arguments);
							pane.setValue(JOptionPane.OK_OPTION);
						});
					}
				}
			}
			sleep(50);
		}
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// Restores the interrupt flag that Thread.sleep cleared.
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Depth-first search returning the first component of the type, or null if there is none.
	 */
	private static <T> T find(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				return type.cast(child);
			if (child instanceof Container) {
				T found = find((Container) child, type);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	private JMenuItem item(String text) {
		JMenuBar bar = frame.getJMenuBar();
		for (int i = 0; i < bar.getMenuCount(); i++)
			for (int j = 0; j < bar.getMenu(i).getItemCount(); j++) {
				JMenuItem item = bar.getMenu(i).getItem(j);
				// Null items, which JMenu returns for separators, are skipped.
				if (item != null && item.getText().equals(text))
					return item;
			}
		throw new AssertionError("no menu item " + text);
	}

	private void click(String text) throws Exception {
		// If the action shows a modal dialog, invokeAndWait only returns once the answering thread
		// has closed it.
		SwingUtilities.invokeAndWait(() -> item(text).doClick());
	}

	private void setProgram(String program) throws Exception {
		SwingUtilities.invokeAndWait(() -> editor.setText(program));
	}

	private String awaitMessage(String part) {
		// 200 polls of 50 ms give about 10 seconds.
		for (int i = 0; i < 200; i++) {
			for (String m : messages)
				if (m.contains(part))
					return m;
			sleep(50);
		}
		throw new AssertionError("no dialog with " + part + " in " + messages);
	}

	@Test
	void fontItemsChangeEditorFont() throws Exception {
		float size = editor.getFont().getSize2D();
		click("Larger Font");
		assertTrue(editor.getFont().getSize2D() > size);
		click("Smaller Font");
		click("Smaller Font");
		assertTrue(editor.getFont().getSize2D() < size);
	}

	@Test
	void runFastShowsResult() throws Exception {
		// The program adds R1 to R0 and stops, so the arguments 6 and 7 should return 13.
		setProgram("0 R0 <- R0 + R1\n1 STOP\n");
		arguments = "6 7";
		click("Initialize RAM");
		click("Run Fast");
		assertTrue(awaitMessage("Return value").contains("Return value: 13"));
	}

	@Test
	void initializeAfterTerminateOfAnotherProgram() throws Exception {
		setProgram("0 GOTO 1\n1 GOTO 1\n");
		click("Initialize RAM");
		click("Run Slow");
		// The pause lets the slow run step through the endless loop before it is terminated.
		sleep(1200);
		click("Terminate");
		sleep(700);
		// the stopped run leaves no instruction marked
		StyledDocument doc = editor.getStyledDocument();
		for (int i = 0; i < doc.getLength(); i++)
			assertNotEquals(Color.YELLOW, StyleConstants.getBackground(doc.getCharacterElement(i).getAttributes()));
		setProgram("0 STOP\n");
		click("Initialize RAM");
		assertTrue(item("One Step").isEnabled());
		click("One Step");
		// Only the first 44 characters are compared, up to Dyadic: .
		assertEquals("Machine terminated.\nReturn value: 0\nDyadic: ", awaitMessage("Return value").substring(0, 44));
	}
}
