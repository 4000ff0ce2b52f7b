/*
 * Dense matrices over a ring, stored as a two-dimensional array indexed [row][column]. They offer
 * row and column access, products with scalars, vectors and matrices, and determinant, adjugate
 * and inverse. The determinant is a recursive expansion along the first row, building each minor
 * with the constructor that drops one row and one column. The adjugate takes the determinant of
 * every minor, and the inverse scales the adjugate by the inverse of the determinant. Variants
 * taking a LinkedList of strings append a trace of these steps, four spaces deeper per level of
 * recursion, using the column-aligned text from toString.
 */
package de.telratro.abstracttools.algebra;

import de.telratro.abstracttools.StringUtils;
import de.telratro.abstracttools.algebra.specific.ComplexField;
import de.telratro.abstracttools.algebra.specific.ComplexNumber;
import de.telratro.abstracttools.algebra.specific.RealNumber;

import java.util.LinkedList;

public class Matrix<T extends RingElement> {
    /**
     * Both sizes are fixed at construction; every method indexes data within these bounds.
     */
    private int rowDim, columnDim;
    /**
     * Entries may be null until set; methods that read entries, such as toString, determinant and
     * products, need every entry to be non-null.
     */
    private RingElement<T>[][] data;

    /**
     * Allocates a lineCount x columnCount array with all entries null, to be filled with set,
     * setLine or setColumn.
     */
    public Matrix(int lineCount, int columnCount) {
        super();
        this.rowDim = lineCount;
        this.columnDim = columnCount;
        this.data = new RingElement[this.rowDim][this.columnDim];
    }

    /**
     * Copies the element references row by row; the column count comes from row 0, so every row
     * must be at least that long.
     */
    public Matrix(T[][] data) {
        super();
        if (data.length == 0 || data[0].length == 0)
            throw new IllegalArgumentException();

        this.rowDim = data.length;
        this.columnDim = data[0].length;
        this.data = new RingElement[rowDim][columnDim];
        for (int i = 0; i < rowDim; i++)
            for (int j = 0; j < columnDim; j++)
                this.data[i][j] = data[i][j];
    }

    /**
     * An empty argument list yields a 0x0 matrix; otherwise the size comes from v[0], so every
     * vector must have at least that dimension.
     */
    public Matrix(boolean vectorsAreRows, MathVector<T>... v) {
        super();
        if (v.length == 0) {
            this.rowDim = 0;
            this.columnDim = 0;
            this.data = new RingElement[0][0];
        } else {
            // Example: two vectors of dimension 3 give a 2x3 matrix as rows, or a 3x2 matrix as
            // columns, where entry (i, j) is coordinate i of vector j.
            if (vectorsAreRows) {
                this.columnDim = v[0].getDimension();
                this.rowDim = v.length;
                this.data = new RingElement[rowDim][columnDim];
                for (int i = 0; i < rowDim; i++) {
                    for (int j = 0; j < columnDim; j++)
                        this.set(i, j, v[i].get(j));
                }
            } else {
                this.rowDim = v[0].getDimension();
                this.columnDim = v.length;
                this.data = new RingElement[rowDim][columnDim];
                for (int i = 0; i < rowDim; i++) {
                    for (int j = 0; j < columnDim; j++)
                        this.set(i, j, v[j].get(i));
                }
            }
        }
    }

    /**
     * Builds the minor of source without one row and one column, sharing its element references.
     * Example: removing row 0 and column 1 from a 3x3 matrix keeps rows 1 and 2 with columns 0 and
     * 2.
     */
    public Matrix(Matrix<T> source, int removeRow, int removeCol) {
        super();
        this.rowDim = source.getRowDim() - 1;
        this.columnDim = source.getColumnDim() - 1;
        this.data = new RingElement[rowDim][columnDim];
        int u = 0, v = 0;
        for (int i = 0; i < source.getRowDim(); i++) {
            if (i != removeRow) {
                for (int j = 0; j < source.getColumnDim(); j++) {
                    if (j != removeCol) {
                        this.data[u][v] = source.data[i][j];
                        v++;
                    }
                }
                // u moves to the next target row only after a kept source row, and v restarts at
                // column 0.
                u++;
                v = 0;
            }
        }
    }

