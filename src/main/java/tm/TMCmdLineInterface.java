/*
 * Command-line entry point that prints a start message, checks the arguments, parses a Turing
 * machine file and runs it on the given input in one of three modes. main needs the machine file
 * as the first argument and the input word as the second. evalCmdArgs then reads the optional
 * flags, from the third argument on, into instance fields, and readIntArg advances the shared
 * scannedArgsIndex as it goes. With -step the run is handed to a GraphicalTMViewer and main waits
 * on it. With a positive -v delay the machine runs under a viewer at that speed; otherwise a
 * TMRunner runs it without display.
 */
package tm;

import de.telratro.abstracttools.parser.ParseTimeException;

import java.io.File;
import java.io.IOException;

public class TMCmdLineInterface {

	private static final String START_MSG = "75b610b346ca4782927231a76d1a73ad1752f6f21236ba7cefdd8b25e240552f85563b7bf7f2495b903eef00f2c4ab8dfd99e61d97692af6e89ce74ba30d76560f83b3f792b072b322ee9f344fbcde32ecfd34054466051b8619e2efe699a9a9357ffd47eb25d3419f74793fbe2cf5d326a53a35088a3bac0783dbd57d32d8ed0625a475dfac2be1d8be1fdc61106f88ade9fa2eea36684bd187c8781273d00dbf0176d937e2f8a95eda154da9327addbff3f7ed4e98a279df2cb3df76d0919d82a29e15f2d62467100fc76795ee0b8835f7080214ca49929b16b70f6cb5dce724ad52859cf7198125d410b91793433da98229e37c9786ff02a8224e507ab1e8";

	private boolean step=false;
	private int delay=0;
	/**
	 * Number of tape cells the viewer shows; -c overrides it.
	 */
	private int visibleCells=40;
	/**
	 * Position in args shared by evalCmdArgs and readIntArg; readIntArg moves it past both the
	 * flag and its value.
	 */
	private int scannedArgsIndex=0;
	/**
	 * Given to the viewer as the tape width in pixels; it stays -1 when -p is absent.
	 */
	private int pixelWidth=-1;

	/**
	 * Never returns: it ends the process with status 1, so code after a usage call in a failing
	 * branch does not run.
	 */
	private static void usage() {
		System.out.println("usage: java -jar tm.jar [TM-File] [Eingabe] [-v Verzögerung]? [-step]? [-c <Anz. sichtbarer Zellen>]? [-p <Breite des Arbeitsbands in Pixel>]?");
		System.exit(1);
	}

	/**
	 * Liest eine Zahl, die entweder direkt an der Markierung haengt
	 * oder als naechstes Argument folgt.
	 */
	private int readIntArg(String[] args, String mark) {

		// Accepts both "-v100" and "-v 100". If nothing is left after the mark is stripped, the
		// number is taken from the next argument, so "-c" "60" advances the index by two. A
		// missing value exits through usage, a non-numeric one after printing the parse message.
		if(args[scannedArgsIndex].startsWith(mark)) {
			try {
				args[scannedArgsIndex]=
					args[scannedArgsIndex].substring(mark.length());
				if(args[scannedArgsIndex].trim().equals("")) {
					scannedArgsIndex++;
					if(scannedArgsIndex>=args.length) {
						usage();
					}
				}
				int v=Integer.parseInt(args[scannedArgsIndex]);
				scannedArgsIndex++;
				return v;
			} catch(NumberFormatException nfe) {
				System.err.println(nfe.getMessage());
				usage();
			}
		}
		// Reached only when the current argument does not start with mark; evalCmdArgs tests the
		// same prefix before each call, so this does not happen from there.
		return 0;
	}

	private static void copyrightMsg() {
		System.out.println(Krypto.decode(START_MSG));
	}

	/**
	 * Needs at least two arguments, which main checks first. It exits through usage if the file is
	 * missing or if any argument from index 2 on is not one of the four flags. Each branch leaves
	 * scannedArgsIndex past what it consumed before the loop tests again, so "-step -c 60 -v5"
	 * sets step, visibleCells 60 and delay 5.
	 */
	private void evalCmdArgs(String[] args) {
		String fileName=args[0];
		File f = new File(fileName);
		if(!f.exists()) {
			System.err.println("File "+fileName+"' not found.");
			usage();
		}

		// Die Argumente 0 und 1 werden in main behandelt
		// Von jetzt an werden die Argumente 2-n gelesen
		scannedArgsIndex = 2;

		while(args.length>scannedArgsIndex) {
			// Matched by prefix, so any argument beginning with -step turns stepping on; it takes
			// no value.
			if(args[scannedArgsIndex].startsWith("-step")) {
				step = true;
				scannedArgsIndex++;
				continue;
			}
			if(args[scannedArgsIndex].startsWith("-v")) {
				delay = readIntArg(args, "-v");
				continue;
			}
			if(args[scannedArgsIndex].startsWith("-c")) {
				visibleCells = readIntArg(args, "-c");
				continue;
			}
			if(args[scannedArgsIndex].startsWith("-p")) {
				pixelWidth = readIntArg(args, "-p");
				continue;
			}

			// Kein gueltiges Argument -> Fehler
			usage();
		}
	}

	public static void main(String[] args) {
		copyrightMsg();
		TMCmdLineInterface cmdIf = new TMCmdLineInterface();


		// Checked only after the start message is printed; fewer than two arguments end the run
		// here.
		if(args.length<2) {
			usage();
		}

		cmdIf.evalCmdArgs(args);

		TM machine=null;
		try {
			// evalCmdArgs only tested that the file exists; it is read and parsed here, with false
			// passed so nondeterministic machines are not allowed.
			machine = TMParser.parseFile(args[0], false);
			System.out.println("Eingabe: "+args[1]);
			cmdIf.scannedArgsIndex=2;
			if(cmdIf.step) {
				GraphicalTMViewer viewer;
				viewer = new GraphicalTMViewer(cmdIf.visibleCells,
						cmdIf.pixelWidth,
						-1,
						-1,
						machine.getAnzahlArbeitsbaender(),
						0);
				machine.setViewer(viewer);
				// startStepping receives the input; main then blocks on the viewer's monitor and
				// resumes only when notify is called on the viewer or the wait is interrupted.
				viewer.startStepping(args[1]);
				try {
					synchronized (viewer) {
						viewer.wait();
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} else {
				// A positive delay runs the machine directly on this thread under a viewer. Zero,
				// the default, goes through TMRunner, which reports the result once every spawned
				// machine has stopped.
				if(cmdIf.delay > 0) {
					machine.setDelay(cmdIf.delay);
					GraphicalTMViewer viewer;
					viewer = new GraphicalTMViewer(cmdIf.visibleCells,
							cmdIf.pixelWidth,
							-1,
							-1,
							machine.getAnzahlArbeitsbaender(),
							0);
					machine.setViewer(viewer);
					machine.run(args[1]);
				} else {
					TMRunner tmRunner = new TMRunner(machine);
					tmRunner.start(args[1]);
				}
			}
		} catch (ParseTimeException pte) {
			// Parse, interpreter and I/O failures all go to ErrorLogger with the same flag.
			ErrorLogger.logError(pte, true);
		} catch (InterpreterException ie) {
			ErrorLogger.logError(ie, true);
		} catch (IOException ioe) {
			ErrorLogger.logError(ioe, true);
		}
	}
}
