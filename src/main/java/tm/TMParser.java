/*
 * Turns Turing machine source text into a TM. parse builds a scanner and reads the start and end
 * declarations. It then reads commands until end of input, each as state, symbols, arrow, state,
 * symbols and head moves, and adds each one to the machine. The helpers peek with lookahead,
 * consume with getNextToken and throw ParseTimeException on an unexpected token type. The machine
 * is created from the first command, whose symbol count fixes the number of tapes.
 */
package tm;

import de.telratro.abstracttools.StringUtils;
import de.telratro.abstracttools.parser.ParseTimeException;
import de.telratro.abstracttools.parser.Scanner;
import de.telratro.abstracttools.parser.Token;
import de.telratro.abstracttools.parser.TokenExpression;

import java.io.IOException;
import java.util.LinkedList;

public class TMParser {

	public static TM parseFile(String filename, boolean nonDetAllowed)
	throws ParseTimeException, IOException {
		// The whole file content is parsed as one string.
		String file=StringUtils.readString(filename);
		return parse(file,nonDetAllowed);
	}
	
	public static TM parse(String s, boolean nonDetAllowed) throws ParseTimeException {
		/*
		 * Programme in Maquinalight bestehen aus Deklarationen und Befehlen. 
		 * 
		 * Zuerst werden die Deklarationen erwartet, in dieser Reihenfolge:
		 * 	*) start <zustand>
		 * 	*) end <zustand>
		 * 
		 * Befehle sind von folgender Form:
		 *Q ELEMENT+ -> Q' ELEMENT+ ( 'L' | 'R' | 'N' )+ 
		 * 
		 * Dabei ist Q ein Zustand ELEMENT ein Symbol und Q' ein Zustand. 
		 * Auf einen Pfeil wird ein Zustand, eine Anzahl von Symbolen und 
		 * eine Folge von Buchstaben aus der Menge { L, R, N } erwartet. Die Anzahl der 
		 * Symbole muss der Anzahl vor dem Pfeil entsprechen und die Anzahl 
		 * der Symbole hinter dem Pfeil muss der Anzahl der L, R oder N 
		 * entsprechen.
		 */

		Scanner scan = buildScanner(s);
		
		// Both declarations must come first and in this order; if one is missing or out of place,
		// parsing fails with "start erwartet" or "end erwartet".
		String startZ = getStartZustand(scan);
		String endZ = getEndZustand(scan);
		
		int[] i;
		String[] is, os;
		String startState, endState; 
		
		TM machine=null;
		while(scan.lookahead()!=scan.EOFToken) {
			
			startState = getZustand(scan);
			is = getSymbols(scan);
			getPfeil(scan);
			endState = getZustand(scan);
			os = getSymbols(scan);
			i = getKopfbewegungen(scan);
			// Each command must have equal numbers of inputs, outputs and moves; "q 0 1 -> r 1 1
			// R" fails because it has two symbols but one move.
			if(is.length != os.length) {
				throw new ParseTimeException(scan, "Number of input-symbols and output-symbols must match!");
			}
			if(is.length != i.length) {
				throw new ParseTimeException(scan,
						"Number of symbols and movement-orders must match!");
			}
			// The tape count comes from the first command, so a later command with three symbols,
			// after a first with two, throws here.
			if(machine!=null && is.length!=machine.getAnzahlArbeitsbaender()) {
				throw new ParseTimeException(scan,
						"Number of symbols and movement-orders must match in all commands!");
			}
			if(machine==null) {
				machine=new TM(is.length,nonDetAllowed);
			}
			
			machine.addBefehl(startState, is, endState, os, i);
		}
		// Input that has both declarations but no command reaches this point with no machine
		// created.
		if(machine==null) {
			throw new ParseTimeException(scan, "Befehl erwartet");
		}
		
		machine.setEndZustand(endZ);
		machine.setStartZustand(startZ);
		
		return machine;

	}
	
	private static String getStartZustand(Scanner scan) throws ParseTimeException {
		Token t = scan.lookahead();
		if(t.getType().equals("start")) {
			t=scan.getNextToken();
			t=scan.lookahead();
			if(t.getType().equals("zustand") || t.getType().equals("symbol")) {
				t=scan.getNextToken();
				return t.getContent();
			} else {
				throw new ParseTimeException(scan, "Zustand erwartet");
			}
		} else {
			throw new ParseTimeException(scan, "start erwartet");
		}		
	}

