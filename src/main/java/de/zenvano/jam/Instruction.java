/*
 * Turns one line of JAM source text into an Instruction object and encodes instructions as dyadic
 * digit strings. parseInstruction picks a parser by the text's first characters. parseAssignment,
 * parseIf and parseGoto then move an index i through the string, skip optional whitespace between
 * tokens, and throw SyntaxErrorException with colOffset plus the current index as the column. Each
 * subclass supplies execute and goedelizeToString, and the static goedelize methods join those
 * strings for a whole program and convert them with DyaHelper.dyaToBigInteger. Register numbers
 * and constants inside the encodings come from goedelizeConstantNumber, which writes value + 1
 * copies of "121".
 */
package de.zenvano.jam;

import java.math.BigInteger;

/**
 * This abstract class represents one JAM instruction and can be instantiated by the factory method parseInstruction.
 */
public abstract class Instruction {
	/** The number 2147483647, the highest value provided by a java int type... */ 
	protected static final BigInteger MAX_INT_VALUE = BigInteger.valueOf(Integer.MAX_VALUE);
	
	private static Instruction parseAssignment(String instr, int colOffset) throws SyntaxErrorException {
		int i = 1;

		// The caller guarantees instr starts with 'R', so at least one more character must exist
		// before charAt(1) is read; a lone "R" fails here.
		if (instr.length() < 2)
			throw new SyntaxErrorException(colOffset + 1, "instruction too short");
		
		boolean indirectDest;
		// A second 'R' right after the first, as in "RR5 <- R3", marks the destination as
		// indirect.
		if (instr.charAt(i) == 'R') {
			indirectDest = true;
			i++;
		} else indirectDest = false;
		
		int intStart = i;
		while (i < instr.length() && Character.isDigit(instr.charAt(i)))
			i++;
		if (i == intStart)
			throw new SyntaxErrorException(colOffset + i, "integer expected");
		int regNumDest;
		// Integer.parseInt can only fail here when the digit run exceeds the int range, because
		// the loop above admitted digits only.
		try {
			regNumDest = Integer.parseInt(instr.substring(intStart, i));
		} catch (NumberFormatException nfe) {
			throw new SyntaxErrorException(colOffset + i, "integer expected");
		}
		
		while (i < instr.length() && Character.isWhitespace(instr.charAt(i)))
			i++;
		
		if (i >= instr.length() || !instr.startsWith("<-", i))
			throw new SyntaxErrorException(colOffset + i, "'<-' expected");
		
		i += 2;
		
		while (i < instr.length() && Character.isWhitespace(instr.charAt(i)))
			i++;
		
		// A digit after '<-' starts a constant assignment and an 'R' starts a register source;
		// anything else is rejected.
		if (i >= instr.length() || (instr.charAt(i) != 'R' && !Character.isDigit(instr.charAt(i))))
			throw new SyntaxErrorException(colOffset + i, "register or integer expected");
		
		if (instr.charAt(i) != 'R') {
			// simple assignment with constant value
			BigInteger constant;
			try {
				// The whole rest of the string is taken as the constant, so trailing spaces or
				// text after the digits make BigInteger throw and end as "integer expected".
				constant = new BigInteger(instr.substring(i));
			} catch (NumberFormatException nfe) {
				throw new SyntaxErrorException(colOffset + i, "integer expected");
			}
			if (indirectDest)
				throw new SyntaxErrorException(colOffset + i, "no indirect assignment of constants");
			return new InstructionAssignmentConstant(regNumDest, constant);
		}
		
		i++;
		if (i >= instr.length())
			throw new SyntaxErrorException(colOffset + i, "register number expected");
		
		// is the source register accessed indirectly?
		boolean indirectSource;
		// "R1 <- RR4" reaches here with i on the second 'R'; an indirect source together with an
		// indirect destination is refused.
		if (instr.charAt(i) == 'R') {
			if (indirectDest)
				throw new SyntaxErrorException(colOffset + i, "only one of the source and destination registers can be accessed indirectly");
			indirectSource = true;
			i++;
		} else indirectSource = false;

		
		intStart = i;
		while (i < instr.length() && Character.isDigit(instr.charAt(i)))
			i++;
		if (i == intStart)
			throw new SyntaxErrorException(colOffset + i, "integer expected");
		int regNumSource;
		try {
			regNumSource = Integer.parseInt(instr.substring(intStart, i));
		} catch (NumberFormatException nfe2) {
			throw new SyntaxErrorException(colOffset + i, "integer expected");
		}
		
		// Nothing follows the source register, so this is one of the three single-source forms,
		// chosen by which side was indirect.
		if (i >= instr.length())
			if (indirectDest)
				return new InstructionAssignmentIndirectDest(regNumDest, regNumSource);
			else if (indirectSource)
				return new InstructionAssignmentIndirectSource(regNumDest, regNumSource);
			else
				return new InstructionAssignmentDirect(regNumDest, regNumSource);
		
		// Only "Rd <- Ra + Rb" and "Rd <- Ra - Rb" remain; for example "R1 <- R2 + R3" gives
		// InstructionAssignmentSum(1, 2, 3).
		if (indirectDest || indirectSource)
			throw new SyntaxErrorException(colOffset + i, "indirect register access only allowed for simple assignment");
		
		// sum or difference of two registers
		while (i < instr.length() && Character.isWhitespace(instr.charAt(i)))
			i++;
		
		if (i >= instr.length())
			throw new SyntaxErrorException(colOffset + i, "'+' or '-' expected");
		
		boolean isSum;
		if (instr.charAt(i) == '+')
			isSum = true;
		else if (instr.charAt(i) == '-')
			isSum = false;
		else
			throw new SyntaxErrorException(colOffset + i, "'+' or '-' expected");
		
		i++;
		
		while (i < instr.length() && Character.isWhitespace(instr.charAt(i)))
			i++;
		
		if (i >= instr.length() || instr.charAt(i) != 'R')
			throw new SyntaxErrorException(colOffset + i, "register expected");
		i++;
		
		int regNumSourceTwo;
		try {
			// Integer.parseInt accepts a leading sign, so "R1 <- R2 + R-3" parses to -3 and needs
			// the explicit check; the SyntaxErrorException thrown inside the try is not a
			// NumberFormatException and passes the catch.
			regNumSourceTwo = Integer.parseInt(instr.substring(i));
			if (regNumSourceTwo < 0)
				throw new SyntaxErrorException(colOffset + i, "positive integer expected");
		} catch (NumberFormatException nfe) {
			throw new SyntaxErrorException(colOffset + i, "integer expected");
		}
		
		if (isSum) {
			return new InstructionAssignmentSum(regNumDest, regNumSource, regNumSourceTwo);
		} else {
			return new InstructionAssignmentDiff(regNumDest, regNumSource, regNumSourceTwo);
		}
	}
	
