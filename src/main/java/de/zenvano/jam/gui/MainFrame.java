/*
 * Provides the main window of a RAM interpreter: an editor for program text on the left, a
 * registers table and a syntax-error table on the right, and menus for file handling, running the
 * machine, Gödelization and font size. Building the machine parses the editor text, asks for the
 * input registers and creates an Interpreter, which can then be stepped by hand or run by a
 * background thread. That thread is this frame's own run method; it and the synchronized menu
 * handlers share the interpreter, thread and flag fields under the frame's lock. All table and
 * document updates from the thread are posted back to the Swing event thread.
 */
package de.zenvano.jam.gui;

import de.zenvano.jam.DyaHelper;
import de.zenvano.jam.Instruction;
import de.zenvano.jam.Interpreter;
import de.zenvano.jam.Parser;
import de.zenvano.jam.Registers;
import de.zenvano.jam.SyntaxErrorException;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.math.BigInteger;
import java.util.Enumeration;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.plaf.FontUIResource;

/**
 * The frame is its own Runnable so that the background thread can step the shared interpreter
 * while holding the same lock as the menu handlers.
 */
public class MainFrame extends JFrame implements Runnable {
	private static final int WIDTH = 700;
	private static final int HEIGHT = 500;
	private boolean isApplet;
	private JTextPane ramCodeTextPane;
	private HighlightedDocument ramCodeDocument;
	private RegistersTable registersTable;
	private ErrorTable errorTable;
	private JSplitPane leftSplitPane;
	private JSplitPane rightSplitPane;
	private Interpreter interpreter;
	private Thread backgroundThread;
	/**
	 * Set by Break and read by the background loop under the frame's lock; the loop returns at its
	 * next check once this is true.
	 */
	private boolean terminateBackgroundThread;
	/**
	 * Chooses between a 500 ms pause with full display after each step (true) and a 1 ms pause
	 * with only occasional refreshes (false).
	 */
	private boolean backgroundThreadSlow;
	private File currentFile;
	/**
	 * Start directory for the file choosers; updated by Open and by Save As.
	 */
	private File currentDir;
	private JMenuItem menuItemBuildRAM;
	private JMenuItem menuItemOneStep;
	private JMenuItem menuItemRunSlow;
	private JMenuItem menuItemRunFast;
	private JMenuItem menuItemHalt;
	private JMenuItem menuItemTerminate;

	
	/**
	 * Posted to the event thread so that the registers table and code highlighting are changed
	 * only there, never from the background thread.
	 */
	class GUIUpdater implements Runnable {
		private RegistersTable table;
		private int instrReg;
		private BigInteger[] dataRegs;
		private HighlightedDocument ramCodeDocument;
		private boolean slow;
		
		/** construct an updater that refreshes the table and marks the current instruction */
		public GUIUpdater(RegistersTable table,HighlightedDocument ramCodeDocument,int instrReg) {
			this.table = table;
			this.instrReg = instrReg;
			this.ramCodeDocument = ramCodeDocument;
			this.dataRegs = null;
		}
		/** construct an updater that updates the table (and optionally the document) */
		public GUIUpdater(RegistersTable table,int instrReg,BigInteger[] dataRegs,
				HighlightedDocument ramCodeDocument,boolean slow) {
			this.table = table;
			this.instrReg = instrReg;
			this.dataRegs = dataRegs;
			this.ramCodeDocument = ramCodeDocument;
			this.slow = slow;
		}
		public void run() {
			// A null dataRegs marks the refresh-only form built by the first constructor: redraw
			// the whole table and mark instrReg.
			if (this.dataRegs == null) {
				table.doUpdate();
				ramCodeDocument.setCurrentInstruction(instrReg);
			}
			else {
				// In slow mode each step is shown and its instruction marked; in fast mode the
				// step is only recorded and the marker is left alone.
				if (slow) {
					table.executedStep(instrReg,dataRegs);
					ramCodeDocument.setCurrentInstruction(instrReg);
				}
				else {
					table.executedStepNoShow(instrReg,dataRegs);
				}
			}
		}
	}

