/*
 * Caches the image view of one thumbnail row across recycling.
 */
package com.welrotec.coloring.adapter;

import android.widget.ImageView;

class ThumbnailHolder {
    final ThumbnailAdapter adapter;
    ImageView image;

    ThumbnailHolder(ThumbnailAdapter thumbnailAdapter) {
        this.adapter = thumbnailAdapter;
    }
}
