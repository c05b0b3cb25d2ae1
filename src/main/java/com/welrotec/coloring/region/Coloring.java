/*
 * Base for colored-area records holding a region number and an x, y position, with value equality
 * over those three ints.
 */
package com.welrotec.coloring.region;

/**
 * Represents the colored area
 */
public abstract class Coloring {

    protected int x;
    protected int y;
    protected int region;

    public void setX(final int x) {
        this.x = x;
    }

    public void setY(final int y) {
        this.y = y;
    }

    public void setRegion(final int region) {
        this.region = region;
    }

    @Override
    public boolean equals(final Object obj) {
        boolean equal = true;
        // getClass() must match exactly, so instances of different subclasses are never equal
        // here.
        if (this == obj)
            equal = true;
        else if (obj == null)
            equal = false;
        else if (getClass() != obj.getClass())
            equal = false;
        else {
            final Coloring other = (Coloring) obj;
            if (region != other.region)
                equal = false;
            else if (x != other.x)
                equal = false;
            else if (y != other.y)
                equal = false;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Example: region 2, x 3, y 4 gives 31+2=33, then 33*31+3=1026, then 1026*31+4=31810.
        result = prime * result + region;
        result = prime * result + x;
        result = prime * result + y;
        return result;
    }

}
