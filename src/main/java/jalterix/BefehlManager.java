/*
 * Collects TMInstructions but keeps at most one per left-side signature, so add returns false for
 * a repeated left side even if the right side differs.
 */
package jalterix;

import java.util.HashSet;

import tm.TMInstruction;

public class BefehlManager {
	private HashSet<TMInstruction> knownCommands = new HashSet<TMInstruction>();
	private HashSet<String> knownLeftSides = new HashSet<String>();
	
	public boolean isKnown(TMInstruction b)
	{
		return knownLeftSides.contains(b.getLeftSideSignature());
	}
	public boolean add(TMInstruction b) {
		if(isKnown(b)) return false;
		knownLeftSides.add(b.getLeftSideSignature());
		knownCommands.add(b);
		return true;
	}
}
