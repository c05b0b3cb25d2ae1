/*
 * Names two array resource identifiers as constant ints and holds no behaviour.
 */
package com.welrotec.coloring;

public final class ArrayRes
{

    public static final int categories = 0x7f0b0000;
    public static final int categoriesColors = 0x7f0b0001;

    public ArrayRes()
    {
    }
}
