/*
 * Swing window that draws each tape as a row of square cells, with the middle cell under the head,
 * plus a bottom line showing the state and the next instruction. Painting renders into an
 * off-screen image: it clears the image to the background, draws every cell with its symbol,
 * writes the info line and then copies the image to the panel. showConfig only asks for a repaint.
 * Space executes one step and, once the machine stops running, notifies threads waiting on this
 * viewer; Escape stops the machine and exits.
 */
package tm;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class GraphicalTMViewer extends TMViewer implements KeyListener {

	private JFrame mainWindow;
	private BufferedImage viewPort;
	/**
	 * Pixel row of the background colour, copied over the whole image before each frame.
	 */
	private int[] background;

	private int numberOfCellsShowing;

	private Dimension screenSize;
	private Dimension bufSize;
	private int cellSize;

	private int tapeCount;

	private static final int VERT_BORDER_SIZE = 60;

	public GraphicalTMViewer(int numberOfCells, int nrOfTapes, int machineNumber) {
		// Default width is the screen width minus a 60-pixel border, and the position is (1, 1).
		this(numberOfCells, Toolkit.getDefaultToolkit().getScreenSize().width - VERT_BORDER_SIZE, 1, 1, nrOfTapes,
				machineNumber);
	}

	public GraphicalTMViewer(int numberOfCells, int pixelWidth, int xPos, int yPos, int nrOfTapes, int machineNumber) {
		this.tapeCount = nrOfTapes;
		this.numberOfCellsShowing = numberOfCells;
		screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		if (pixelWidth < 0)
			pixelWidth = screenSize.width - VERT_BORDER_SIZE;

		// E.g. 1000 pixels for 20 cells gives 50-pixel cells and a 1000-wide image, one row high
		// per tape plus one row for the info line.
		cellSize = pixelWidth / numberOfCells;
		bufSize = new Dimension(cellSize * numberOfCells, tapeCount * cellSize + cellSize);
		background = new int[bufSize.width * bufSize.height];
		setBackgroundColor(255, 255, 255);
		viewPort = new BufferedImage(bufSize.width, bufSize.height, BufferedImage.TYPE_3BYTE_BGR);
		panel = new StoragePanel();

		mainWindow = new JFrame("Turingmaschine #" + machineNumber);
		// A negative coordinate centres the window on the screen instead.
		if (xPos < 0 || yPos < 0) {
			yPos = (screenSize.height - cellSize * tapeCount) / 2;
			xPos = (screenSize.width - numberOfCells * cellSize) / 2;
		}
		mainWindow.addKeyListener(this);
		mainWindow.setLocation(xPos, yPos);
		mainWindow.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

		JPanel globalPanel = new StoragePanel();
		globalPanel.setLayout(new BoxLayout(globalPanel, BoxLayout.Y_AXIS));

		mainWindow.getContentPane().add(panel);

		mainWindow.pack();
		mainWindow.setVisible(true);

	}

	public void startStepping(final String eingabe) {
		myTM.start(eingabe);
	}

	@Override
	public void showConfig() {
		redraw();
	}

	private void drawCell(final int tapeNr, final int cellNr) {
		SwingPort.sendToSwing(new Runnable() {
			@Override
			public void run() {
				int black = getColorCode(0, 0, 0);
				int xOff = cellNr * cellSize;
				int yOff = tapeNr * cellSize;
				// highlight the cell under the head
				if (cellNr == numberOfCellsShowing / 2) {
					for (int y = 0; y < cellSize; y++)
						for (int x = 0; x < cellSize; x++)
							drawPix(xOff + x, yOff + y, getColorCode(255, 255, 160));
				}
				drawBox(xOff, yOff, cellSize, black);
				// Offset from the head: with 11 cells, cell 5 reads offset 0 and cell 0 reads
				// offset -5.
				String sym = myTM.getAktArbeitsbandSymbol(tapeNr, -numberOfCellsShowing / 2 + cellNr);
				int mx = cellNr * cellSize + cellSize / 2;
				int my = tapeNr * cellSize + cellSize / 2;
				writeSymbol(mx, my, sym);
			}
		});
	}

	private void writeSymbol(final int mx, final int my, final String s) {
		SwingPort.sendToSwing(new Runnable() {
			@Override
			public void run() {

				// The blank symbol leaves the cell empty.
				if (!s.equals("_")) {
					Graphics g = viewPort.getGraphics();
					g.setColor(java.awt.Color.BLACK);
					g.setFont(new java.awt.Font("Courier", java.awt.Font.PLAIN, cellSize / 2));
					java.awt.FontMetrics fm = g.getFontMetrics();
					int w = fm.stringWidth(s);
					int h = fm.getHeight();
					// Centred horizontally; the quarter-height shift roughly centres the text
					// vertically.
					g.drawString(s, mx - w / 2, my + h / 4);
					g.dispose();
				}
			}
		});
	}

	private void writeConfigInfo() {
		SwingPort.sendToSwing(new Runnable() {
			@Override
			public void run() {
				String z = myTM.getAktZustand();
				Graphics g = viewPort.getGraphics();
				g.setColor(java.awt.Color.BLACK);
				g.setFont(new java.awt.Font("Courier", java.awt.Font.PLAIN, cellSize / 2));
				// Drawn into the extra row below the tapes.
				g.drawString("Zustand: " + z + "      N\u00e4chster Befehl: " + myTM.getNextInstruction(), cellSize / 2,
						tapeCount * cellSize + 6 * cellSize / 9);
				g.dispose();
			}
		});
	}

	private void drawBox(int xlo, int ylo, int size, int col) {
		for (int i = 0; i < size; i++) {
			drawPix(xlo + i, ylo, col);
			drawPix(xlo + i, ylo + size - 1, col);
			drawPix(xlo, ylo + i, col);
			drawPix(xlo + size - 1, ylo + i, col);
		}
	}

	private int getColorCode(int red, int green, int blue) {
		return (red << 16) + (green << 8) + blue;
	}

	private void drawPix(int x, int y, int col) {
		// Throws for any pixel outside the image, so every cell drawn must fit inside the buffer.
		if (x >= 0 && x < bufSize.width && y >= 0 && y < bufSize.height)
			viewPort.setRGB(x, y, col);
		else
			throw new RuntimeException("Point out of range: (" + x + ", " + y + ")");
	}

	private void setBackgroundColor(int red, int green, int blue) {
		Color c = new Color(red, green, blue);
		prepareBackground(c);
	}

	private void prepareBackground(Color c) {
		int colorCode = getColorCode(c);
		for (int i = 0; i < bufSize.height * bufSize.width; i++) {
			background[i] = colorCode;
		}
	}

	private int getColorCode(Color c) {
		return (c.getBlue() << 16) + (c.getGreen() << 8) + (c.getRed());
	}

	private void clearViewPort() {
		viewPort.setRGB(0, 0, bufSize.width, bufSize.height, background, 0, bufSize.width);
	}

	private void draw(final Graphics g) {
		SwingPort.sendToSwing(new Runnable() {
			@Override
			public void run() {
				clearViewPort();
				// The image reaches the screen only when a machine is attached.
				if (myTM != null) {
					for (int j = 0; j < tapeCount; j++) {
						for (int i = 0; i < numberOfCellsShowing; i++)
							drawCell(j, i);
					}

					writeConfigInfo();

					g.drawImage(viewPort, 0, 0, null);
				}

			}
		});
	}

	private void redraw() {
		mainWindow.repaint();
	}

	public class StoragePanel extends JPanel {
		private static final long serialVersionUID = 983771892332L;

		public StoragePanel() {
			setPreferredSize(new Dimension(bufSize.width, bufSize.height));
		}

		@Override
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			draw(g);
		}
	}

	private StoragePanel panel;

	@Override
	public void keyPressed(KeyEvent e) {
		char c = e.getKeyChar();
		if (c == ' ') {
			if (myTM.isRunning())
				try {
					myTM.step();
				} catch (InterpreterException e1) {
					ErrorLogger.logError(e1, true);
				}

			// Runs after a step that halts the machine, and also on a press when it was already
			// stopped.
			if (!myTM.isRunning()) {
				synchronized (this) {
					notify();
				}
			}
		}
		// The key character is compared with the Escape key code, which equals the Escape
		// character.
		if (c == KeyEvent.VK_ESCAPE) {
			myTM.stopMaschine();
			System.exit(0);
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {

	}

	@Override
	public void keyTyped(KeyEvent e) {

	}

}
