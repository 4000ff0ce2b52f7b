package jalterix.parser;

import java.util.ArrayList;
import java.util.List;

import jalterix.Scope;
import jalterix.parser.types.atoms.CodeChunk;

/**
 * Keeps call arguments in call order; the list must not be empty because the span uses its first
 * and last element.
 */
public class ParameterList extends CodeChunk
{
	private ArrayList<Parameter> params;
	
	public ParameterList(List<Parameter> lst)
	{
		super (lst.get(0), lst.get(lst.size()-1));
		params = new ArrayList<Parameter>();
		params.addAll(lst);
	}
	
	public int size()
	{
		return params.size();
	}
	
	public Parameter getParamNr (int nr)
	{
		return params.get(nr);
	}
	
	/**
	 * Find the first incorrect parameter in this parameter list, compared to the specified function definition.
	 * 
	 * Will return -2 if the wrong amount of parameters was given.
	 * Will return -1 if everything is correct.
	 * Otherwise will return the index of the first incorrect parameter.
	 * */
	public int findFirstIncorrectParameter(FunDef fd, Scope sc)
	{
		// The count is checked first so that getArgumentType(i) stays within the argument list.
		if (params.size() != fd.getArguments().size())
			return -2;
		for (int i=0; i<params.size(); i++)
		{
			String funDefType = fd.getArguments().getArgumentType(i);
			Parameter p = params.get(i);
			
			if (!p.isOfType (funDefType, sc))
				return i;
		}
		return -1;
	}
}
