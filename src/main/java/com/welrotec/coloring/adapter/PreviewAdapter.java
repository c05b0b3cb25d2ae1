/*
 * Shows saved images as square previews, reading each item's name as a file path and decoding that
 * file each time a row is bound. setItems replaces the list and triggers a redraw. getView reuses
 * the holder-cached ImageView, clears it, then sets a bitmap scaled to the smaller of the two
 * dimensions given to the constructor.
 */
package com.welrotec.coloring.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welrotec.coloring.Layouts;
import com.welrotec.coloring.ViewIds;
import com.welrotec.coloring.region.SavedImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PreviewAdapter extends BaseAdapter {
    private Context context;
    private int height;
    private LayoutInflater inflater;
    private List items;
    private int width;

    /**
     * Width and height are used only through their minimum, which becomes the side of every
     * preview.
     */
    public PreviewAdapter(int width, int height, Context context) {
        this.items = new ArrayList();
        this.context = context;
        this.width = width;
        this.height = height;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setItems(List list) {
        this.items = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int i) {
        return this.items.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        View row;
        PreviewHolder previewHolder;
        if (view == null) {
            // Inflating with a null parent means the root's layout parameters from the XML are not
            // applied.
            row = this.inflater.inflate(Layouts.row_image, null);
            previewHolder = new PreviewHolder(this);
            previewHolder.image = (ImageView) row.findViewById(ViewIds.image);
            previewHolder.image.setScaleType(ImageView.ScaleType.FIT_XY);
            row.setTag(previewHolder);
        } else {
            previewHolder = (PreviewHolder) view.getTag();
            row = view;
        }
        // For example, width 300 and height 200 give 200×200 previews, and FIT_XY then stretches
        // that square to the image view's bounds.
        int min = Math.min(this.width, this.height);
        String name = ((SavedImage) getItem(i)).getName();
        // The name is used unchanged as a path, so it must be absolute or else relative to the
        // process working directory.
        File file = new File(name);
        // Cleared first, so a recycled row never keeps another item's preview.
        previewHolder.image.setImageDrawable(null);
        if (file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            // decodeFile returns null for undecodable data, and the image view is then left
            // empty.
            if (bitmap != null) {
                previewHolder.image.setImageBitmap(Bitmap.createScaledBitmap(bitmap, min, min, true));
            }
        }
        return row;
    }
}
