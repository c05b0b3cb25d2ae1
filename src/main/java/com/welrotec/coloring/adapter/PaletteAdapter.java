/*
 * Holds the color ints shown in a palette grid, built either from one of three fixed hex lists or
 * from the comma-separated customColors preference. The constructor turns each RRGGBB string into
 * an opaque color. setColor and setSelected change the list or the highlighted index and then
 * trigger a redraw, while encodeColors turns the list back into the preference format. getView
 * paints each row's swatch with its color and swaps the frame background to mark the selected
 * position.
 */
package com.welrotec.coloring.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welrotec.coloring.Drawables;
import com.welrotec.coloring.Layouts;
import com.welrotec.coloring.ViewIds;
import com.welrotec.coloring.palette.PaletteType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PaletteAdapter extends BaseAdapter {
    private Context context;
    private List colors;
    private LayoutInflater inflater;
    /**
     * Position of the highlighted swatch; -1, or any value outside the list, highlights nothing.
     */
    private int selectedIndex;

    public PaletteAdapter(Context context, PaletteType paletteType) {
        this.selectedIndex = -1;
        this.colors = new ArrayList();
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        List<String> list = new ArrayList<String>();
        switch (paletteType) {
            case PALETTE_1:
                list = Arrays.asList("FFFFFF", "00FFD8", "96FFCB", "FAFAD2", "FFFAF0", "00BA9D", "00FF7F", "FBFBA6", "E1E1E1", "87CEEB", "3CB371", "EEE8AA", "484840", "00BFFF", "2E8B57", "FFFF00", "708090", "1E90FF", "228B22", "FFD700", "2F4F4F", "4169E1", "008000", "FFA500", "1E1E1E", "0000FF", "6B8E23", "FF8C00", "000000", "191970", "006400", "B8860B");
                break;
            case PALETTE_2:
                list = Arrays.asList("FFE4C4", "FFDAB9", "FFC0CB", "E6E6FA", "FFE4B5", "F5DEB3", "FFB6C1", "D8BFD8", "FFA07A", "F4A460", "D87093", "DDA0DD", "FA8072", "FF6347", "FF00FF", "DA70D6", "F08080", "FF4500", "FF69B4", "BA55D3", "CD5C5C", "FF0000", "FF1493", "8A2BE2", "A52A2A", "D2691E", "D02090", "9932CC", "B22222", "800000", "8B008B", "800080");
                break;
            case PALETTE_3:
                list = Arrays.asList("076239", "0B804B", "149E60", "44B984", "89D3B2", "B9E4D0", "1A764D", "2A9C68", "3DC789", "68DFA9", "A0EAC9", "C6F3DE", "1C4587", "285BAC", "3C78D8", "6D9EEB", "A4C2F4", "C9DAF8", "41236D", "653E9B", "8E63CE", "B694E8", "D0BCF1", "E4D7F5", "83334C", "B65775", "E07798", "F7A7C0", "FBC8D9", "FCDEE8", "000000", "434343");
                break;
            case CUSTOM:
                // The default string is used only when the preference is unset; a saved value may
                // hold any number of entries, and that number becomes getCount().
                list = Arrays.asList(PreferenceManager.getDefaultSharedPreferences(this.context).getString("customColors", "FFFFFF,FFFFFF,FFFFFF,FFFFFF,FFFFFF,FFFFFF,FFFFFF,FFFFFF,FFFFFF,FFFFFF,FFFFFF,FFFFFF,FFFFFF,FFFFFF,FFFFFF,FFFFFF,FFFFFF,FFFFFF,FFFFFF,FFFFFF,FFFFFF,FFFFFF,FFFFFF,FFFFFF,FFFFFF,FFFFFF,FFFFFF,FFFFFF,FFFFFF,FFFFFF,FFFFFF,FFFFFF").split(","));
                break;
        }
        this.colors = new ArrayList();
        for (String str : list) {
            // The "#" prefix makes parseColor read six hex digits as opaque RGB, so "00BA9D"
            // becomes 0xFF00BA9D; a malformed entry makes the constructor throw
            // IllegalArgumentException.
            this.colors.add(Integer.valueOf(Color.parseColor("#" + str)));
        }
    }

    // Comma-separated RRGGBB values, in the same format as the customColors preference.
    public String encodeColors() {
        StringBuffer stringBuffer = new StringBuffer();
        for (Object color : this.colors) {
            // Masking with 0xFFFFFF drops the alpha byte and %06X pads to six upper-case digits,
            // so 0xFF00BA9D is written as "00BA9D" and 0xFF0000FF as "0000FF".
            stringBuffer.append(String.format("%06X", Integer.valueOf(((Integer) color).intValue() & 0xFFFFFF))).append(",");
        }
        // Removes the trailing comma; with an empty list the index would be -1 and this would
        // throw StringIndexOutOfBoundsException.
        stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        return stringBuffer.toString();
    }

    public void setSelected(int i) {
        this.selectedIndex = i;
        notifyDataSetChanged();
    }

    public void setColor(int position, int color) {
        // Replaces a color in place; position must lie within 0..getCount()-1.
        this.colors.set(position, Integer.valueOf(color));
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.colors.size();
    }

    public Object getItem(int i) {
        return this.colors.get(i);
    }

    public long getItemId(int i) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        PaletteHolder paletteHolder;
        if (view == null) {
            view = this.inflater.inflate(Layouts.row_palette, viewGroup, false);
            paletteHolder = new PaletteHolder(this);
            paletteHolder.colorFrame = (ImageView) view.findViewById(ViewIds.color_frame);
            view.setTag(paletteHolder);
        } else {
            paletteHolder = (PaletteHolder) view.getTag();
        }
        // colorFrame is null when row_palette has no ViewIds.color_frame. The row is then returned
        // without a swatch.
        if (paletteHolder.colorFrame != null) {
            // The background is reset before the cast below, so the color goes onto the drawable
            // for the current selection state; both box drawables must be GradientDrawable, or the
            // cast throws ClassCastException.
            if (this.selectedIndex == i) {
                paletteHolder.colorFrame.setBackgroundResource(Drawables.box_selected);
            } else {
                paletteHolder.colorFrame.setBackgroundResource(Drawables.box);
            }
            // The id becomes the position, so findViewById(ViewIds.color_frame) no longer finds this
            // view. The holder keeps the reference.
            paletteHolder.colorFrame.setId(i);
            ((GradientDrawable) paletteHolder.colorFrame.getBackground()).setColor(((Integer) this.colors.get(i)).intValue());
        }
        return view;
    }
}
