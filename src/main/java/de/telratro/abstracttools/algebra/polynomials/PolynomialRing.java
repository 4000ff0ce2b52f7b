/*
 * Implements polynomials with coefficients from a base ring, where each polynomial keeps a
 * Hashtable from exponent to coefficient. add merges two coefficient tables and mult multiplies
 * every pair of terms. divide first checks that the base ring is a field and then hands off to
 * execDivision, which repeatedly removes the leading term; modulo and extendedEuklid are both
 * built on divide. elementIterator lists polynomials in order like an odometer whose digits are
 * base ring elements. printIrreduziblePolynomialsUpToDegree walks that iterator.
 */
package de.telratro.abstracttools.algebra.polynomials;

import de.telratro.abstracttools.Pair;
import de.telratro.abstracttools.algebra.AbstractField;
import de.telratro.abstracttools.algebra.AbstractRing;
import de.telratro.abstracttools.algebra.FieldElement;
import de.telratro.abstracttools.algebra.Ring;
import de.telratro.abstracttools.algebra.RingElement;
import de.telratro.abstracttools.algebra.specific.ModularIntegerRing;

import java.util.Hashtable;
import java.util.Iterator;

public class PolynomialRing<T extends RingElement> extends AbstractRing<Polynomial<T>> {

    /**
     * Set once in the constructor. The ring checks in add and divide compare against this exact
     * instance with ==, not equals.
     */
    private Ring<T> baseRing;
    /**
     * Built once in the constructor and shared by every caller: the zero polynomial has an empty
     * coefficient table, and the one polynomial has a single entry at exponent 0.
     */
    private Polynomial<T> addNeutral;
    private Polynomial<T> multNeutral;

    /**
     * Counts through polynomials like an odometer: each digit is one coefficient, the lowest
     * exponent changes fastest, and a digit whose base iterator runs out wraps back and carries
     * into the next exponent.
     */
    private class PolynomialIterator implements Iterator<Polynomial<T>> {

        private Polynomial<T> nextElem;
        /**
         * Exponent of the digit being stepped; actIterator sits just past that digit's current
         * value in the base ring's enumeration.
         */
        private int actCoefficient;
        private Iterator<T> actIterator;

        public PolynomialIterator() {
            nextElem = new Polynomial<T>(PolynomialRing.this);
            actCoefficient = 0;
            actIterator = baseRing.elementIterator();
            // The start polynomial already holds the base iterator's first value at exponent 0, so
            // that value is skipped; for GF2 and IntegerRing the first value is the additive
            // neutral.
            actIterator.next();
        }

        @Override
        public boolean hasNext() {
            // next never sets nextElem to null, so after construction this always returns true.
            if (nextElem != null) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public Polynomial<T> next() {
            // Returns the polynomial prepared by the previous call, then moves the odometer one
            // step forward for the next call.
            Polynomial<T> r = nextElem;
            boolean carry = true;
            boolean overflowOccurred = false;
            T coefficient;

            while (carry) {
                if (actIterator.hasNext()) {
                    coefficient = actIterator.next();
                    nextElem = nextElem.replaceCoefficient(actCoefficient, coefficient);
                    carry = false;
                } else {

                    // This digit has run through every base element, so it is reset to zero and
                    // the carry moves to the next exponent. Over GF(2), after 1 the constant wraps
                    // to 0 and exponent 1 steps to 1, which gives X.
                    overflowOccurred = true;
                    nextElem = nextElem.replaceCoefficient(actCoefficient, baseRing.getAdditiveNeutral());
                    actIterator = baseRing.elementIterator();
                    actCoefficient++;
                    // An exponent within the degree already holds a value, so the fresh iterator
                    // is run forward until it returns that value and is then ready to give the
                    // next one. Beyond the degree the digit is zero, so only the first element is
                    // skipped.
                    if (actCoefficient <= nextElem.degree) {
                        coefficient = nextElem.getCoefficient(actCoefficient);
                        while (!coefficient.equals(actIterator.next())) {
                        }
                    } else {
                        actIterator.next();
                    }
                }
            }
            // After any carry, stepping starts again at exponent 0, so the next call advances the
            // lowest digit first.
            if (overflowOccurred) {
                actCoefficient = 0;
                actIterator = baseRing.elementIterator();
                actIterator.next();
            }
            return r;
        }
    }