	private void setCurrentFile(File file) {
		this.currentFile = file;
		this.ramCodeDocument.setUnchanged();
		setJAMTitle();
	}
	private void setJAMTitle() {
		// A trailing " *" in the title shows that the editor holds unsaved changes.
		String star = ramCodeDocument.isChanged()?" *":"";
		if (currentFile == null)
			setTitle("JAM - Java RAM Interpreter - Unnamed" + star);
		else
			setTitle("JAM - Java RAM Interpreter - " + currentFile.getAbsolutePath() + star);
	}
	/**
	 * Returns true when there are no unsaved changes or the user picks Continue (option 0);
	 * Cancel, the default button, or closing the dialog (-1) returns false.
	 */
	private boolean askToSave() {
		if (!ramCodeDocument.isChanged()) return true;
		Object[] options = {"Continue","Cancel"};
		int choice = JOptionPane.showOptionDialog(this,
			"File not saved, changes are lost!\nContinue?", "Warning",
			JOptionPane.DEFAULT_OPTION,JOptionPane.WARNING_MESSAGE,null,options,options[1]);
		if (choice == 0) return true;
		else return false;
	}

	public void openFile(File file) {
		class LaterOpener implements Runnable {
			private File file;
			public LaterOpener(File file) { this.file = file; }
			public void run() { MainFrame.this.openFileInternal(this.file); }
		}
		// Deferred to the event thread so this public entry point can be called from outside it
		// without touching Swing components directly.
		SwingUtilities.invokeLater(new LaterOpener(file));
	}
	private synchronized void openFileInternal(File file) {
		BufferedReader reader;
		try {
			// If the file cannot be opened or read, a dialog is shown and the editor, interpreter
			// and current file stay as they were.
			reader = new BufferedReader(new FileReader(file));
		}
		catch (Exception exc) {
			JOptionPane.showMessageDialog(this,"Error opening file:\n" + exc.toString());
			return;
		}
		StringBuffer buf = new StringBuffer();
		try {
			String line;
			// Each line is re-joined with "\n", so the editor always sees "\n" line ends whatever
			// the file used.
			while ((line = reader.readLine()) != null) {
				buf.append(line);
				buf.append("\n");
			}
		}
		catch (IOException exc) {
			JOptionPane.showMessageDialog(this,"Error reading file:\n" + exc.toString());
			return;
		}
		finally {
			try { reader.close(); }
			catch (IOException exc) {}
		}
		// A running machine is discarded only after the whole file was read, so a failed open
		// leaves it untouched.
		if (this.interpreter != null) destroyInterpreter();
		this.currentDir = file.getParentFile();
		ramCodeTextPane.setText(buf.toString());
		ramCodeDocument.setUnchanged();
		setCurrentFile(file);
	}

	public void saveFile(File file) {
		class LaterSaver implements Runnable {
			private File file;
			public LaterSaver(File file) { this.file = file; }
			public void run() { MainFrame.this.saveFileInternal(this.file); }
		}
		// Like openFile, the write is moved onto the event thread.
		SwingUtilities.invokeLater(new LaterSaver(file));
	}
	private void saveFileInternal(File file) {
		PrintWriter writer;
		try {
			writer = new PrintWriter(new BufferedWriter(new FileWriter(file)));
		}
		catch (Exception exc) {
			JOptionPane.showMessageDialog(this,"Error opening file:\n" + exc.toString());
			return;
		}
		String text = ramCodeTextPane.getText();
		int len = text.length();
		// Writes the editor text one "\n"-separated piece at a time with println, so the file gets
		// the platform line separator. For "a\nb" (len 3): piece 0..1 is "a", offset becomes 2, no
		// further newline gives "b", offset 4 ends the loop; a trailing "\n" adds no extra empty
		// line.
		int offset = 0,nextNewLine;
		while (offset < len) {
			if ((nextNewLine = text.indexOf('\n',offset)) < 0) nextNewLine = len;
			writer.println(text.substring(offset,nextNewLine));
			offset = nextNewLine + 1;
		}
		writer.close();
		// PrintWriter does not throw on write failures, so checkError is the only way to learn
		// that the save failed; the current file is then left unchanged.
		if (writer.checkError()) {
			JOptionPane.showMessageDialog(this,"Error writing file.");
			return;
		}
		setCurrentFile(file);
	}

