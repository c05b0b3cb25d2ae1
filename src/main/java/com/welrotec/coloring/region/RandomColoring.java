/*
 * Coloring record carrying an initial color alongside the inherited region and position.
 */
package com.welrotec.coloring.region;

public class RandomColoring extends Coloring {

    private int initialColor;

    public RandomColoring(final int region, final int x, final int y,
                          final int initialColor) {
        this.initialColor = initialColor;
        setRegion(region);
        setX(x);
        setY(y);
    }

    @Override
    public boolean equals(final Object obj) {
        boolean equal = true;
        if (this == obj)
            equal = true;
        else if (obj == null)
            equal = false;
        else if (getClass() != obj.getClass())
            equal = false;
        else {
            final RandomColoring other = (RandomColoring) obj;
            // Equality uses initialColor alone once classes match; region, x and y are not
            // compared.
            if (initialColor != other.initialColor)
                equal = false;
        }

        return equal;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hash built from initialColor only, consistent with equals: initialColor 10 gives
        // 31+10=41.
        result = prime * result + initialColor;
        return result;
    }

    @Override
    public String toString() {
        // Lists initialColor first, then the inherited position and region.
        return "RandomColoring [initialColor=" + initialColor + ", x=" + x
                + ", y=" + y + ", region=" + region + "]";
    }

}
