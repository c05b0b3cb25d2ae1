/*
 * Caches the swatch view of one palette row across recycling.
 */
package com.welrotec.coloring.adapter;

import android.widget.ImageView;

class PaletteHolder {
    final PaletteAdapter adapter;
    ImageView colorFrame;

    PaletteHolder(PaletteAdapter paletteAdapter) {
        this.adapter = paletteAdapter;
    }
}
