/*
 * Keeps one bit per pixel of a grid, each row padded to whole 64-bit words; the fills mark outline
 * and visited pixels in it.
 */
package com.welrotec.coloring.view;

public class PixelMask {
    private int width;
    private int height;
    private int wordsPerRow;
    private long[] bits;

    public PixelMask(int width, int height) {
        final int BITS_IN_LONG = 64;
        this.wordsPerRow = (width + BITS_IN_LONG - 1) / BITS_IN_LONG;
        this.bits = new long[wordsPerRow * height];
        this.width = width;
        this.height = height;
    }

    public void mark(int x, int y) {
        final int BITS_IN_LONG = 64;
        int idx = x / BITS_IN_LONG + y * wordsPerRow;
        // Java uses only the low six bits of a long shift, so x 70 selects bit 6.
        long mask = (1L << x);
        bits[idx] |= mask;
    }

    public boolean isMarked(int x, int y) {
        final int BITS_IN_LONG = 64;
        int idx = x / BITS_IN_LONG + y * wordsPerRow;
        long mask = (1L << x);
        return (bits[idx] & mask) != 0;
    }

    public void copyFrom(PixelMask other) {
        System.arraycopy(other.bits, 0, bits, 0, this.height * this.wordsPerRow);
    }
}
