/*
 * Places a TM in a tree node that links to its mother box and to the child boxes added under it;
 * addChild builds each child with this box as mother, and getRootBox follows mother links up to
 * the box whose mother is null.
 */
package tm;

import java.util.LinkedList;

public class TMBox {

	private TM machine;
	private TMBox mother;
	private LinkedList<TMBox> children;
	
	public TMBox(TM m, TMBox mother)
	{
		this.machine = m;
		this.mother = mother;
		
		children = new LinkedList<TMBox>();
	}
	
	public TM getMachine()
	{
		return machine;
	}
	
	public TM getMother()
	{
		// Works only below the root, since the root box has a null mother.
		return mother.machine;
	}
	
	public TMBox getMotherBox()
	{
		return mother;
	}
	
	public LinkedList<TMBox> getChildBoxes()
	{
		return children;
	}
	
	public LinkedList<TM> getChildren()
	{
		LinkedList<TM> li = new LinkedList<TM>();
		for (TMBox b: children)
		{
			li.add(b.machine);
		}
		
		return li;
	}

	public TMBox addChild(TM c)
	{
		TMBox b = new TMBox(c, this);
		children.add(b);
		
		return b;
	}
	
	public boolean isRoot()
	{
		if (mother == null)
			return true;
		
		return false;
	}

	public TM getRootTM() {
		return getRootBox().machine;
	}
	
	public TMBox getRootBox()
	{
		if (mother == null)
			return this;
		
		return mother.getRootBox();
	}
}
