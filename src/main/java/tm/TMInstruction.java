/*
 * Holds one transition: the current state and the symbol read on each tape, then the next state,
 * the symbols written and the head moves. Both hashes are computed once in the constructor from
 * the field values at that moment. If the public fields are changed afterwards, hashCode and
 * leftSideHash no longer match them.
 */
package tm;

import java.util.HashMap;

public class TMInstruction {

	public String startState;
	public String[] input;
	public String nextState;
	public String[] output;
	public String movement[];

	private int hashCode;
	private int leftSideHash;

	public static final HashMap<String,Integer> movementMap;
	static {
		movementMap=new HashMap<String,Integer>();
		movementMap.put("L", -1);
		movementMap.put("R", 1);
		movementMap.put("N", 0);
		// JalteRix writes O for no move.
		movementMap.put("O", 0);
	}

	public TMInstruction(
			String startState,
			String[] input,
			String nextState,
			String[] output,
			String[] movement) {
		this.startState=startState;
		// The arrays are cloned here, and the getters below return these clones themselves rather
		// than further copies.
		this.input=input.clone();
		this.nextState=nextState;
		this.output=output.clone();
		this.movement=movement.clone();

		initHashCodes();
	}

	public String toString() {
		String s=startState+" ";
		for(String t:input) {
			s+=t+" ";
		}
		s+="  -->  "+nextState+" ";
		for(String t:output) {
			s+=t+" ";
		}
		s+=" ";
		for(String t:movement) {
			s+=t+" ";
		}
		// Drops the last trailing space. For q {0,_} -> r {1,_} {R,N} the result is "q 0 _   -->
		// r 1 _  R N".
		s=s.substring(0,s.length()-1);
		return s;
	}

	/**
	 * Joins the parts without separators. leftSideHash covers the state plus the input symbols, so
	 * "q" with {"0","1"} hashes "q01". hashCode extends that same string with the next state, the
	 * outputs and the moves.
	 */
	private void initHashCodes() {

		String s=startState;
		for(String t:input) {
			s+=t;
		}
		leftSideHash = s.hashCode();

		s+=nextState;
		for(String t:output) {
			s+=t;
		}
		for(String t:movement) {
			s+=t;
		}
		hashCode=s.hashCode();
	}

	public String getStartState() {
		return startState;
	}

	public String getNextState() {
		return nextState;
	}

	public String[] getInputSymbols() {
		return input;
	}

	public String[] getOutputSymbols() {
		return output;
	}

	public String[] getMovements() {
		return movement;
	}

	/**
	 * "L", "R", "N" and "O" (no move, as JalteRix writes it) have map entries. Any other letter
	 * yields null, and unboxing it throws a NullPointerException.
	 */
	public int [] getMovementInts() {
		int [] m=new int[movement.length];
		for(int i=0;i<movement.length; i++) {
			m[i]=movementMap.get(movement[i]);
		}
		return m;
	}

	/**
	 * Builds the same string that leftSideHash is computed from.
	 */
	public String getLeftSideSignature() {
		String s=startState;
		for(String t:input) {
			s+=t;
		}
		return s;
	}

	public int hashCode() {
		return hashCode;
	}

	public int leftSideHash() {
		return leftSideHash;
	}
}
