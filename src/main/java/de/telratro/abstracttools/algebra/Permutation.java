/*
 * Permutations of 0..size-1 held as an int array, where data[i] is the image of i. Construction
 * copies its argument, so clones and transpositions never share arrays. composition applies p2
 * first, then p1.
 */
package de.telratro.abstracttools.algebra;

import java.util.Random;

public class Permutation implements Cloneable {
    private static Random rand = new Random(System.currentTimeMillis());
    private int[] data;
    private int size;

    /**
     * The values are copied without checking that they form a permutation.
     */
    public Permutation(int... s) {
        super();
        this.size = s.length;
        this.data = new int[size];
        for (int i = 0; i < this.size; i++)
            this.data[i] = s[i];
    }

    public static Permutation getIdentity(int size) {
        int[] d = new int[size];
        for (int i = 0; i < size; i++)
            d[i] = i;
        return new Permutation(d);
    }

    /**
     * Applies n swaps, each with a position drawn from the shared time-seeded Random; n = 0 draws
     * nothing.
     */
    public static Permutation getRandomPermutationOfSize(int n) {
        Permutation p = getIdentity(n);
        for (int i = 0; i < n; i++) {
            int j = rand.nextInt(n);
            p = p.transposition(i, j);
        }
        return p;
    }

    /**
     * Returns a swapped copy and leaves this permutation unchanged.
     */
    public Permutation transposition(int i, int j) {
        Permutation p = (Permutation) this.clone();
        int z = p.data[i];
        p.data[i] = p.data[j];
        p.data[j] = z;
        return p;
    }

    public static Permutation composition(Permutation p1, Permutation p2) {
        if (p1.size != p2.size)
            throw new IllegalArgumentException("Expected permutation of equal size. " + "Got permutations of size "
                    + p1.size + " and " + p2.size + ".");
        int[] d = new int[p1.size];
        // Example: p1 = (1, 2, 0) and p2 = (2, 0, 1) give (0, 1, 2).
        for (int i = 0; i < p1.size; i++)
            d[i] = p1.data[p2.data[i]];

        return new Permutation(d);
    }

    @Override
    protected Object clone() {
        return new Permutation(this.data);
    }

}