    public int getRowDim() {
        return this.rowDim;
    }

    public int getColumnDim() {
        return this.columnDim;
    }

    /**
     * Entries of lineData beyond columnDim are ignored; only a too-short array is rejected.
     */
    public void setLine(int lineIndex, T... lineData) {
        if (lineIndex < 0 || lineIndex >= this.rowDim)
            throw new IllegalArgumentException("Line index " + lineIndex + " is invalid for this matrix that has "
                    + this.rowDim + " lines.");

        if (lineData.length < this.columnDim)
            throw new IllegalArgumentException("This matrix has " + this.columnDim
                    + " columns. Hence the line data of size " + lineData.length + " is to small.");

        for (int j = 0; j < this.columnDim; j++)
            this.data[lineIndex][j] = lineData[j];
    }

    /**
     * As with setLine, extra values past rowDim are ignored.
     */
    public void setColumn(int columnIndex, T... columnData) {
        if (columnIndex < 0 || columnIndex >= this.columnDim)
            throw new IllegalArgumentException("Column index " + columnIndex
                    + " is invalid for this matrix that has " + this.columnDim + " columns.");

        if (columnData.length < this.rowDim)
            throw new IllegalArgumentException("This matrix has " + this.rowDim
                    + " lines. Hence the column data of size " + columnData.length + " is to small.");

        for (int j = 0; j < this.rowDim; j++)
            this.data[j][columnIndex] = columnData[j];
    }

    /**
     * Same effect as setElement; out-of-range indices fail through the array access itself.
     */
    public void set(int lineIndex, int colIndex, T e) {
        this.data[lineIndex][colIndex] = e;
    }

    public void setLine(int lineIndex, MathVector<T> v) {
        this.setLine(lineIndex, v.getCoordinates());
    }

    public void setColumn(int columnIndex, MathVector<T> v) {
        this.setColumn(columnIndex, v.getCoordinates());
    }

    public T getElement(int lineIndex, int columnIndex) {
        return (T) this.data[lineIndex][columnIndex];
    }

    public void setElement(int lineIndex, int columnIndex, T ele) {
        this.data[lineIndex][columnIndex] = ele;
    }

    /**
     * Copies the row into a fresh array, so later writes to the matrix cell slots do not change
     * the returned vector's array, though the elements themselves are shared.
     */
    public MathVector<T> getLine(int lineIndex) {
        RingElement[] c = new RingElement[columnDim];
        for (int i = 0; i < this.columnDim; i++)
            c[i] = this.data[lineIndex][i];
        return new MathVector(c);
    }

    public MathVector<T> getColumn(int columnIndex) {
        RingElement[] c = new RingElement[rowDim];
        for (int i = 0; i < this.rowDim; i++)
            c[i] = this.data[i][columnIndex];
        return new MathVector(c);
    }

    /**
     * Entry i of the result is getLine(i).innerProduct(v). For example, a 2x3 matrix times a
     * 3-vector gives a 2-vector.
     */
    public MathVector<T> mult(MathVector<T> v) {
        if (columnDim != v.getDimension())
            throw new IllegalArgumentException("The dimension of the vector (" + v.getDimension() + ") "
                    + "must be the same as the number of columns of the matrix (" + columnDim + ").");

        RingElement[] c = new RingElement[rowDim];
        for (int i = 0; i < rowDim; i++)
            c[i] = (RingElement) getLine(i).innerProduct(v);
        return new MathVector(c);
    }

    /**
     * Each entry is multiplied as entry.mult(s), with the scalar on the right. The result goes
     * through the array constructor, which throws on a matrix with zero rows or columns.
     */
    public Matrix<T> mult(T s) {
        RingElement[][] d = new RingElement[rowDim][columnDim];
        for (int i = 0; i < rowDim; i++) {
            for (int j = 0; j < columnDim; j++) {
                d[i][j] = (RingElement) data[i][j].mult(s);
            }
        }
        return new Matrix(d);
    }

