/*
 * Coloring record that carries one fixed color for its region and position; toString lists all
 * four values.
 */
package com.welrotec.coloring.region;

public class FixedColoring extends Coloring {

    private int color;

    public FixedColoring(final int region, final int x, final int y,
                         final int color) {
        this.color = color;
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
            final FixedColoring other = (FixedColoring) obj;
            // Only color is compared after the class check; region, x and y from the base are not.
            if (color != other.color)
                equal = false;
        }

        return equal;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hash depends on color alone, matching equals; color 5 gives 31+5=36.
        result = prime * result + color;
        return result;
    }

    @Override
    public String toString() {
        return "FixedColoring [color=" + color + ", x=" + x + ", y=" + y
                + ", region=" + region + "]";
    }

}
