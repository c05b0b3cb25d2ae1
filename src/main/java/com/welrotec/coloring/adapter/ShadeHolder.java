/*
 * Caches the swatch view of one shade row across recycling.
 */
package com.welrotec.coloring.adapter;

import android.widget.ImageView;

class ShadeHolder {
    final ShadeAdapter adapter;
    ImageView colorFrame;

    ShadeHolder(ShadeAdapter shadeAdapter) {
        this.adapter = shadeAdapter;
    }
}