	private Registers askForArguments() {
		String argStr = JOptionPane.showInputDialog(this,
				"Please enter the arguments for the RAM.");
		// Cancelling the dialog returns null, which callers treat as "do not start".
		if (argStr == null) return null;
		Registers regs = new Registers(0,new BigInteger[]{});
		// Arguments may be separated by whitespace, commas or semicolons and fill data registers
		// 0, 1, 2 … in order: "3, 5;7" gives R0=3, R1=5, R2=7. An empty answer gives no data
		// registers set.
		StringTokenizer tok = new StringTokenizer(argStr," \t\r\n\f,;");
		int i = 0;
		while (tok.hasMoreElements()) {
			// check that the argument is a non-negative decimal integer
			String arg = tok.nextToken();
			try {
				BigInteger bigInt = new BigInteger(arg);
				// Only negative values are rejected, so 0 is accepted; any non-decimal token
				// aborts the whole input.
				if (bigInt.signum() == -1) throw new NumberFormatException();
			}
			catch (NumberFormatException nfe) {
				JOptionPane.showMessageDialog(this,
					"Invalid argument (only positive decimal integers are allowed):\n" + arg);
				return null;
			}
			regs.setDataRegister(i++,new BigInteger(arg));
		}
		return regs;
	}
	private synchronized boolean tryToStartInterpreter() {
		// The editor is locked before parsing so the text cannot change while a machine built from
		// it exists; every failure path below unlocks it again.
		ramCodeTextPane.setEnabled(false);
		ramCodeDocument.clearSyntaxErrors();
		String code = ramCodeTextPane.getText();
		Parser parser = new Parser(new StringReader(code));
		if (!parser.parse()) {
			ramCodeTextPane.setEnabled(true);
			// Syntax errors are shown twice: highlighted in the document and listed in the error
			// table, whose selection moves the caret to them.
			List errors = parser.getSyntaxErrors();
			ramCodeDocument.setSyntaxErrors(errors);
			errorTable.setErrors(errors);
			JOptionPane.showMessageDialog(this,"There are errors in the source code.");
			return false;
		}
		Instruction[] instructions = parser.getInstructions();
		Registers registers = askForArguments();
		if (registers == null) {
			ramCodeTextPane.setEnabled(true);
			return false;
		}
		// OK, start interpreter. 
		ramCodeDocument.setInstrPosMapping(parser.getInstrPosMapping());
		interpreter = new Interpreter(instructions,registers);
		registersTable.reset();
		registersTable.executedStep(0,registers.getDataRegisters());
		ramCodeDocument.setCurrentInstruction(0);
		// Menu state for a built but paused machine: it can be stepped, run or terminated, while
		// Initialize and Break are off.
		menuItemBuildRAM.setEnabled(false);
		menuItemOneStep.setEnabled(true);
		menuItemRunFast.setEnabled(true);
		menuItemRunSlow.setEnabled(true);
		menuItemHalt.setEnabled(false);
		menuItemTerminate.setEnabled(true);
		return true;
	}
	private synchronized void destroyInterpreter() {
		// The interpreter is cleared before the interrupt so that the woken background loop sees
		// null on its next check and returns.
		interpreter = null;
		if (backgroundThread != null) backgroundThread.interrupt();
		registersTable.doUpdate();
		ramCodeDocument.unsetCurrentInstruction();
		ramCodeTextPane.setEnabled(true);
		menuItemBuildRAM.setEnabled(true);
		menuItemOneStep.setEnabled(false);
		menuItemRunFast.setEnabled(false);
		menuItemRunSlow.setEnabled(false);
		menuItemHalt.setEnabled(false);
		menuItemTerminate.setEnabled(false);
	}
	private synchronized void showTerminationDialog() {
		// Returns quietly when the machine was already terminated, e.g. when Terminate ran before
		// this queued call.
		if (interpreter == null) return;
		// The result of the machine is data register 0, shown in decimal and in dyadic form.
		BigInteger retVal = interpreter.getDataRegister(0);
		JOptionPane.showMessageDialog(this,
			"Machine terminated.\nReturn value: " + retVal.toString() +
			"\nDyadic: " + DyaHelper.bigIntegerToDya(retVal));
		destroyInterpreter();
	}

