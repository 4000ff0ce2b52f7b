/*
 * Fixed-length vector of ring elements with coordinate-wise arithmetic, inner and tensor products,
 * and factories that build real or complex vectors from doubles or from the bits of an int.
 * Coordinates sit in a RingElement array cast to T[], with the dimension kept beside it. The ring
 * is taken from the first usable coordinate or passed in directly, and the plain size constructor
 * leaves it null. Every arithmetic result is built through the varargs constructor, so a result
 * needs at least one non-null coordinate.
 */
package de.telratro.abstracttools.algebra;

import de.telratro.abstracttools.algebra.specific.ComplexNumber;
import de.telratro.abstracttools.algebra.specific.RealNumber;

/**
 * Represents a MathVector with values of its coordinates.
 *
 * @param <T>
 *            The vector's coefficients.
 * 
 * @note It is assumed that all coordinates have the same ring.
 */
public class MathVector<T extends RingElement> {
	private int dimension;
	/**
	 * Null when built with MathVector(int dim); otherwise the ring of the coordinate it was read
	 * from, or the ring passed in.
	 */
	private Ring<T> usedRing;
	/**
	 * Created as RingElement[], so its runtime type is never a narrower array; getCoordinates
	 * builds a typed copy for that reason.
	 */
	private T[] coord;

	/**
	 * Constructs a MathVector from the given coordinates.
	 * 
	 * @param dim
	 *            The dimension of the vector.
	 * @param coord
	 *            An array of coordinates.
	 */
	public MathVector(int dim, T... coord) {
		// Coordinates beyond dim are ignored, and the ring is read from coord[0] whenever any
		// coordinate is given.
		if (dim > coord.length) {
			throw new IllegalArgumentException("The number of given coordinates is smaller than the given dimension.");
		}

		if (coord.length>0) {
			usedRing = coord[0].getRing();
		}
		dimension = dim;
		this.coord = (T[]) new RingElement[dim];

		for (int i = 0; i < dim; i++) {
			this.coord[i] = coord[i];
		}
	}
	
	/**
	 * Leaves the ring and every coordinate null until set is called.
	 */
	public MathVector(int dim) {
		dimension = dim;
		coord = (T[]) new RingElement[dim];
	}
	
	/**
	 * Every coordinate starts at the ring's additive neutral.
	 */
	public MathVector(Ring<T> k, int dim) {
		usedRing = k;
		dimension = dim;
		coord = (T[]) new RingElement[dim];
		
		for (int i=0; i<dim; i++) {
			coord[i] = k.getAdditiveNeutral();
		}
	}
	
	/**
	 * Getter for the vector's ring.
	 * 
	 * @return The vector's ring.
	 */
	public Ring<T> getRing() {
		return usedRing; 
	}
	
	public MathVector(T... coord) {
		dimension = coord.length;
		usedRing = null;
		int i = 0;
		// Skips leading nulls to find a coordinate whose ring can be read; an empty or all-null
		// array throws.
		while (usedRing==null && coord.length>i && coord[i]==null) {
			i++;
		}
		
		if (i >= coord.length) {throw new IllegalArgumentException("Need at least 1 non-null coefficient.");}
		
		usedRing = coord[i].getRing();
		this.coord = (T[]) new RingElement[dimension];
		
		for (i=0; i<dimension; i++) {
			this.coord[i] = coord[i];
		}
	}
	
	/**
	 * With exactly two or three arguments Java prefers these fixed-arity constructors over the
	 * varargs one, so the ring comes from x alone.
	 */
	public MathVector(T x, T y) {
		usedRing = x.getRing();
		coord = (T[]) new RingElement[2];
		coord[0] = x;
		coord[1] = y;
		dimension = 2;
	}
	
	public MathVector(T x, T y, T z) {
		usedRing = x.getRing();
		coord = (T[]) new RingElement[3];
		coord[0] = x;
		coord[1] = y;
		coord[2] = z;
		dimension = 3;
	}
	
