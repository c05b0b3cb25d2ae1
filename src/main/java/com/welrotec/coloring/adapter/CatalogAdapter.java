/*
 * Supplies one catalog row per item, pairing each item's asset image with the category name and
 * color stored at the same index in two string-array resources. The constructor reads both arrays
 * once. getView inflates a row only when no recycled view is given and caches its three views in a
 * CatalogHolder tag. It then binds the name text, the image, the frame background and the text
 * color for that position.
 */
package com.welrotec.coloring.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrotec.coloring.ArrayRes;
import com.welrotec.coloring.Layouts;
import com.welrotec.coloring.ViewIds;
import com.welrotec.coloring.color.BitmapUtils;
import com.welrotec.coloring.region.SavedImage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CatalogAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Replaced by the constructor argument, so the adapter shares the caller's list rather than
     * copying it.
     */
    private List items = new ArrayList();
    private String[] categoryNames;
    private String[] categoryColors;

    public CatalogAdapter(Context context, List items) {
        super();
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Both arrays are indexed by position alongside items, so each needs at least getCount()
        // entries; a shorter array makes getView throw ArrayIndexOutOfBoundsException.
        categoryNames = context.getResources().getStringArray(ArrayRes.categories);
        categoryColors = context.getResources().getStringArray(ArrayRes.categoriesColors);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CatalogHolder catalogHolder = new CatalogHolder(this);
        if (convertView == null) {
            convertView = inflater.inflate(Layouts.row_catalog, null);
            catalogHolder = new CatalogHolder(this);
            catalogHolder.frame = (ImageView) convertView.findViewById(ViewIds.frame);
            catalogHolder.categoryImage = (ImageView) convertView.findViewById(ViewIds.categoryImg);
            catalogHolder.categoryName = (TextView) convertView.findViewById(ViewIds.categoryName);
            convertView.setTag(catalogHolder);
        } else {
            catalogHolder = (CatalogHolder) convertView.getTag();
        }

        catalogHolder.categoryName.setText(categoryNames[position]);
        try {
            // The item's name is used as an asset name, with 500 as the size argument; if loading
            // throws IOException, the image view keeps whatever bitmap it already showed.
            catalogHolder.categoryImage.setImageBitmap(BitmapUtils.loadScaledAssetBitmap(context,
                    ((SavedImage) getItem(position)).getName(), 500));
        } catch (IOException e) {
        }
        // parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException otherwise; one parsed color tints both the frame and the name.
        catalogHolder.frame.setBackgroundColor(Color.parseColor(categoryColors[position]));
        catalogHolder.categoryName.setTextColor(Color.parseColor(categoryColors[position]));
        return convertView;
    }
}