    /**
     * Entry (i, j) is the inner product of row i of this matrix with column j of other. For
     * example, 2x3 times 3x4 gives a 2x4 product.
     */
    public Matrix<T> mult(Matrix<T> other) {
        if (this.columnDim != other.rowDim)
            throw new IllegalArgumentException("Cannot multiply a " + this.rowDim + "x" + this.columnDim
                    + "-matrix with a " + other.rowDim + "x" + other.columnDim + "-matrix.");

        Matrix<T> product = new Matrix<T>(this.rowDim, other.columnDim);
        for (int i = 0; i < this.rowDim; i++)
            for (int j = 0; j < other.columnDim; j++)
                product.data[i][j] = (RingElement) this.getLine(i).innerProduct(other.getColumn(j));
        return product;
    }

    /**
     * Prefixes every line with indentation and ends each with a newline; String.split drops
     * trailing empty pieces, so a final newline in s adds no blank line.
     */
    private String indent(String s, String indentation) {
        String[] t = s.split("\n");
        String q = "";
        for (String z : t)
            q += indentation + z + "\n";
        return q;
    }

    /**
     * Expands along row 0: entry (0, i) times the determinant of the minor without row 0 and
     * column i, negated for odd i. For [[a, b], [c, d]], this gives 0 + a*d + b*(-c). The
     * recursion builds n! 1x1 minors.
     */
    public T getDeterminant() {
        if (rowDim == 0 || columnDim == 0)
            throw new RuntimeException("Empty matrix encountered.");
        if (rowDim != columnDim)
            throw new RuntimeException("Cannot compute determinant for non-quadratic matrix.");
        if (rowDim == 1)
            return (T) data[0][0];
        // The ring, and with it the zero to start the sum, is taken from entry (0, 0).
        Ring<T> r = data[0][0].getRing();
        T s = r.getAdditiveNeutral();
        for (int i = 0; i < columnDim; i++) {
            Matrix<T> b = new Matrix<T>(this, 0, i);
            T detB = b.getDeterminant();
            if (i % 2 == 0)
                s = (T) s.add(data[0][i].mult(detB));
            else
                s = (T) s.add(data[0][i].mult((T) detB.getAdditiveInverse()));
        }
        return s;
    }

    /**
     * Same arithmetic as getDeterminant(); a null log falls back to it. The header is logged
     * before the size checks, so an empty matrix still leaves one line before throwing.
     */
    public T getDeterminant(LinkedList<String> log, String indent) {
        if (log == null)
            return this.getDeterminant();

        log.add(indent + "Building determinant of Matrix \n" + this.indent(this.toString(), indent));
        if (rowDim == 0 || columnDim == 0)
            throw new RuntimeException("Empty matrix encountered.");
        if (rowDim != columnDim)
            throw new RuntimeException("Cannot compute determinant for non-quadratic matrix.");
        if (rowDim == 1)
            return (T) data[0][0];
        Ring<T> r = data[0][0].getRing();
        log.add(indent + "Detected ring " + r);
        T s = r.getAdditiveNeutral();
        log.add(indent + "Additive neutral element of ring: " + s);
        for (int i = 0; i < columnDim; i++) {
            Matrix<T> b = new Matrix<T>(this, 0, i);
            log.add(indent + "Extracting sub-matrix \n" + this.indent(b.toString(), indent));
            T detB = b.getDeterminant(log, indent + "    ");
            if (i % 2 == 0) {
                // The logged factor is the signed minor determinant, not yet multiplied by entry
                // (0, i).
                log.add(indent + "Found factor of determinant: " + detB);
                s = (T) s.add(data[0][i].mult(detB));
            } else {
                log.add(indent + "Found factor of determinant: " + detB.getAdditiveInverse());
                s = (T) s.add(data[0][i].mult((T) detB.getAdditiveInverse()));
            }
        }
        log.add(indent + "Found determinant " + s + " of matrix \n" + this.indent(this.toString(), indent));

        return s;
    }

