/*
 * Holds a parsed program's function definitions keyed by name, together with its alphabet and tape
 * count, and turns the program into a flat Turing machine. getExplicitProgram expands a call to
 * main with a fresh Interpretation and BefehlManager. getExplicitTM copies each generated
 * instruction into a TM built with the same tape count.
 */
package jalterix.parser;

import de.telratro.abstracttools.Pair;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import tm.TM;
import tm.TMInstruction;

import jalterix.BefehlManager;
import jalterix.Interpretation;
import jalterix.InterpreterException;
import jalterix.parser.types.atoms.CodeChunk;

public class JalteRixProgram extends CodeChunk
{
	private HashMap<String,FunDef> funcMap;
	private AlphabetDefinition alph;
	private int tapeCount;
	
	public JalteRixProgram(AlphabetDefinition a, int tapeCount, List<FunDef> funcs)
	{
		// funcs must be non-empty, since get(0) throws otherwise; the chunk spans from the first
		// to the last definition.
		super (funcs.get(0), funcs.get(funcs.size()-1));
		this.tapeCount = tapeCount;
		alph = a;
		funcMap = new HashMap<String,FunDef>();
		for (FunDef f : funcs)
		{
			// If two functions share a name, the later one replaces the earlier in the map.
			funcMap.put(f.getName(), f);
		}
	}
	
	/**
	 * Get function definition.
	 * @param name name of function
	 * @return returns null if there is no function with that name in this program.
	 * */
	public FunDef getFunction (String name)
	{
		return funcMap.get(name);
	}
	
	public LinkedList<TMInstruction> getExplicitProgram()
	throws InterpreterException
	{
		FunCall mainFc = FunCall.getFunCallToMain();
		Interpretation ip = new Interpretation();
		BefehlManager bm = new BefehlManager();
		// The empty tape designation makes symbol lists map onto tapes in order; only the
		// instruction list of the returned pair is used.
		Pair<LinkedList<TMInstruction>,String> p = mainFc.genTMCode(ip, this.alph, null, tapeCount, TapeDesignation.getEmptyTapeDesignation(), bm);
		
		return p.getFirst();
	}
	
	public TM getExplicitTM()
	throws InterpreterException
	{
		LinkedList<TMInstruction> li = getExplicitProgram();
		TM m = new TM(tapeCount, false);
		for (TMInstruction b : li)
		{
			m.addBefehl(b.startState, b.getInputSymbols(), b.nextState, b.getOutputSymbols(), b.getMovementInts());
		}
		return m;
	}
}
