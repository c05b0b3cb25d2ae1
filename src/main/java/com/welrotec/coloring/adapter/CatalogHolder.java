/*
 * Caches the three views of one catalog row, so getView skips findViewById on recycled rows.
 */
package com.welrotec.coloring.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CatalogHolder {
    final CatalogAdapter adapter;
    ImageView categoryImage;
    TextView categoryName;
    ImageView frame;

    CatalogHolder(CatalogAdapter adapter) {
        this.adapter = adapter;
    }
}