	/**
	 * Parses "IF Rn > 0 GOTO m" or "IF Rn = 0 GOTO m"; whitespace between tokens is optional, so
	 * "IFR2=0GOTO5" is accepted too.
	 */
	private static Instruction parseIf(String instr, int colOffset) throws SyntaxErrorException {
		int i = 2;
		if (instr.length() == 2)
			throw new SyntaxErrorException(colOffset + 2, "register expected");
		while (i < instr.length() && Character.isWhitespace(instr.charAt(i)))
			i++;
		
		// Requires an 'R' plus at least one following character before the register digits are
		// scanned.
		if (i >= instr.length() || instr.length() < i + 2 || instr.charAt(i) != 'R')
			throw new SyntaxErrorException(colOffset + i, "register expected");
		i++;
		
		int intStart = i;
		while (i < instr.length() && Character.isDigit(instr.charAt(i)))
			i++;
		if (i == intStart)
			throw new SyntaxErrorException(colOffset + i, "integer expected");
		int regNum;
		try {
			regNum = Integer.parseInt(instr.substring(intStart, i));
		} catch (NumberFormatException nfe) {
			throw new SyntaxErrorException(colOffset + i, "integer expected");
		}
		
		while (i < instr.length() && Character.isWhitespace(instr.charAt(i)))
			i++;
		
		boolean isGreater;
		if (i >= instr.length())
			throw new SyntaxErrorException(colOffset + i, "'=' or '>' expected");
		
		if (instr.charAt(i) == '>')
			isGreater = true;
		else if (instr.charAt(i) == '=')
			isGreater = false;
		else
			throw new SyntaxErrorException(colOffset + i, "'=' or '>' expected");
		i++;
		
		while (i < instr.length() && Character.isWhitespace(instr.charAt(i)))
			i++;
		
		// Only the single character '0' is allowed as the comparison value; "= 00" fails at the
		// next step with "'GOTO' expected".
		if (i >= instr.length() || instr.charAt(i) != '0')
			throw new SyntaxErrorException(colOffset + i, "'0' expected");
		i++;
		
		while (i < instr.length() && Character.isWhitespace(instr.charAt(i)))
			i++;
		
		if (i >= instr.length() || !instr.startsWith("GOTO", i))
			throw new SyntaxErrorException(colOffset + i, "'GOTO' expected");
		i += 4;
		
		while (i < instr.length() && Character.isWhitespace(instr.charAt(i)))
			i++;
		
		int jumpTo;
		try {
			// The jump target is the rest of the string, so trailing spaces make parseInt fail
			// with "integer expected".
			jumpTo = Integer.parseInt(instr.substring(i));
			if (jumpTo < 0)
				throw new SyntaxErrorException(colOffset + i, "positive integer expected");
		} catch (NumberFormatException nfe) {
			throw new SyntaxErrorException(colOffset + i, "integer expected");
		}
		
		if (isGreater)
			return new InstructionIfGreaterZero(regNum, jumpTo);
		else
			return new InstructionIfEqualZero(regNum, jumpTo);
	}
	