	@SuppressWarnings("unchecked")
	public static MathVector<ComplexNumber> getRealVector(double[] coord) {
		RealNumber[] c = new RealNumber[coord.length];
		
		for (int i=0; i<coord.length; i++) {
			c[i] = new RealNumber(coord[i]);
		}
		
		return new MathVector<ComplexNumber>(c);
	}
	
	@SuppressWarnings("unchecked")
	public static MathVector<ComplexNumber> getComplexVectorFromReals(double[] coord) {
		ComplexNumber[] c = new ComplexNumber[coord.length];
		
		for (int i=0; i<coord.length; i++) {
			c[i] = new ComplexNumber(new RealNumber(coord[i]), new RealNumber(0.0));
		}
		
		return new MathVector<ComplexNumber>(c);
	}
	
	@SuppressWarnings("unchecked")
	public static MathVector<ComplexNumber> getComplexVector(double[] coord) {
		// Doubles are read as (real, imaginary) pairs: {1, 2, 3, 4} gives 1+2i and 3+4i.
		if (coord.length % 2 != 0) throw new IllegalArgumentException("You need to specify an array with an even number of doubles.");
		
		ComplexNumber[] c = new ComplexNumber[coord.length/2];
		
		for (int i=0; i<coord.length/2; i++) {
			c[i] = new ComplexNumber(new RealNumber(coord[i*2]), new RealNumber(coord[i*2+1]));
		}
		
		return new MathVector<ComplexNumber>(c);
	}
	
	/**
	 * Coordinate i is bit i of description: description 5 with dimension 3 gives (1, 0, 1).
	 */
	public static MathVector<ComplexNumber> getRealVector(int description, int dimension) {
		return getRealVector(readBits(description, dimension));
	}
	
	/**
	 * The bits are paired into complex numbers, so dimension must be even: description 6 with
	 * dimension 4 gives {0, 1, 1, 0}, that is 0+1i and 1+0i.
	 */
	public static MathVector<ComplexNumber> getComplexVector(int description, int dimension) {
		return getComplexVector(readBits(description, dimension));
	}
	
	private static double[] readBits(int description, int dimension) {
		// Capping at 31 bits keeps every mask, at most 1<<30, positive, so the > 0 test sees each
		// bit.
		if (dimension > 31 || dimension < 0) {throw new IllegalArgumentException("Illegal dimension: "+dimension);}
		
		double[] d = new double[dimension];
		
		int mask = 1;
		for (int i=0; i<dimension; i++) {
			if ((description & mask) > 0) {
				d[i] = 1;
			} else {
				d[i] = 0;
			}
			
			mask <<= 1; //Null kommt ganz am Anfang
		}
		
		return d;
	}
	
	/**
	 * Multiplies each coordinate on the right by s.
	 */
	public MathVector<T> mult(T s) {
		RingElement[] c = new RingElement[coord.length];
		for (int i=0; i<coord.length; i++) {
			c[i] = coord[i].mult(s);
		}
		
		return new MathVector(c);
	}
	
	public MathVector<T> add(MathVector<T> other) {
		if (other.dimension == dimension) {
			RingElement[] c = new RingElement[dimension];
			
			for (int i=0; i<dimension; i++) {
				c[i] = this.coord[i].add(other.coord[i]);
			}
			
			return new MathVector(c);
		} else {
			throw new IllegalArgumentException("Dimensions of the two vectors have to agree.");
		}
	}
	
	public MathVector<T> sub(MathVector<T> other) {
		if (other.dimension == dimension) {
			RingElement[] c = new RingElement[dimension];
			
			for (int i=0; i<dimension; i++) {
				c[i] = this.coord[i].sub(other.coord[i]);
			}
			
			return new MathVector(c);
		} else {
			throw new IllegalArgumentException("Dimensions of the two vectors have to agree.");
		}
	}
	