    public PolynomialRing(Ring<T> base) {
        baseRing = base;
        addNeutral = new Polynomial<T>(this, new Hashtable<Integer, T>());
        Hashtable<Integer, T> mn = new Hashtable<Integer, T>();
        mn.put(0, baseRing.getMultiplicativeNeutral());
        multNeutral = new Polynomial<T>(this, mn);
    }

    public Ring<T> getBaseRing() {
        return baseRing;
    }

    @Override
    public Polynomial<T> add(Polynomial<T> first, Polynomial<T> second) {
        // Both operands must come from a polynomial ring over this same base ring instance;
        // otherwise an IllegalArgumentException is thrown.
        if (first.getRing().getBaseRing() == baseRing && second.getRing().getBaseRing() == baseRing) {

            Hashtable<Integer, T> c1 = first.getCoefficients();
            Hashtable<Integer, T> c2 = second.getCoefficients();

            Hashtable<Integer, T> cn = new Hashtable<Integer, T>();

            // Starts from the first table; an exponent found only in the second is copied as is,
            // and a shared exponent gets the sum of both coefficients.
            cn.putAll(c1);

            for (Integer exp : c2.keySet()) {
                T k = cn.get(exp);
                if (k == null) {
                    cn.put(exp, c2.get(exp));
                } else {
                    T l = c2.get(exp);
                    cn.put(exp, (T) k.add(l));
                }
            }

            return new Polynomial<T>(this, cn);

        } else {
            throw new IllegalArgumentException("Cannot add elements of another ring.");
        }
    }

    @Override
    public Polynomial<T> getAdditiveNeutral() {
        return addNeutral;
    }

    @Override
    public Polynomial<T> getMultiplicativeNeutral() {
        return multNeutral;
    }

    @Override
    public Polynomial<T> mult(Polynomial<T> first, Polynomial<T> second) {
        // Every pair of terms adds its coefficient product into exponent i+j. Over GF(2),
        // (1+X)(1+X) puts 1 at 0, then 1 and 1 at exponent 1, which sum to 0, then 1 at 2, giving
        // 1+X^2.
        Hashtable<Integer, T> cn = new Hashtable<Integer, T>();

        for (int i = 0; i <= first.getDegree(); i++) {
            for (int j = 0; j <= second.getDegree(); j++) {
                // A missing entry means nothing has been added at this exponent yet, so
                // accumulation starts from the base ring's zero.
                T actNew = cn.get(i + j);
                if (actNew == null) {
                    actNew = baseRing.getAdditiveNeutral();
                }
                actNew = (T) actNew.add(second.getCoefficient(j).mult(first.getCoefficient(i)));
                cn.put(i + j, actNew);
            }
        }

        return new Polynomial<T>(this, cn);
    }

    /**
     * Takes the remainder half of divide, so it has the same preconditions, including a base ring
     * that is a field.
     */
    public Polynomial<T> modulo(Polynomial<T> p, Polynomial<T> m) {
        Pair<Polynomial<T>, Polynomial<T>> t;
        t = divide(p, m);
        return t.getLast();
    }

    /**
     * Returns an array [g, s, t] such that g = s·p + t·q, where g is the last nonzero remainder of
     * the Euclidean sequence.
     */
    public Polynomial<T>[] extendedEuklid(Polynomial<T> p, Polynomial<T> q) {
        // When q is zero, p = 1·p + 0·q, so the recursion stops here.
        if (isAdditiveNeutral(q)) {
            Polynomial[] a = new Polynomial[3];
            a[0] = p;
            a[1] = getMultiplicativeNeutral();
            a[2] = getAdditiveNeutral();
            return a;
        } else {
            // run the algorithm recursivly.
            // 1. Get actual values
            Pair<Polynomial<T>, Polynomial<T>> d = divide(p, q);
            // 2. Run recursivly
            Polynomial[] a = extendedEuklid(q, d.getLast());
            // 3. Get new values,  0 -> 0; 1 -> 2; 2 -> 1 - 2 * d(X)
            Polynomial[] b = new Polynomial[3];
            // The recursive call gives g = a1·q + a2·r. With r = p − d·q this becomes g = a2·p +
            // (a1 − a2·d)·q, which is where the new factors come from.
            b[0] = a[0];
            b[1] = a[2];
            b[2] = (Polynomial<T>) a[1].sub(a[2].mult(d.getFirst()));

            // the factors of p and q are represented in b[1] and b[2].
            return b;
        }
    }

