/*
 * Seven palettes; PaletteFragment gives each its own title string.
 */
package com.welrotec.coloring.palette;

public enum PaletteType {
    BASIC_COLORS,
    PALETTE_1,
    PALETTE_2,
    PALETTE_3,
    PALETTE_4,
    PALETTE_5,
    CUSTOM
}
