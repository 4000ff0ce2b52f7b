/*
 * Builds sample Function trees from the operation singletons, in the shape of a single sigmoid
 * neuron and its squared error, while main parses a formula and prints it together with its
 * derivative.
 */
package de.telratro.abstracttools.formalFunctions.test;

import de.telratro.abstracttools.formalFunctions.Operations.AddOp;
import de.telratro.abstracttools.formalFunctions.Operations.DivOp;
import de.telratro.abstracttools.formalFunctions.Operations.ExpOp;
import de.telratro.abstracttools.formalFunctions.Operations.IntPow;
import de.telratro.abstracttools.formalFunctions.Operations.MultOp;
import de.telratro.abstracttools.formalFunctions.Operations.SubOp;
import de.telratro.abstracttools.formalFunctions.framework.Constant;
import de.telratro.abstracttools.formalFunctions.framework.Function;
import de.telratro.abstracttools.formalFunctions.framework.Variable;
import de.telratro.abstracttools.formalFunctions.parser.FunctionParser;
import de.telratro.abstracttools.parser.ParseTimeException;

public class Test {
	
	/**
	 * Builds 1 / (1 + exp(-1 * x)) step by step, from the inside out.
	 */
	public static Function sigmoid(Variable x) {
		Function p = MultOp.inst.substitute(new Constant(-1), x);
		Function e = ExpOp.substitute(p);
		Function a = AddOp.inst.substitute(Constant.ONE, e);
		Function s = DivOp.inst.substitute(Constant.ONE, a);
		return s;
	}
	
	/**
	 * Starts from zero and adds wi times xi for each connection, simplifying after each step; n =
	 * 2 gives 0 + w0*x0 + w1*x1 before simplification, and n = 0 returns Constant.ZERO.
	 */
	public static Function weightedSum(int n) {
		Function s = Constant.ZERO;
		for (int i = 0; i < n; i++) {
			Variable w = Variable.generate("w"+i);
			Variable x = Variable.generate("x"+i);
			s = AddOp.inst.substitute(s, MultOp.inst.substitute(w, x)).simplify();
		}
		return s;
	}
	
	public static Function neuronFunc(int connections) {
		Function w = weightedSum(connections);
		Variable x = Variable.generate("x");
		Function s = sigmoid(x);
		// Replaces the sigmoid's input x with the weighted sum.
		Function nf = s.substitute(x,w);
		return nf;
	}
	
	public static Function errorFunc(int connections) {
		Function nf = neuronFunc(connections);
		Function s = SubOp.inst.substitute(nf, Variable.generate("z"));
		// Squares the difference between the neuron output and the target variable z.
		return IntPow.inst.substitute(s, new Constant(2));
	}

	public static void main(String[] args) {
		try {
			Function f = FunctionParser.compile("ln(sin(x^2))");
			// The derivative is taken with respect to the variable named x.
			Function g = f.getDerivative("x");
			System.out.println(f);
			System.out.println(g);
		} catch (ParseTimeException e) {
			e.printStackTrace(System.err);
		}
	}
}
