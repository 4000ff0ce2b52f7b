/*
 * Turns a textual formula into a Function tree. The shared TermParser instance is set up with
 * parentheses, commas, identifiers, digit constants and five binary operators, and produces a Term
 * that compileToFunction walks recursively. Braced terms and operator terms are simplified as they
 * are built, named unary functions map to their operations, and leaf symbols become integer
 * constants, double constants or variables. compile is the entry point, and it relies on the
 * operator setup done in the constructor.
 */
package de.telratro.abstracttools.formalFunctions.parser;

import de.telratro.abstracttools.formalFunctions.Operations.AddOp;
import de.telratro.abstracttools.formalFunctions.Operations.CosOp;
import de.telratro.abstracttools.formalFunctions.Operations.DivOp;
import de.telratro.abstracttools.formalFunctions.Operations.ExpOp;
import de.telratro.abstracttools.formalFunctions.Operations.IntPow;
import de.telratro.abstracttools.formalFunctions.Operations.LnOp;
import de.telratro.abstracttools.formalFunctions.Operations.MultOp;
import de.telratro.abstracttools.formalFunctions.Operations.SinOp;
import de.telratro.abstracttools.formalFunctions.Operations.SubOp;
import de.telratro.abstracttools.formalFunctions.framework.Constant;
import de.telratro.abstracttools.formalFunctions.framework.Function;
import de.telratro.abstracttools.formalFunctions.framework.Value;
import de.telratro.abstracttools.formalFunctions.framework.Variable;
import de.telratro.abstracttools.parser.ParameterizedString;
import de.telratro.abstracttools.parser.ParseTimeException;
import de.telratro.abstracttools.parser.termparser.BracedTerm;
import de.telratro.abstracttools.parser.termparser.ConstantTerm;
import de.telratro.abstracttools.parser.termparser.FunctionTerm;
import de.telratro.abstracttools.parser.termparser.Term;
import de.telratro.abstracttools.parser.termparser.TermParser;

import java.util.LinkedList;

public class FunctionParser extends TermParser {
	
	/**
	 * Single shared parser; compile always uses it.
	 */
	public static final FunctionParser instance = new FunctionParser();
	
	/**
	 * These patterns are regular expressions, which is why the brace, separator and operator
	 * characters are escaped.
	 */
	private static final String openingBrace = "\\(";
	
	private static final String closingBrace = "\\)";
	
	private static final String argSeparator = "\\,";
	
	private static final String identifier = "[a-zA-Z][a-zA-Z0-9]*";
	
	/**
	 * Constants match only runs of digits such as 42.
	 */
	private static final String constants = "[0-9]+";
	
	private static final String addSymbol = "+";
	
	private static final String subSymbol = "-";
	
	private static final String multSymbol = "*";
	
	private static final String divSymbol = "/";
	
	private static final String powSymbol = "^";
	
	private static final String sinSymbol = "sin";
	
	private static final String cosSymbol = "cos";
	
	private static final String lnSymbol = "ln";
	
	private static final String tanSymbol = "tan";
	
	private static final String addOperator = "\\+";
	
	private static final String subOperator = "\\-";
	
	private static final String multOperator = "\\*";
	
	private static final String divOperator = "\\/";
	
	private static final String powOperator = "\\^";
	
	private FunctionParser() {
		super(openingBrace, closingBrace, argSeparator, identifier, constants);
		// The numbers are the precedence values handed to TermParser, ordered so that + and - sit
		// below * and /, which sit below ^.
		this.addOperator(addOperator, 100, OperatorAssociations.left);//"+"
		this.addOperator(subOperator, 101, OperatorAssociations.left);//"-"
		this.addOperator(multOperator, 200, OperatorAssociations.left);//"*"
		this.addOperator(divOperator, 201, OperatorAssociations.left);//"/"
		// ^ is the only operator registered as right-associative.
		this.addOperator(powOperator, 300, OperatorAssociations.right);
		try {
			// A failure while finalizing is only printed, so the instance is still created and
			// compile runs on whatever setup was reached.
			this.finalizeOperatorDefinition();
		} catch (Throwable e) {
			e.printStackTrace(System.err);
		}
	}
	
	/**
	 * Syntax errors surface as ParseTimeException, while terms the compiler does not handle throw
	 * a RuntimeException from compileToFunction.
	 */
	public static Function compile(String s) throws ParseTimeException {
		Term t = instance.parse(new ParameterizedString(s));
		return compileToFunction(t);
	}

	private static Function compileToFunction(Term t) {
		if(t instanceof BracedTerm) {
			BracedTerm bt = (BracedTerm) t;
			// Parentheses carry their content as argument 0, and the result is simplified once it
			// is unwrapped.
			return compileToFunction(bt.getArgument(0)).simplify();
		}
		else if (t instanceof FunctionTerm) {
			FunctionTerm ft = (FunctionTerm) t;
			LinkedList<Term> args = ft.getArguments();
			String fSym = ft.getFunctionSymbol();
			if(args.size() == 1) {
				Function g = compileToFunction(args.getFirst());
				// Unary terms are matched against sin, cos and ln; any other unary symbol reaches
				// the exception after this chain.
				if("sin".equals(fSym))
					return SinOp.substitute(g);
				else if("cos".equals(fSym))
					return CosOp.substitute(g);
				else if("ln".equals(fSym))
					return LnOp.substitute(g);
			}
			else if (args.size() == 2) {
				Function f = compileToFunction(args.getFirst());
				Function g = compileToFunction(args.getLast());
				if("+".equals(fSym))
					return AddOp.inst.with(f, g).simplify();
				else if("-".equals(fSym))
					return SubOp.inst.with(f, g).simplify();
				else if("*".equals(fSym))
					return MultOp.inst.with(f, g).simplify();
				else if("/".equals(fSym))
					return DivOp.inst.with(f, g).simplify();
				else if("^".equals(fSym)) {
					// A power whose base prints as e becomes the exponential of the exponent, so
					// e^x yields ExpOp of x; every other base uses IntPow with f and g.
					if(args.getFirst().toString().equals("e")) {
						return ExpOp.substitute(g).simplify();
					}
					else {
						return IntPow.inst.with(f, g).simplify();
					}
				}
			}
			else {
				throw new RuntimeException("Only unary or binary operators known in function terms.");
			}
			// Reached when a unary or binary term carries a symbol that none of the branches
			// handles.
			throw new RuntimeException("This sould not happen.");
		}
		else if (t instanceof ConstantTerm) {
			ConstantTerm ct = (ConstantTerm) t;
			String s = ct.getConstantSymbol();
			try {
				// A symbol is tried as an int first, then as a double, and otherwise names a
				// variable: 42 gives the constant 42 and x1 gives the variable x1.
				int val = Integer.parseInt(s);
				return new Constant(new Value(val));
			}
			catch(NumberFormatException e) {
				try{
					double val = Double.parseDouble(s);
					return new Constant(new Value(val));
				}
				catch (NumberFormatException e2) {
					return Variable.generate(s);
				}
			}
		}
		else {
			throw new RuntimeException("I just know how to handle function and constant terms: "+t);
		}
	}

	public static void main(String[] args) {
		try {
			// + is declared left-associative, so this sum is grouped as (3 + 4) + 5 before
			// printing.
			Function f = FunctionParser.compile("3 + 4 + 5");
			System.out.println(f);
		} catch (ParseTimeException e) {
			e.printStackTrace(System.err);
		}
	}

}
