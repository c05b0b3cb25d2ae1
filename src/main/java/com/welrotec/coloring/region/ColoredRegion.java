/*
 * The Coloring base class holds the region id and point, set through its setters and read back
 * here from its x, y and region fields. This class holds only the colour and the gradient flag.
 */
package com.welrotec.coloring.region;

/**
 * The colored area of one region: a point inside it, its color and whether the fill was a
 * gradient. With only x and y it serves as a flood fill seed point.
 */
public class ColoredRegion extends Coloring {

    private int color;
    private boolean gradient;

    /**
     * Leaves the colour at 0 and the gradient flag false, and leaves the region id as Coloring
     * sets it. Used where only a point matters.
     */
    public ColoredRegion(final int x, final int y) {
        setX(x);
        setY(y);
    }

    public ColoredRegion(final int regionId, final int x, final int y, final int color,
                         final boolean gradient) {
        this.color = color;
        this.gradient = gradient;
        setRegion(regionId);
        setX(x);
        setY(y);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getColor() {
        return color;
    }

    public int getRegionId() {
        return region;
    }

    public boolean isGradient() {
        return gradient;
    }
}