    public Pair<Polynomial<T>, Polynomial<T>> divide(Polynomial<T> dividend,
            Polynomial<T> divisor) {

        // The parameters are already typed as Polynomial, so these instanceof tests are false only
        // for null arguments.
        if ((divisor instanceof Polynomial) == false) {
            throw new IllegalArgumentException("Divisor is not a polynomial.");
        }
        if ((dividend instanceof Polynomial) == false) {
            throw new IllegalArgumentException("Dividend is not a polynomial.");
        }
        // Each step divides by the divisor's leading coefficient, and that needs inverses from a
        // field.
        if ((getBaseRing() instanceof AbstractField) == false) {
            throw new IllegalArgumentException("Need a base field to divide polynomials. Got: "
                    + getBaseRing());
        }
        if (divisor.getRing() != dividend.getRing()) {
            throw new IllegalArgumentException("Both polynomials must be defined over the same field.");
        }
        if (divisor.getRing().getBaseRing() != getBaseRing()) {
            throw new IllegalArgumentException("Divisor ring differs from base ring of polynomial.");
        }

        return execDivision(dividend, divisor);
    }

    private Pair<Polynomial<T>, Polynomial<T>> execDivision(Polynomial<T> dividend,
            Polynomial<T> divisor) {
        // Long division by leading terms, recursing until the remainder is zero or its degree
        // falls below the divisor's. Over GF(2), X^2+1 divided by X+1: the first term X leaves
        // X+1, the next term 1 leaves 0, so the result is (X+1, 0).
        if (divisor.getDegree() > dividend.getDegree()) {
            return new Pair<Polynomial<T>, Polynomial<T>>(getAdditiveNeutral(), dividend);
        }
        int faktDegree = dividend.getDegree() - divisor.getDegree();
        FieldElement dividendLeadingCoeff = (FieldElement) dividend.getLeadingCoefficient();
        FieldElement divisorLeadingCoeff = (FieldElement) divisor.getLeadingCoefficient();
        FieldElement leadingCoeffFakt = dividendLeadingCoeff.div(divisorLeadingCoeff);
        Polynomial<T> fakt = new Polynomial<T>(this, (T) leadingCoeffFakt, faktDegree);
        Polynomial<T> multipleOfDivisor = fakt.mult(divisor);
        Polynomial<T> nextDividendCandidate = dividend.sub(multipleOfDivisor);
        if (nextDividendCandidate.isAdditiveNeutral()) {
            return new Pair<Polynomial<T>, Polynomial<T>>(fakt, nextDividendCandidate);
        } else {
            Pair<Polynomial<T>, Polynomial<T>> rest = execDivision(nextDividendCandidate, divisor);
            // Each recursion level adds its own leading quotient term to the quotient returned by
            // the deeper call.
            return new Pair<Polynomial<T>, Polynomial<T>>(fakt.add(rest.getFirst()), rest.getLast());
        }
    }

    @Override
    public boolean isFinite() {
        return false;
    }

    @Override
    public Iterator<Polynomial<T>> elementIterator() {
        return new PolynomialIterator();
    }

    /**
     * Demo that prints the first hundred polynomials produced by the iterator over a
     * ModularIntegerRing built with 3.
     */
    public static void main(String args[]) {
        ModularIntegerRing mir = new ModularIntegerRing(3L);

        PolynomialRing r = new PolynomialRing<>(mir);

        Iterator<Polynomial> iter = r.elementIterator();
        Polynomial p = iter.next();
        for (int i = 0; i < 100; i++) {
            System.out.println(p);
            p = iter.next();
        }
    }

    @Override
    public PolynomialRing<Polynomial<T>> getMyPolynomialRing() {
        throw new RuntimeException("Not implemented.");
    }

    public void printIrreduziblePolynomialsUpToDegree(int degree) {
        // Degrees of 64 and above are rejected with an IllegalArgumentException.
        if (degree >= 64) {
            throw new IllegalArgumentException("Degree " + degree
                    + " and larger are not supported.");
        }
        Iterator<Polynomial<T>> iter = elementIterator();
        Polynomial<T> p = iter.next();
        // Skips the constant polynomials that the iterator yields first.
        while (p.getDegree() == 0) {
            p = iter.next();
        }
        long k = 1L;
        for (int i = 0; i < degree; i++) {
            k = k << 1;
        }
        long c = 0L;

        // Runs until the iterator passes the given degree; each polynomial whose isIrreduzible()
        // returns null is printed with a running count.
        while (p.getDegree() <= degree) {
            if (p.isIrreduzible() == null) {
                c++;
                System.out.println(c + ": " + p);
            }
            p = iter.next();
        }
    }
}