	/**
	 * Only refreshes the title so its unsaved marker follows the document state.
	 */
	private void documentChanged() {
		setJAMTitle();
	}

	private synchronized void menuActivatedFileNew(ActionEvent event) {
		boolean doContinue = askToSave();
		if (!doContinue) return;
		if (interpreter != null) destroyInterpreter();
		ramCodeTextPane.setText("");
		setCurrentFile(null);
	}
	/**
	 * Open, Save and Save As are not synchronized, so their modal dialogs do not hold the frame's
	 * lock while the background thread runs.
	 */
	private void menuActivatedFileOpen(ActionEvent event) {
		// first check if changed, if so, warn user
		boolean doContinue = askToSave();
		if (!doContinue) return;
	
		// now do the open
		JFileChooser fileChooser = new JFileChooser(currentDir);
		// Shows folders and files ending in ".ram", compared without case.
		fileChooser.setFileFilter(new FileFilter(){
			public boolean accept(File f) {
				if (f.isDirectory()) return true;
				if (f.getName().toLowerCase().endsWith(".ram")) return true;
				return false;
			}
			public String getDescription() { return ".ram files"; }
		});
		if (fileChooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) return;
		File file = fileChooser.getSelectedFile();
		openFileInternal(file);
	}
	private void menuActivatedFileSave(ActionEvent event) {
		// An unnamed document is saved through the Save As chooser.
		if (currentFile == null) menuActivatedFileSaveAs(event);
		else saveFileInternal(currentFile);
	}
	private void menuActivatedFileSaveAs(ActionEvent event) {
		JFileChooser chooser = new JFileChooser(currentDir);
		if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
			File newFile = chooser.getSelectedFile();
			this.currentDir = chooser.getCurrentDirectory();
			saveFileInternal(newFile);
		}
	}
	private synchronized void menuActivatedFileExit(ActionEvent event) {
		boolean doContinue = askToSave();
		if (!doContinue) return;
		if (interpreter != null) destroyInterpreter();
		// In applet mode the window is only hidden; otherwise the whole JVM exits.
		if (this.isApplet)
			MainFrame.this.setVisible(false);
		else
			System.exit(0);
	}
	private synchronized void menuActivatedInterpreterBuildRam(ActionEvent event) {
		if (backgroundThread != null) {
			JOptionPane.showMessageDialog(this,
				"There is already an Interpreter running in the Background.");
			return;
		}
		// Only builds a machine when none exists; an existing one is kept as it is.
		if (interpreter == null && !tryToStartInterpreter()) return;
	}
	private synchronized void menuActivatedInterpreterOneStep(ActionEvent event) {
		if (backgroundThread != null) {
			JOptionPane.showMessageDialog(this,
				"There is already an Interpreter running in the Background.");
			return;
		}
		// Stepping without a built machine builds one first; if parsing or argument input fails
		// nothing is executed.
		if (interpreter == null && !tryToStartInterpreter()) return;
		// execStep returns false once the machine has stopped, which ends the run with the result
		// dialog.
		boolean stillRunning = interpreter.execStep();
		if (!stillRunning) {
			showTerminationDialog();
			return;
		}
		int instrReg = interpreter.getInstructionRegister();
		BigInteger[] dataRegs = interpreter.getDataRegisters();
		registersTable.executedStep(instrReg,dataRegs);
		ramCodeDocument.setCurrentInstruction(instrReg);
	}
	private synchronized void menuActivatedInterpreterRunSlow(ActionEvent event) {
		// The thread is created lazily and cleared by run's finally block, so each run after a
		// Break or end gets a fresh Thread, as a finished one cannot be started again.
		if (this.backgroundThread == null) {
			this.backgroundThread = new Thread(this,"Background RAM interpreter");
			this.backgroundThread.setDaemon(true);
		}
		if (backgroundThread.isAlive()) {
			JOptionPane.showMessageDialog(this,
				"There is already an Interpreter running in the Background.");
			return;
		}
		if (interpreter == null && !tryToStartInterpreter()) return;
		// While the thread runs the marker is removed; slow mode sets it again after each step.
		ramCodeDocument.unsetCurrentInstruction();
		menuItemBuildRAM.setEnabled(false);
		menuItemOneStep.setEnabled(false);
		menuItemRunFast.setEnabled(false);
		menuItemRunSlow.setEnabled(false);
		menuItemHalt.setEnabled(true);
		menuItemTerminate.setEnabled(true);
		backgroundThreadSlow = true;
		// The flag is reset before start so a leftover Break request cannot stop the new run at
		// once.
		terminateBackgroundThread = false;
		// The new thread blocks on the frame's lock until this synchronized handler has returned.
		backgroundThread.start();
	}
	/**
	 * Same sequence as Run Slow, differing only in the speed flag.
	 */
	private synchronized void menuActivatedInterpreterRunFast(ActionEvent event) {
		if (this.backgroundThread == null) {
			this.backgroundThread = new Thread(this,"Background RAM interpreter");
			this.backgroundThread.setDaemon(true);
		}
		if (backgroundThread.isAlive()) {
			JOptionPane.showMessageDialog(this,
				"There is already an Interpreter running in the Background.");
			return;
		}
		if (interpreter == null && !tryToStartInterpreter()) return;
		ramCodeDocument.unsetCurrentInstruction();
		menuItemBuildRAM.setEnabled(false);
		menuItemOneStep.setEnabled(false);
		menuItemRunFast.setEnabled(false);
		menuItemRunSlow.setEnabled(false);
		menuItemHalt.setEnabled(true);
		menuItemTerminate.setEnabled(true);
		backgroundThreadSlow = false;
		terminateBackgroundThread = false;
		backgroundThread.start();
	}
	private synchronized void menuActivatedInterpreterHalt(ActionEvent event) {
		if (interpreter == null) {
			JOptionPane.showMessageDialog(this,"There is no interpreter running.");
			return;
		}
		// Break only applies while a background thread is alive; a paused machine is already
		// stopped.
		if (this.backgroundThread == null || !backgroundThread.isAlive()) {
			JOptionPane.showMessageDialog(this,"The interpreter is already interrupted.");
			return;
		}
		// The thread stops at its next loop check, and the menus switch to the paused state so
		// stepping and running can resume.
		menuItemBuildRAM.setEnabled(false);
		menuItemOneStep.setEnabled(true);
		menuItemRunFast.setEnabled(true);
		menuItemRunSlow.setEnabled(true);
		menuItemHalt.setEnabled(false);
		menuItemTerminate.setEnabled(true);
		terminateBackgroundThread = true;
	}
	private synchronized void menuActivatedInterpreterTerminate(ActionEvent event) {
		if (interpreter == null) {
			JOptionPane.showMessageDialog(this,"There is no interpreter running.");
			return;
		}
		// Also interrupts the background thread if one exists, so a sleeping run ends promptly.
		destroyInterpreter();
	}
	public static void setUIFont(FontUIResource f) {
		// Replaces every FontUIResource entry in the look-and-feel defaults with f; components
		// only show it after their UI is updated.
		Enumeration keys = UIManager.getDefaults().keys();
		while (keys.hasMoreElements()) {
			Object key = keys.nextElement();
			Object value = UIManager.get (key);
			if (value instanceof FontUIResource) UIManager.put (key, f);
		}
	}
	private synchronized void menuActivatedFontLarger(ActionEvent event) {
		// Each click changes the size by 2 points relative to the editor's current font, e.g. 12
		// pt becomes 14 pt.
		changeFontSize(2);
	}
	private synchronized void menuActivatedFontSmaller(ActionEvent event) {
		changeFontSize(-2);
	}
	/**
	 * Sets every UI font to the editor's font changed by step points and applies it to the window.
	 */
	private void changeFontSize(int step) {
		Font font = ramCodeTextPane.getFont();
		setUIFont(new FontUIResource(font.deriveFont(font.getSize2D() + step)));
		// Reapplies the UI defaults to every component of the frame so the new font takes effect
		// at once.
		SwingUtilities.updateComponentTreeUI(this);
	}
	private synchronized void menuActivatedGoedelize(ActionEvent event) {
		Instruction[] instructions;
		// A built machine's instructions are used as they are; otherwise the current editor text
		// is parsed, and syntax errors are reported as when building.
		if (interpreter != null) {
			instructions = interpreter.getInstructions();
		}
		else {
			String code = ramCodeTextPane.getText();
			Parser parser = new Parser(new StringReader(code));
			if (!parser.parse()) {
				List errors = parser.getSyntaxErrors();
				ramCodeDocument.setSyntaxErrors(errors);
				errorTable.setErrors(errors);
				JOptionPane.showMessageDialog(this,
					"Cannot goedelize RAM code with syntax errors.");
				return;
			}
			instructions = parser.getInstructions();
		}
		// The Gödel number is built as a dyadic string and converted to decimal; both are wrapped
		// at 70 characters so the dialog stays narrow.
		String gStr = Instruction.goedelizeProgramToString(instructions);
		BigInteger gInt = DyaHelper.dyaToBigInteger(gStr);
		JOptionPane.showMessageDialog(this,
			"G\u00f6delization of this machine:\nDecimal: "
			+ wrapString(gInt.toString(),70) + "\n"
			+ "Dyadic: " + wrapString(gStr,70));
	}
	/**
	 * Shows a fixed text dialog with program and license information.
	 */
	private void menuActivatedAbout(ActionEvent event) {
		JOptionPane.showMessageDialog(this,
			"JAM - Java RAM Interpreter\n" +
"This program is free software licensed under the GNU GPL.\n" +
"Copyright 2004 by Alex Example <author@jam.example>\n" +
"Please let the author know if you find any bugs.\n\n" +
"For more information please visit\n" +
"http://info.example/ram/\n" +
"http://programs.example/jam.html");
	}
	private static String wrapString(String str,int max) {
		// insert a newline every max characters
		StringBuffer s = new StringBuffer(str);
		int i = max;
		// Inserts a newline at index max and then every max+1 positions of the growing buffer, one
		// per max original characters. With "abcdefgh" and max 3: insert at 3 gives "abc\ndefgh",
		// then at 7 gives "abc\ndef\ngh", and 11 ends the loop because it is past the original
		// length 8.
		while (i < str.length()) {
			s.insert(i,"\n");
			i += 1 + max;
		}
		return s.toString();
	}


	private void generateMenu() {
		JMenuBar menuBar = new JMenuBar();
		// search for "short" key mask (ctrl for windows/linux, apple for mac...)
		int keyMask = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
		JMenu menu;
		JMenuItem newItem;
		menu = new JMenu("File");
		menu.setMnemonic('F');
		newItem = new JMenuItem("New",KeyEvent.VK_N);
		newItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N,keyMask,false));
		newItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				menuActivatedFileNew(event);
			}
		});
		menu.add(newItem);
		newItem = new JMenuItem("Open",KeyEvent.VK_O);
		newItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O,keyMask,false));
		newItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				menuActivatedFileOpen(event);
			}
		});
		// In applet mode the file operations Open, Save and Save As are disabled; New and Exit
		// stay available.
		if (isApplet) newItem.setEnabled(false);
		menu.add(newItem);
		newItem = new JMenuItem("Save",KeyEvent.VK_S);
		newItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,keyMask,false));
		newItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				menuActivatedFileSave(event);
			}
		});
		if (isApplet) newItem.setEnabled(false);
		menu.add(newItem);
		newItem = new JMenuItem("Save As",KeyEvent.VK_A);
		// setDisplayedMnemonicIndex may fail on some platforms, so ignore errors
		try { newItem.setDisplayedMnemonicIndex(5); }
		catch (Exception exc) {}
		newItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				menuActivatedFileSaveAs(event);
			}
		});
		if (isApplet) newItem.setEnabled(false);
		menu.add(newItem);
		menu.addSeparator();
		newItem = new JMenuItem("Exit",'x');
		newItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X,keyMask,false));
		newItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				menuActivatedFileExit(event);
			}
		});
		menu.add(newItem);
		menuBar.add(menu);
		
		menu = new JMenu("Interpreter");
		menu.setMnemonic('I');
		// The interpreter menu items are kept in fields because the build, step, run and terminate
		// handlers switch them on and off to match the machine's state.
		menuItemBuildRAM = new JMenuItem("Initialize RAM",KeyEvent.VK_I);
		menuItemBuildRAM.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I,keyMask,false));
		menuItemBuildRAM.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				menuActivatedInterpreterBuildRam(event);
			}
		});
		menu.add(menuItemBuildRAM);
		menu.addSeparator();
		menuItemOneStep = new JMenuItem("One Step",'t');
		menuItemOneStep.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T,keyMask,false));
		menuItemOneStep.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				menuActivatedInterpreterOneStep(event);
			}
		});
		// Stepping, running, Break and Terminate start disabled and only become active once a
		// machine has been built.
		menuItemOneStep.setEnabled(false);
		menu.add(menuItemOneStep);
		menuItemRunSlow = new JMenuItem("Run Slow",KeyEvent.VK_R);
		menuItemRunSlow.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				menuActivatedInterpreterRunSlow(event);
			}
		});
		menuItemRunSlow.setEnabled(false);
		menu.add(menuItemRunSlow);
		menuItemRunFast = new JMenuItem("Run Fast",KeyEvent.VK_F);
		menuItemRunFast.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				menuActivatedInterpreterRunFast(event);
			}
		});
		menuItemRunFast.setEnabled(false);
		menu.add(menuItemRunFast);
		menuItemHalt = new JMenuItem("Break",KeyEvent.VK_B);
		menuItemHalt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B,keyMask,false));
		menuItemHalt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				menuActivatedInterpreterHalt(event);
			}
		});
		menuItemHalt.setEnabled(false);
		menu.add(menuItemHalt);
		menu.addSeparator();
		menuItemTerminate = new JMenuItem("Terminate",'e');
		menuItemTerminate.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E,keyMask,false));
		menuItemTerminate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				menuActivatedInterpreterTerminate(event);
			}
		});
		menuItemTerminate.setEnabled(false);
		menu.add(menuItemTerminate);
		menuBar.add(menu);
		
		menu = new JMenu("Tools");
		menu.setMnemonic('T');
		newItem = new JMenuItem("Goedelize",KeyEvent.VK_G);
		newItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G,keyMask,false));
		newItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				menuActivatedGoedelize(event);
			}
		});
		menu.add(newItem);
		newItem = new JMenuItem("Larger Font",KeyEvent.VK_L);
		newItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L,keyMask,false));
		newItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				menuActivatedFontLarger(event);
			}
		});
		menu.add(newItem);
		newItem = new JMenuItem("Smaller Font",KeyEvent.VK_S);
		// The accelerator uses M while the mnemonic is S.
		newItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M,keyMask,false));
		newItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				menuActivatedFontSmaller(event);
			}
		});
		menu.add(newItem);
		menuBar.add(menu);
		
		menu = new JMenu("Help");
		menu.setMnemonic('H');
		newItem = new JMenuItem("About JAM",KeyEvent.VK_A);
		newItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				menuActivatedAbout(event);
			}
		});
		menu.add(newItem);
		menuBar.add(menu);
		
		setJMenuBar(menuBar);
	}
	
	public void run() {
		// Counts fast-mode steps since the last full display; instrReg keeps the last instruction
		// for the refresh posted after the loop.
		int unseenIterations = 0;
		int instrReg = -1;
		try {
			while (true) {
				// Each step runs under the frame's lock, which is released during the sleep so
				// menu handlers such as Break and Terminate can get in between steps.
				synchronized (MainFrame.this) {
					if (interpreter == null) return; // simple 'null' termination
					if (terminateBackgroundThread) return;
					// When the machine stops, the result dialog is queued on the event thread, not
					// shown from this thread.
					boolean stillRunning = interpreter.execStep();
					if (!stillRunning) {
						SwingUtilities.invokeLater(new Runnable() {
							public void run() { MainFrame.this.showTerminationDialog(); }
						});
						return;
					}
					instrReg = interpreter.getInstructionRegister();
					BigInteger[] dataRegs = interpreter.getDataRegisters();
					// The current state is copied into an updater and applied later on the event
					// thread.
					SwingUtilities.invokeLater(
						new GUIUpdater(registersTable,instrReg,dataRegs,
							ramCodeDocument,backgroundThreadSlow));
				}
				try {
					if (backgroundThreadSlow){
						Thread.sleep(500);	
					}
					else {
						Thread.sleep(1);
						// In fast mode a full refresh is posted on every 21st step: the counter
						// goes 1…21, 21 > 20 triggers the update and resets it to 0.
						if (++unseenIterations > 20) {
							unseenIterations = 0;
							SwingUtilities.invokeLater(
								new GUIUpdater(registersTable,ramCodeDocument,instrReg));
						}
					}
				}
				catch(InterruptedException exc) { }
			}
		}
		finally {
			synchronized (MainFrame.this) {
				// Clearing the thread reference lets the next Run create a new thread and lets
				// Initialize and One Step run again.
				backgroundThread = null;
				terminateBackgroundThread = false;
				// After Terminate no instruction is current, so the last update below marks none.
				if (interpreter == null) instrReg = -1;
			}
			// A final full refresh is posted however the loop ended, so the table does not stay at
			// the last partial fast-mode update.
			SwingUtilities.invokeLater(
				new GUIUpdater(registersTable,ramCodeDocument,instrReg));
		}
	}
	

	
	public MainFrame(boolean isApplet) {
		super();
		this.isApplet = isApplet;
		setSize(WIDTH,HEIGHT);
		// Closing the window is routed through the Exit handler so unsaved changes can cancel it.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent event) {
				MainFrame.this.menuActivatedFileExit(null);
			}
		});
		generateMenu();
		this.ramCodeDocument = new HighlightedDocument();
		this.ramCodeTextPane = new JTextPane(this.ramCodeDocument);
		// The editor is disabled while a machine exists; this colour keeps its text readable in
		// that state.
		this.ramCodeTextPane.setDisabledTextColor(new Color(50,50,100));
		this.registersTable = new RegistersTable();
		this.errorTable = new ErrorTable();
		this.errorTable.getSelectionModel().addListSelectionListener(
			new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					// Selecting an error row selects the one character at the error's position and
					// focuses the editor so it is visible.
					int row = MainFrame.this.errorTable.getSelectedRow(); 
					if (row >= 0) {
						SyntaxErrorException exc = MainFrame.this.errorTable.getError(row);
						int pos = exc.getAbsCharPos();
						MainFrame.this.ramCodeTextPane.setCaretPosition(pos + 1);
						MainFrame.this.ramCodeTextPane.moveCaretPosition(pos);
						MainFrame.this.ramCodeTextPane.requestFocus();
					}
				}
		}); 
		this.ramCodeDocument.addDocumentListener(new DocumentListener(){
			public void insertUpdate(DocumentEvent e) {}
			public void removeUpdate(DocumentEvent e) {}
			// Only changedUpdate refreshes the title; insert and remove events leave it as it is.
			public void changedUpdate(DocumentEvent e) {
				MainFrame.this.documentChanged();
			}
		});
		this.rightSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
				new JScrollPane(this.registersTable),
				new JScrollPane(this.errorTable));
		// A resize weight of 1.0 gives extra height to the registers table above the error table.
		this.rightSplitPane.setResizeWeight(1.0);
		this.rightSplitPane.setDividerLocation(350);
		this.leftSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
				new JScrollPane(ramCodeTextPane),
				this.rightSplitPane);
		// Extra width goes to the editor; the divider starts at 200 pixels from the left.
		this.leftSplitPane.setResizeWeight(1.0);
		this.leftSplitPane.setDividerLocation(200);
		getContentPane().add(this.leftSplitPane);
		setJAMTitle();
		validate();
	}

}
