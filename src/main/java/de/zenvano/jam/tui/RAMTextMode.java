/*
 * Command-line runner: the first argument names a program file, and the rest are parsed as
 * BigInteger start values for the registers. The file is parsed, an interpreter is built over the
 * instructions and registers, and one line of data registers is printed. Then execStep runs until
 * it returns false, and the step count and data register 0 are printed as the result. A bad
 * argument, a missing or unreadable file, or a failed parse ends the run early.
 */
package de.zenvano.jam.tui;

import de.zenvano.jam.Instruction;
import de.zenvano.jam.Interpreter;
import de.zenvano.jam.Parser;
import de.zenvano.jam.Registers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.math.BigInteger;

public class RAMTextMode {
	static Interpreter interpreter;

	private static void printUsage() {
		System.out.println("Usage: java RAMTextMode <source file> [arguments...]");
	}
	
	private static String getRegisterString() {
		StringBuffer dataRegsStr = new StringBuffer();
		int i = 0;
		for (;;) {
			String nextReg=interpreter.getDataRegister(i).toString();
			// Stops before the line would reach 80 characters, counting the separating space, so
			// the first register that no longer fits ends the loop.
			if(dataRegsStr.length()+1+nextReg.length()>=80) {	
				break;
			} else if(i>0) {
				dataRegsStr.append(" ");
			}
			dataRegsStr.append(nextReg);
			i++;
		}
		return dataRegsStr.toString();
	}
	
	public static void main(String[] args) {
		FileReader reader;
		int i;

		if (args.length == 0) {
			printUsage();
			return;
		}

		String filename = args[0];

		// Argument i goes to index i-1, so "prog 5 7" yields {5, 7}.
		BigInteger[] initRegVals = new BigInteger[args.length-1];
		for (i = 1; i < args.length; i++) {
			try {
				initRegVals[i-1] = new BigInteger(args[i]);
			} catch (NumberFormatException nfe) {
				System.err.println("Error in argument " + i);
				printUsage();
				return;
			}
		}
		Registers registers = new Registers(0, initRegVals);

		try {
			reader = new FileReader(new File(filename));
		} catch (FileNotFoundException fnfe) {
			System.err.println("File \"" + filename + "\" not found.");
			return;
		} catch (SecurityException se) {
			System.err.println("Access to source file denied.");
			return;
		}
		
		Parser parser = new Parser(reader);
		if (!parser.parse())
			return;
		Instruction[] instructions = parser.getInstructions();
		interpreter = new Interpreter(instructions, registers);
		
		{
			StringBuffer argString = new StringBuffer();
			int argNo;
			
			for(argNo=1;argNo<args.length;argNo++) {
				if(argNo>1) {
					argString.append(", ");
				}
				argString.append(args[argNo]);
			}
			System.out.println("Starting RAM " + args[0] + " with arguments " + argString + ":");
		}
		
		int steps = 0;
		
		System.out.println(getRegisterString());
		
		for (;;) {
			if(!interpreter.execStep()) {
				break;
			}
			steps++;
		}
		System.out.println("Result of the execution ("+steps+" steps):");
		System.out.println(interpreter.getDataRegister(0));
	}
}