	private static Instruction parseGoto(String instr, int colOffset) throws SyntaxErrorException {
		int i = 4;

		// "GOTO" alone has no target, while "GOTO 12" yields InstructionGoto(12).
		if (instr.length() == 4)
			throw new SyntaxErrorException(colOffset + i, "integer expected");
		
		while (i < instr.length() && Character.isWhitespace(instr.charAt(i)))
			i++;
		
		int destination;
		try {
			destination = Integer.parseInt(instr.substring(i));
			if (destination < 0)
				throw new SyntaxErrorException(colOffset + i, "positive integer expected");
		} catch (NumberFormatException nfe) {
			throw new SyntaxErrorException(colOffset + i, "integer expected");
		}
		
		return new InstructionGoto(destination);
	}
	
	/**
	 * Parses a string representing an instruction and construct the respective instruction object.
	 * Raises a syntax error exception if the string is not a valid JAM instruction.
	 */
	public static Instruction parseInstruction(String instr, int colOffset) throws SyntaxErrorException {
		// An empty string is a caller error and raises IllegalArgumentException instead of a
		// syntax error.
		if (instr.length() == 0)
			throw new IllegalArgumentException();
		
		// Matching starts at the first character, so leading whitespace falls through to "unknown
		// instruction"; STOP must match exactly, with nothing after it.
		if (instr.startsWith("R"))
			return parseAssignment(instr, colOffset);
		else if (instr.startsWith("IF"))
			return parseIf(instr, colOffset);
		else if (instr.startsWith("GOTO"))
			return parseGoto(instr, colOffset);
		else if (instr.equals("STOP"))
			return new InstructionStop();
		else
			throw new SyntaxErrorException(colOffset + 0, "unknown instruction");
	}
	
	/**
	 * Execute the instruction and change the registers.
	 */
	public abstract void execute(Registers registers);
	
	/**
	 * Goedelizes the given program (list of instructions) into a dyadic number string.
	 */
	public static String goedelizeProgramToString(Instruction[] instructions) {
		// Null or empty programs and null entries are all encoded as STOP, so the result is never
		// empty.
		final String stopString = new InstructionStop().goedelizeToString();

		if (instructions == null || instructions.length == 0)
			return stopString;
		
		StringBuffer g = new StringBuffer();
		
		// Program order is kept: the digits of instruction k follow those of instructions 0 to
		// k-1, with no separator added.
		for (int i = 0; i < instructions.length; i++) {
			if (instructions[i] == null)
				g.append(stopString);
			else
				g.append(instructions[i].goedelizeToString());
		}
		
		return g.toString();
	}
	
	/**
	 * Goedelizes the given program (list of instructions) into an integer.
	 */
	public static BigInteger goedelizeProgram(Instruction[] instructions) {
		// dyaToBigInteger reads the digits left to right, doubling and adding 1 or 2, so STOP's
		// "112111" gives 1, 3, 8, 17, 35 and finally 71.
		return DyaHelper.dyaToBigInteger(goedelizeProgramToString(instructions));
	}
	
	/**
	 * Goedelizes this instruction into a dyadic number string.
	 */
	public abstract String goedelizeToString();
	
	/**
	 * Goedelizes this instruction into an integer.
	 */
	public BigInteger goedelize() {
		return DyaHelper.dyaToBigInteger(goedelizeToString());
	}
	
	/**
	 * Goedelizes the given integer i into a dyadic number string consisting of i + 1 copies of "121".
	 */
	protected static String goedelizeConstantNumber(int i) {
		if (i < 0)
			throw new IllegalArgumentException("Only positive integers can be goedelized.");
		// Moving to i + 1 copies makes 0 encode as one "121" rather than an empty string.
		i += 1;
		char[] str = new char[i * 3];
		str[0] = '1';
		str[1] = '2';
		str[2] = '1';
		
		int j;
		// double the filled part by copying it behind itself
		for (j = 1; 2 * j <= i; j *= 2)
			System.arraycopy(str, 0, str, j * 3, j * 3);
		// fill in the remaining triples
		for (; j < i; j++) {
			str[3 * j + 0] = '1';
			str[3 * j + 1] = '2';
			str[3 * j + 2] = '1';
		}
		return new String(str);
	}
	
	/**
	 * Goedelizes the given integer i into a dyadic number string; i is truncated to an int.
	 */
	protected static String goedelizeConstantNumber(BigInteger i) {
		// Constants use the same unary scheme, so the constant 1000 yields 1001 triples, which is
		// 3003 digits.
		return goedelizeConstantNumber(i.intValue());
	}
}
