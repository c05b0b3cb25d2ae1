/*
 * Shows thumbnails for gallery items, preferring a saved copy in the app's files directory and
 * falling back to the bundled asset of the same name. setItems swaps the list and redraws. getView
 * reuses a holder-cached ImageView and sets a square bitmap whose side is the smaller constructor
 * dimension. When a saved file exists but does not decode, the asset is shown instead and the file
 * is deleted, so later binds of that item go straight to the asset.
 */
package com.welrotec.coloring.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welrotec.coloring.Layouts;
import com.welrotec.coloring.R;
import com.welrotec.coloring.ViewIds;
import com.welrotec.coloring.color.BitmapUtils;
import com.welrotec.coloring.region.SavedImage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ThumbnailAdapter extends BaseAdapter {
    private Context context;
    private int height;
    private LayoutInflater inflater;
    private List items;
    private int width;

    public ThumbnailAdapter(int width, int height, Context context) {
        this.items = new ArrayList();
        this.context = context;
        TypedArray attributes = this.context.obtainStyledAttributes(R.styleable.GalleryTheme);
        this.width = width;
        this.height = height;
        attributes.recycle();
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
        ThumbnailHolder thumbnailHolder;
        if (view == null) {
            row = this.inflater.inflate(Layouts.row_image, null);
            thumbnailHolder = new ThumbnailHolder(this);
            thumbnailHolder.image = (ImageView) row.findViewById(ViewIds.image);
            thumbnailHolder.image.setScaleType(ImageView.ScaleType.FIT_XY);
            row.setTag(thumbnailHolder);
        } else {
            thumbnailHolder = (ThumbnailHolder) view.getTag();
            row = view;
        }
        // For example, width 120 and height 160 give 120×120 thumbnails.
        int min = Math.min(this.width, this.height);
        // Only the asset loads throw IOException here; the catch covers the whole block and leaves
        // the image as it was.
        try {
            String name = ((SavedImage) getItem(i)).getName();
            // Saved copies sit directly under getFilesDir(), so one name serves both as the file
            // name and as the asset name.
            String path = this.context.getFilesDir() + "/" + name;
            File file = new File(path);
            if (file.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                if (bitmap != null) {
                    thumbnailHolder.image.setImageBitmap(Bitmap.createScaledBitmap(bitmap, min, min, true));
                } else {
                    // Unreadable saved file: fall back to the original asset and drop the file.
                    thumbnailHolder.image.setImageBitmap(BitmapUtils.loadScaledAssetBitmap(this.context, name, min));
                    // This runs only if the asset load above did not throw, so a failed fallback
                    // keeps the unreadable file.
                    file.delete();
                }
            } else {
                // There is no saved copy yet, so the asset itself is shown.
                thumbnailHolder.image.setImageBitmap(BitmapUtils.loadScaledAssetBitmap(this.context, name, min));
            }
        } catch (IOException e) {
        }
        return row;
    }
}