    /**
     * Entry (i, j) is the cofactor of (j, i), so the transpose is built in. Example: [[a, b], [c,
     * d]] gives [[d, -b], [-c, a]]; a 1x1 matrix gives [[1]].
     */
    public Matrix<T> getAdjugate() {
        RingElement[][] data = new RingElement[rowDim][columnDim];
        for (int i = 0; i < rowDim; i++) {
            for (int j = 0; j < columnDim; j++) {
                // The 1x1 case is separate because its minor would be 0x0, and getDeterminant
                // throws on empty matrices.
                if (rowDim == 1)
                    data[i][j] = (RingElement) this.data[0][0].getRing().getMultiplicativeNeutral();
                else if ((i + j) % 2 == 0)
                    data[i][j] = new Matrix<T>(this, j, i).getDeterminant();
                else
                    data[i][j] = new Matrix<T>(this, j, i).getDeterminant().getAdditiveInverse();
            }
        }
        // The array constructor throws for a 0x0 matrix, and non-square matrices fail earlier in
        // getDeterminant.
        return new Matrix(data);
    }

    /**
     * Matches getAdjugate(), but traces each cofactor determinant four spaces deeper than indent.
     */
    public Matrix<T> getAdjugate(LinkedList<String> log, String indent) {
        if (log == null)
            return this.getAdjugate();

        log.add(indent + "Computing adjugate of " + this.indent(this.toString(), indent));

        RingElement[][] data = new RingElement[rowDim][columnDim];
        for (int i = 0; i < rowDim; i++) {
            for (int j = 0; j < columnDim; j++) {
                if (rowDim == 1)
                    data[i][j] = (RingElement) this.data[0][0].getRing().getMultiplicativeNeutral();
                else if ((i + j) % 2 == 0)
                    data[i][j] = new Matrix<T>(this, j, i).getDeterminant(log, indent + "    ");
                else
                    data[i][j] = new Matrix<T>(this, j, i).getDeterminant(log, indent + "    ")
                            .getAdditiveInverse();
            }
        }
        Matrix<T> adj = new Matrix(data);

        log.add(indent + "Adjugate of " + this.indent(this.toString(), indent) + " is \n"
                + this.indent(adj.toString(), indent));

        return adj;
    }

    /**
     * Returns the internal array itself, so writes through it change this matrix.
     */
    public RingElement<T>[][] getData() {
        return this.data;
    }

    // Returns null, if the inverse does not exist.
    public Matrix<T> getInverse() {
        if (this.rowDim <= 0 || this.rowDim != this.columnDim)
            throw new RuntimeException("Cannot compute inverse since the matrix has wrong dimensions.");
        // The inverse is adj(A) times det^-1. Example: [[2, 1], [1, 1]] has det 1 and adjugate
        // [[1, -1], [-1, 2]], which is already the inverse.
        T det = this.getDeterminant();
        if (det.getRing().knowsMultiplicativeInversionMethod()) {
            T detInv = (T) det.getMultiplicativeInverse();
            // A null from getMultiplicativeInverse marks a determinant that has no inverse.
            if (detInv == null)
                return null;
            return this.getAdjugate().mult(detInv);
        }
        throw new RuntimeException(
                "Cannot compute inverse since the underlying ring does not know how to compute inverse elements.");
    }

    public Matrix<T> getInverse(LinkedList<String> log) {
        if (log == null)
            return this.getInverse();

        if (this.rowDim <= 0 || this.rowDim != this.columnDim)
            throw new RuntimeException("Cannot compute inverse since the matrix has wrong dimensions.");

        // Only the determinant is traced, starting with an empty indent; the adjugate is computed
        // with getAdjugate(), without a log.
        T det = this.getDeterminant(log, "");
        if (det.getRing().knowsMultiplicativeInversionMethod()) {
            T detInv = (T) det.getMultiplicativeInverse();
            log.add("Mult. inverse of " + det + " is " + detInv);
            if (detInv == null) {
                return null;
            }
            return this.getAdjugate().mult(detInv);
        }
        throw new RuntimeException(
                "Cannot compute inverse since the underlying ring does not know how to compute inverse elements.");
    }

