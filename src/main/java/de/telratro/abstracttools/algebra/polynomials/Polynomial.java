/*
 * Represents a polynomial as a sparse table from exponent to coefficient plus a separately tracked
 * degree, tied to the polynomial ring that supplies its base ring. Absent exponents read as zero
 * through getCoefficient, and the zero polynomial has degree 0. Addition and division go to the
 * ring, while multiplication, evaluation, substitution, Fourier transforms and formatting are
 * computed here. The irreducibility test enumerates the ring's elements and needs a finite base
 * ring.
 */
package de.telratro.abstracttools.algebra.polynomials;

import de.telratro.abstracttools.Pair;
import de.telratro.abstracttools.algebra.AbstractRingElement;
import de.telratro.abstracttools.algebra.Field;
import de.telratro.abstracttools.algebra.MathVector;
import de.telratro.abstracttools.algebra.Ring;
import de.telratro.abstracttools.algebra.RingElement;
import de.telratro.abstracttools.algebra.specific.ComplexField;
import de.telratro.abstracttools.algebra.specific.ComplexNumber;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class Polynomial<T extends RingElement> extends AbstractRingElement<Polynomial<T>>
{
	/**
	 * Highest exponent with a nonzero coefficient, or 0 for the zero polynomial; most loops here
	 * run only up to it, so it must track every coefficient change.
	 */
	protected int degree;
	protected PolynomialRing<T> polRing;
	protected Hashtable<Integer,T> coefficients;

	public Polynomial(PolynomialRing<T> r, T... coeff)
	{
		polRing=r;
		coefficients=new Hashtable<Integer,T>();
		int exp=0;
		for(T c:coeff)
		{
			coefficients.put(exp++,c);
		}
		// Trailing zeros are trimmed from the top, but the constant slot is kept even if zero: (1,
		// 0, 0) ends with degree 0 and one entry, and an empty argument list leaves degree at -1
		// until it is reset to 0.
		degree=exp-1;
		while(degree>0 && r.getBaseRing().isAdditiveNeutral(coefficients.get(degree)))
		{
			coefficients.remove(degree);
			degree--;
		}
		if(coeff.length==0)
			degree=0;
	}

	public Polynomial(PolynomialRing<T> r, T coeff, int degree)
	{
		polRing=r;
		coefficients=new Hashtable<Integer,T>();
		// A zero coefficient yields the zero polynomial with an empty table instead of a stored
		// zero.
		if(!r.getBaseRing().isAdditiveNeutral(coeff))
		{
			this.degree=degree;
			coefficients.put(degree, coeff);
		}
		else
		{
			this.degree=0;
		}
	}

	public Polynomial(PolynomialRing<T> r)
	{
		polRing=r;
		coefficients=new Hashtable<Integer,T>();
		degree=0;
	}

	public Polynomial(PolynomialRing<T> r, Map<Integer,T> coeff)
	{
		Ring<T> baseRing=r.getBaseRing();
		polRing=r;
		coefficients=new Hashtable<Integer,T>();
		int largestExp=0;
		// Zero coefficients are dropped, so degree becomes the largest exponent with a nonzero
		// value, or 0 if there is none.
		for(Integer exp:coeff.keySet())
		{
			if(!baseRing.isAdditiveNeutral(coeff.get(exp)))
			{
				coefficients.put(exp, coeff.get(exp));
				if(exp>largestExp)
					largestExp=exp;
			}
		}
		degree=largestExp;
	}

	public Polynomial(MathVector<T> coeffs)
	{
		Ring<T> ring=coeffs.getRing();
		polRing=ring.getMyPolynomialRing();
		coefficients=new Hashtable<>();
		degree=0;
		// Every entry is copied, zeros included, and degree follows the last nonzero index, so the
		// vector (1, 1, 0) gives x + 1 of degree 1.
		for(int i=0; i<coeffs.getDimension(); i++)
		{
			T c=coeffs.get(i);
			coefficients.put(i, c);
			if(!polRing.getBaseRing().getAdditiveNeutral().equals(c))
				degree=i;
		}
	}

	public Polynomial<T> replaceCoefficient(int exp, T newCoeff)
	{
		Polynomial<T> p=new Polynomial<T>(polRing);
		// The table is cloned so this polynomial stays unchanged; a zero written at exp stays in
		// the copy.
		p.coefficients=(Hashtable<Integer,T>)coefficients.clone();
		p.coefficients.put(exp,newCoeff);
		p.degree=degree;

		if(polRing.getBaseRing().getAdditiveNeutral().equals(newCoeff))
		{
			// Clearing the leading term needs a downward scan for the next nonzero coefficient:
			// zeroing the x^3 coefficient of x^3 + x gives degree 1.
			if(exp==degree)
			{
				p.degree=0;
				for(int i=degree-1; i>=0; i--)
				{
					T c=coefficients.get(i);
					if(c!=null && !polRing.getBaseRing().getAdditiveNeutral().equals(c))
					{
						p.degree=i;
						break;
					}
				}
			}
		}
		else
		{
			if(exp>degree)
				p.degree=exp;
		}

		return p;
	}

	public int getDegree()
	{
		return degree;
	}

	public T getCoefficient(int exponent)
	{
		T e=coefficients.get(exponent);
		if(e==null)
			e=polRing.getBaseRing().getAdditiveNeutral();
		return e;
	}

	public T getLeadingCoefficient()
	{
		return getCoefficient(degree);
	}

	@Override
	public PolynomialRing<T> getRing()
	{
		return polRing;
	}

	/**
	 * Returns the internal table itself, so changes made through it alter this polynomial without
	 * updating its degree.
	 */
	public Hashtable<Integer,T> getCoefficients()
	{
		return coefficients;
	}

	@Override
	public Polynomial<T> getAdditiveInverse()
	{
		Hashtable<Integer,T> c=new Hashtable<Integer,T>();
		for(Integer exp:coefficients.keySet())
		{
			c.put(exp, (T) coefficients.get(exp).getAdditiveInverse());
		}
		return new Polynomial<T>(polRing, c);
	}

	public Polynomial<T> substitute(Polynomial<T> p)
	{
		Polynomial<T> q=new Polynomial<T>(polRing);
		// Composes this polynomial with p by adding p.pot(i) scaled by coefficient i for each
		// stored exponent.
		for(int i=0; i<=degree; i++)
		{
			T f=coefficients.get(i);
			if(f==null)
				continue;
			Polynomial<T> r=p.pot(i).multSkalar(f);
			q=q.add(r);
		}
		return q;
	}

	public RingElement<T> eval(T x)
	{
		T r=polRing.getBaseRing().getAdditiveNeutral();
		for(int i=0; i<=degree; i++)
		{
			T c=coefficients.get(i);
			if(c!=null && !polRing.getBaseRing().getAdditiveNeutral().equals(c))
			{
				r=(T)r.add(c.mult(x.pot(i)));
			}
		}
		return r;
	}

	public MathVector<ComplexNumber> fourierTransform()
	{
		// Samples the polynomial at n = degree + 1 points built by ComplexField.exp with angle
		// -2πk/n for k = 0..n-1; for degree 3 the angles are 0, -π/2, -π and -3π/2.
		if(!polRing.getBaseRing().equals(ComplexField.K))
			throw new RuntimeException("Can only transform complex polynomials.");
		MathVector<ComplexNumber> v=new MathVector<ComplexNumber>(ComplexField.K,degree+1);
		for(int i=0; i<=degree; i++)
		{
			ComplexNumber cn=(ComplexNumber) eval((T)ComplexField.exp(0,-2*Math.PI/(degree+1)*i));
			v.set(i,cn);
		}
		return v;
	}

	public MathVector<ComplexNumber> inverseFourierTransform()
	{
		if(!polRing.getBaseRing().equals(ComplexField.K))
			throw new RuntimeException("Can only transform complex polynomials.");
		// Mirrors the forward transform with positive angles and scales each value by 1/n, where n
		// = degree + 1.
		MathVector<ComplexNumber> v=new MathVector<ComplexNumber>(ComplexField.K,degree+1);
		for(int i=0; i<=degree; i++)
		{
			ComplexNumber cn=(ComplexNumber) ((RingElement)eval((T)ComplexField.exp(0,2*Math.PI/(degree+1)*i))).mult(new ComplexNumber(degree+1, 0).getMultiplicativeInverse());
			v.set(i,cn);
		}
		return v;
	}

	public Polynomial<T> multSkalar(T e)
	{
		// Products that come out zero are dropped by the map constructor, which also lowers the
		// degree if the leading term vanishes.
		Hashtable<Integer,T> c=new Hashtable<Integer,T>();
		for(Integer exp:coefficients.keySet())
		{
			c.put(exp, (T) coefficients.get(exp).mult(e));
		}
		return new Polynomial<T>(polRing, c);
	}

	@Override
	public Polynomial<T> add(Polynomial<T> other)
	{
		return polRing.add(this, other);
	}

	@Override
	public Polynomial<T> mult(Polynomial<T> other)
	{
		if(!(other instanceof Polynomial))
			throw new IllegalArgumentException();

		// Coefficient i of the product sums a_j * b_(i-j) for j = 0..i, with getCoefficient giving
		// zero past either degree; (1 + x)(1 + x) gives c1 = 1*1 + 1*1 = 2. The array constructor
		// then trims trailing zeros.
		int d=degree+other.degree;
		RingElement[] c=new RingElement[d+1];
		for(int i=0; i<=d; i++)
		{
			c[i]=polRing.getBaseRing().getAdditiveNeutral();
			for(int j=0; j<=i; j++)
			{
				T e1=getCoefficient(j);
				T e2=other.getCoefficient(i-j);
				c[i]=c[i].add(e1.mult(e2));
			}
		}
		return new Polynomial(polRing, c);
	}

	public Polynomial<T> modulo(Polynomial<T> m)
	{
		Pair<Polynomial<T>,Polynomial<T>> t=polRing.divide(this, m);
		return t.getLast();
	}

	public MathVector<T> getCharacteristicVector()
	{
		return getCharacteristicVector(degree);
	}

	public MathVector<T> getCharacteristicVector(int maxDegree)
	{
		// Index i of the vector holds the coefficient of x^i, zero where absent; terms above
		// maxDegree are left out.
		if(polRing.getBaseRing() instanceof Field)
		{
			MathVector<T> v = new MathVector<T>(polRing.getBaseRing(), maxDegree + 1);
			for (int i = maxDegree; i >= 0; i--)
			{
				T c = coefficients.get(i);
				if (c != null && !polRing.getBaseRing().getAdditiveNeutral().equals(c))
					v.set(i, c);
				else
					v.set(i, polRing.getBaseRing().getAdditiveNeutral());
			}
			return v;
		}
		throw new RuntimeException("Need a polynomial over a field to build a vector.");
	}

	public String getCharacteristicVectorString()
	{
		return getCharacteristicVectorString(degree);
	}

	public String getCharacteristicVectorString(int maxDegree)
	{
		String s="(";
		// Lists coefficients from maxDegree down to the constant, so x^2 + 1 gives "(1, 0, 1)";
		// the substring call removes the last separator.
		for(int i=maxDegree; i>=0; i--)
		{
			RingElement<T> c=coefficients.get(i);
			if(c!=null && !polRing.getBaseRing().getAdditiveNeutral().equals(c))
			{
				s+=c.toString();
			}else{
				s+="0";
			}
			s+=", ";
		}
		s=s.substring(0, s.length()-2);
		s+=")";
		return s;
	}

	@Override
	public int hashCode()
	{
		int code=0;
		for(Integer i:coefficients.keySet())
		{
			RingElement<T> tc=coefficients.get(i);
			// Each coefficient's hash is weighted by its exponent plus 111 and summed, so table
			// order does not matter.
			code+=tc.hashCode()*(i+111);
		}
		return code;
	}

	@Override
	public boolean equals(Object other)
	{
		if(other instanceof Polynomial)
		{
			Polynomial po=(Polynomial)other;
			if(getDegree()!=po.getDegree())
				return false;
			if(!po.getRing().getBaseRing().equals(getRing().getBaseRing()))
				return false;
			// Each table is checked against the other side through getCoefficient, so a zero
			// stored on one side matches an absent exponent on the other.
			for(int exp: coefficients.keySet())
			{
				RingElement<T> tc=coefficients.get(exp);
				RingElement oc=po.getCoefficient(exp);
				if((tc==null && oc!=null) || !tc.equals(oc))
					return false;
			}
			for(Object exp: po.coefficients.keySet())
			{
				RingElement oc=(RingElement)po.coefficients.get(exp);
				if(!oc.equals(getCoefficient((Integer)exp)))
					return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * Returns a factor of this polynomial if a non-trivial divisor is found, otherwise null.
	 */
	public Polynomial<T> isIrreduzible()
	{
		if(polRing.getBaseRing().isFinite())
		{
			Iterator<Polynomial<T>> iter=polRing.elementIterator();
			Polynomial<T> p=iter.next();
			// Constant candidates at the start of the enumeration are skipped, so only divisors of
			// degree 1 or more are tried.
			while(p.getDegree()==0)
			{
				p=iter.next();
			}
			// A reducible polynomial has a factor of degree at most half its own, so trial
			// division stops at the first candidate above degree/2; this relies on the iterator
			// yielding nondecreasing degrees. For degree 1, dh is 0 and null comes back without
			// any division.
			int dh=degree/2;
			while(p.getDegree()<=dh)
			{
				if(!this.equals(p))
				{
					Pair<Polynomial<T>,Polynomial<T>> division=polRing.divide(this, p);
					if(division.getLast().isAdditiveNeutral())
					{
						return division.getFirst();
					}
				}
				p=iter.next();
			}
			return null;
		}
		throw new RuntimeException("Algorithm works for polynomials over a finite ring only.");
	}

	@Override
	public String toString()
	{
		String s="";
		// Terms run from the highest exponent down with zeros skipped, and a coefficient of one is
		// written only for the constant, so 3x^2 + x + 1 prints as "3*x^2 + x + 1"; an empty
		// result means zero.
		for(int i=degree; i>=0; i--)
		{
			RingElement<T> c=coefficients.get(i);
			if(c==null || polRing.getBaseRing().getAdditiveNeutral().equals(c))
				continue;
			if(!polRing.getBaseRing().getMultiplicativeNeutral().equals(c) || i==0)
			{
				s+=c.toString();
				if(i>0)
					s+="*";
			}
			if(i>0)
			{
				s+="x";
				if(i!=1)
					s+="^"+i;
			}
			s+=" + ";
		}
		if("".equals(s))
			return "0";
		else
			return s.substring(0,s.length()-3);
	}

	public static LinkedList<Polynomial<? extends RingElement>> getIrreduziblePolynomialsOfDegree(PolynomialRing<? extends RingElement> polRing, int degree)
	{
		LinkedList<Polynomial<? extends RingElement>> li=new LinkedList<>();
		// Walks the enumeration until the first element above the given degree, so lower degrees
		// are tested too; constants land in the list because their trial loop tries no divisor.
		Iterator<? extends Polynomial<? extends RingElement>> iter=polRing.elementIterator();
		Polynomial<? extends RingElement> p=iter.next();
		while(p.getDegree()<=degree)
		{
			Polynomial<? extends RingElement> q=p.isIrreduzible();
			if(q==null)
				li.add(p);
			else
				System.out.println("Polynomial "+p+" divisible by "+q);
			p=iter.next();
		}
		return li;
	}
}
