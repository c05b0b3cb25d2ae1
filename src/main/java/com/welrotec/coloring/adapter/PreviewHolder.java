/*
 * Caches the image view of one preview row across recycling.
 */
package com.welrotec.coloring.adapter;

import android.widget.ImageView;

class PreviewHolder {
    final PreviewAdapter adapter;
    ImageView image;

    PreviewHolder(PreviewAdapter previewAdapter) {
        this.adapter = previewAdapter;
    }
}