    /**
     * Entry (i, j) is exp(-2*pi*i*i*j/dimension)/sqrt(dimension), written into the array directly.
     * For dimension 2, this gives [[1, 1], [1, -1]]/sqrt(2), up to floating-point rounding.
     */
    public static Matrix<ComplexNumber> getFourierTransformMatrix(int dimension) {
        Matrix<ComplexNumber> m = new Matrix(dimension, dimension);
        ComplexNumber f = new ComplexNumber(
                new RealNumber(1.0d / Math.sqrt(dimension)),
                new RealNumber(0.0d));
        for (int i = 0; i < dimension; i++) {
            for (int j = 0; j < dimension; j++)
                m.data[i][j] = f
                        .mult(ComplexField
                                .exp(new ComplexNumber(new RealNumber(0.0d), new RealNumber(-2.0d * Math.PI * i * j
                                        / dimension))));
        }
        return m;
    }

    // Entry (i, j) is -1/sqrt(2^n) if the inner product of the n-dimensional vectors
    // built from i and j is odd, and 1/sqrt(2^n) otherwise.
    public static Matrix<ComplexNumber> getAltFourierTransformMatrix(int n) {
        if (n > 31 || n < 0)
            throw new IllegalArgumentException("n has to be between 0 and 31. Got: " + n);
        // p is the side length; n = 3 gives an 8x8 matrix with every entry of magnitude 1/sqrt(8).
        int p = 1 << n; // = 1 * 2^n
        Matrix<ComplexNumber> m = new Matrix<ComplexNumber>(p, p);
        RealNumber fakt = new RealNumber(1.0d / Math.sqrt(p));
        for (int i = 0; i < p; i++) {
            MathVector<ComplexNumber> c = MathVector.getRealVector(i, n);
            for (int j = 0; j < p; j++) {
                MathVector<ComplexNumber> v = MathVector.getRealVector(j, n);

                // The cast requires the inner product to come back as a RealNumber.
                RealNumber rn = (RealNumber) v.innerProduct(c);
                // An odd inner product flips the sign; 0, 2 and every other even value give +1.
                if (rn.getValue() % 2 == 1.0d)
                    rn = RealNumber.MULTIPLICATIVE_NEUTRAL.getAdditiveInverse();
                else
                    rn = RealNumber.MULTIPLICATIVE_NEUTRAL;
                rn = (RealNumber) rn.mult(fakt);

                m.set(i, j, rn);
            }
        }
        return m;
    }

    /**
     * Two passes: the first finds the widest entry string in each column, and the second pads
     * every entry with spaces to that width. Example: a column holding "1" and "-10" renders "1"
     * as "1  ". Entries are joined by ", ", and every row, including the last, ends with a
     * newline.
     */
    @Override
    public String toString() {
        String s = "";
        int[] maxLength = new int[this.columnDim];
        for (int i = 0; i < this.columnDim; i++) {
            maxLength[i] = 0;
        }

        for (int i = 0; i < this.rowDim; i++) {
            for (int j = 0; j < this.columnDim; j++) {
                String t = this.data[i][j].toString();

                if (t.length() > maxLength[j])
                    maxLength[j] = t.length();
            }
        }

        for (int i = 0; i < this.rowDim; i++) {
            for (int j = 0; j < this.columnDim; j++) {
                String t = this.data[i][j].toString();

                if (t.length() < maxLength[j])
                    t += StringUtils.getSpaces(maxLength[j] - t.length());

                s += t;

                if (j < this.columnDim - 1)
                    s += ", ";
            }

            if (i < this.rowDim)
                s += "\n";
        }

        return s;
    }
}
