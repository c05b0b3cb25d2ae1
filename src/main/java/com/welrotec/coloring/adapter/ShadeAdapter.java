/*
 * Lists shades of one color for a swatch strip. setHue rebuilds the list by blending white with
 * the given color at six fixed ratios, and setSelected marks one position. Both changes notify the
 * view. getView paints each row's GradientDrawable background with its shade and picks the
 * selected or the plain frame.
 */
package com.welrotec.coloring.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welrotec.coloring.Drawables;
import com.welrotec.coloring.Layouts;
import com.welrotec.coloring.ViewIds;
import com.welrotec.coloring.color.ColorBlender;

import java.util.ArrayList;
import java.util.List;

public class ShadeAdapter extends BaseAdapter {
    /**
     * setHue always produces exactly this many entries, so getCount() is 6 once a hue has been
     * set.
     */
    private final int shadeCount = 6;
    private Context context;
    private LayoutInflater inflater;
    private int selectedIndex;
    private List shades;

    public ShadeAdapter(Context context) {
        this.selectedIndex = -1;
        this.shades = new ArrayList();
        // Until setHue runs, the list holds a single entry, the color int 0, so the strip shows
        // one swatch.
        this.shades.add(Integer.valueOf(0));
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // Builds the shades by blending white with the given color in equal steps.
    public void setHue(int color) {
        this.shades.clear();
        // The cast to double below matters, because integer division step / shadeCount would give
        // 0 for every step.
        for (int step = 0; step < shadeCount; step++) {
            // With shadeCount 6 the ratios of white are 0, 1/6, 2/6 … 5/6, so 1.0 is never
            // reached.
            this.shades.add(Integer.valueOf(ColorBlender.blendColors(Color.WHITE, color, (double) step / shadeCount)));
        }
        notifyDataSetChanged();
    }

    public void setSelected(int i) {
        this.selectedIndex = i;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.shades.size();
    }

    public Object getItem(int i) {
        return this.shades.get(i);
    }

    public long getItemId(int i) {
        // All rows report id 0.
        return 0;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        ShadeHolder shadeHolder;
        if (view == null) {
            view = this.inflater.inflate(Layouts.row_palette, viewGroup, false);
            shadeHolder = new ShadeHolder(this);
            // No null check follows, so row_palette must contain ViewIds.color_frame, or binding
            // throws NullPointerException.
            shadeHolder.colorFrame = (ImageView) view.findViewById(ViewIds.color_frame);
            view.setTag(shadeHolder);
        } else {
            shadeHolder = (ShadeHolder) view.getTag();
        }
        // The constructor sets selectedIndex to -1, so no row is highlighted until setSelected is
        // called.
        if (this.selectedIndex == i) {
            shadeHolder.colorFrame.setBackgroundResource(Drawables.box_selected);
        } else {
            shadeHolder.colorFrame.setBackgroundResource(Drawables.box);
        }
        // The id becomes the position, so later lookups must go through the holder rather than
        // ViewIds.color_frame.
        shadeHolder.colorFrame.setId(i);
        ((GradientDrawable) shadeHolder.colorFrame.getBackground()).setColor(((Integer) this.shades.get(i)).intValue());
        return view;
    }
}