	private static String getEndZustand(Scanner scan) throws ParseTimeException {
		Token t = scan.lookahead();
		if(t.getType().equals("end")) {
			t=scan.getNextToken();
			t=scan.lookahead();
			if(t.getType().equals("zustand") || t.getType().equals("symbol")) {
				t=scan.getNextToken();
				return t.getContent();
			} else {
				throw new ParseTimeException(scan, "Zustand erwartet");
			}
		} else {
			throw new ParseTimeException(scan, "end erwartet");
		}		
	}
	
	/**
	 * Also accepts a symbol-typed token, because a one-letter name matches both the symbol and the
	 * zustand expression.
	 */
	private static String getZustand(Scanner scan) throws ParseTimeException {
		Token t = scan.lookahead();
		if(t.getType().equals("zustand") || t.getType().equals("symbol")) {
			t=scan.getNextToken();
			return t.getContent();
		} else {
			throw new ParseTimeException(scan, "Zustand erwartet");
		}		
	}

	/**
	 * Collects consecutive symbol tokens and stops at the first token of another type without
	 * consuming it, leaving the arrow or a move letter for the next helper. At least one symbol is
	 * required.
	 */
	private static String[] getSymbols(Scanner scan) throws ParseTimeException {
		LinkedList<String> li=new LinkedList<String>();
		Token t = scan.lookahead();
		while(t.getType().equals("symbol")) {
			t=scan.getNextToken();
			li.add(t.getContent());
			t=scan.lookahead();
		}
		if(li.size()==0) {
			throw new ParseTimeException(scan,"Symbol erwartet");
		} else {
			String[] r=new String[li.size()];
			int i=0;
			for(String s:li) {
				r[i]=s;
				i++;
			}
			return r;
		}
	}
	
	private static String getPfeil(Scanner scan) throws ParseTimeException {
		Token t = scan.lookahead();
		if(t.getType().equals("pfeil")) {
			t=scan.getNextToken();
			return t.getContent();
		} else {
			throw new ParseTimeException(scan,
					"Überführungspfeil erwartet");
		}
	}
	
	/**
	 * Reads each token's content before consuming it and maps L, R and N to -1, 1 and 0; a command
	 * with no move letters throws.
	 */
	private static int[] getKopfbewegungen(Scanner scan)
	throws ParseTimeException {
		LinkedList<Integer> li=new LinkedList<Integer>();
		Token t = scan.lookahead();
		String s;
		while(t.getType().equals("kopfbewegung")) {
			s=t.getContent();
			t=scan.getNextToken();
			t=scan.lookahead();
			if(s.equals("L")) {
				li.add(-1);
			} else if(s.equals("R")) {
				li.add(1);
			} else if(s.equals("N")) {
				li.add(0);
			} else {
				li.add(Integer.MIN_VALUE);
			}
		}
		if(li.size()==0) {
			throw new ParseTimeException(scan,"L oder R oder N erwartet");
		} else {
			int[] a=new int[li.size()];
			for(int i=0;i<li.size();i++) {
				a[i]=li.get(i);
			}
			return a;
		}
	}
	
	/**
	 * Text from // to the end of a line is a comment. A symbol is exactly one letter, digit,
	 * underscore or asterisk; a state starts with a letter and may continue with letters, digits
	 * and underscores.
	 */
	private static Scanner buildScanner(String text) {
		Scanner scan=new Scanner();
		scan.setText(text,"TM Quellcode");
		scan.addOneLineCommentMarker("//");
		
		scan.addExpression(new TokenExpression("start","start"));
		scan.addExpression(new TokenExpression("end","end"));
		scan.addExpression(
				new TokenExpression("kopfbewegung","[LRN]"));
		scan.addExpression(new TokenExpression("symbol","[a-zA-Z0-9_\\*]"));
		scan.addExpression(
				new TokenExpression("zustand","[a-zA-Z]+[0-9a-zA-Z_]*"));
		scan.addExpression(new TokenExpression("pfeil","\\-\\>"));
		
		return scan;
	}
}