	/**
	 * Coordinate-wise product, not a dot product; innerProduct sums these products instead.
	 */
	public MathVector<T> mult(MathVector<T> other) {
		if (other.dimension == dimension) {
			RingElement[] c = new RingElement[dimension];
			
			for (int i=0; i<dimension; i++) {
				c[i] = this.coord[i].mult(other.coord[i]);
			}
			
			return new MathVector(c);
		} else {
			throw new IllegalArgumentException("Dimensions of the two vectors have to agree.");
		}
	}
	
	public T innerProduct(MathVector<T> other) {
		if (other.dimension == dimension) {
			// Starting from the first product avoids needing the ring's zero, so both vectors need
			// at least one coordinate.
			T e = (T) this.coord[0].mult(other.coord[0]);
			
			for (int i=1; i<dimension; i++) {
				e = (T) e.add((this.coord[i].mult(other.coord[i])));
			}
			
			return e;
		} else {
			throw new IllegalArgumentException("Dimensions of the two vectors have to agree.");
		}
	}
	
	public MathVector<T> tensorProduct(MathVector<T> other) {
		// Row-major layout: with dimensions 2 and 3, entry i=1, j=2 lands at 1*3+2 = 5; the two
		// dimensions need not agree.
		RingElement[] coord = new RingElement[this.dimension * other.dimension];
		for (int i=0; i<dimension; i++) {
			for (int j=0; j<other.dimension; j++) {
				coord[i*other.dimension+j] = this.coord[i].mult(other.coord[j]);
			}
		}
		
		return new MathVector(coord);
	}
	
	public T get(int index) {
		// Out-of-range indices raise IllegalArgumentException naming the valid range, not an index
		// exception.
		if (index >= 0 && index < dimension) {
			return coord[index];
		} else {
			throw new IllegalArgumentException("Index "+index+" is out of range (0-"+(dimension-1)+").");
		}
	}
	
	public void set(int index, T s) {
		if (index >= 0 && index < dimension) {
			// The value is stored as given; its ring is not compared with the vector's.
			coord[index] = s;
		} else {
			throw new IllegalArgumentException("Index "+index+" is out of range (0-"+(dimension-1)+").");
		}
	}
	
	/**
	 * Builds the reversed order in a new array and swaps it in; dimension and ring stay unchanged.
	 */
	public void reverse() {
		RingElement[] nc = new RingElement[coord.length];
		
		for(int i=0; i<coord.length; i++)
		{
			nc[coord.length-i-1] = coord[i];
		}
		
		coord = (T[])nc;
	}
	
	public int getDimension() {
		return this.dimension;
	}
	
	public T[] getCoordinates() {
		// The array is copied, but the elements themselves are shared. Its element type is the
		// narrowest class that holds every coordinate, so a complex vector gives a ComplexNumber[].
		Class<?> type = dimension > 0 && coord[0] != null ? coord[0].getClass() : RingElement.class;
		// Climbs the class hierarchy until one class accepts every non-null coordinate; Object
		// ends the climb at the latest.
		for (T c : coord)
			while (c != null && !type.isInstance(c))
				type = type.getSuperclass();
		return (T[]) java.util.Arrays.copyOf(coord, dimension, (Class) type.arrayType());
	}
	
	public MathVector<ComplexNumber> fourierTransform() {
		// Casts this vector to complex coordinates and multiplies it by the Fourier matrix of the
		// same dimension that Matrix supplies.
		return Matrix.getFourierTransformMatrix(dimension).mult((MathVector<ComplexNumber>)(MathVector) this);
	}
	
	public String toString() {
		String s = "(";

		for (int i=0; i<dimension; i++) {
			// Coordinates are printed through their toString, joined by ", " inside parentheses,
			// e.g. (a, b, c); a zero-dimension vector prints ().
			s += coord[i];
			if (i < dimension-1) {
				s += ", ";
			}
		}

		s += ")";

		return s;
	}
}
