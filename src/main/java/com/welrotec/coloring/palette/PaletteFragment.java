/*
 * Fragment showing one palette: a title and a grid of colors supplied by a PaletteAdapter built
 * for the palette type. It is created through newInstance, which stores the type and the click and
 * long-click listeners in fields; onCreateView later reads all three, so they must be set before
 * the view is built. Item clicks on the grid go straight to the supplied listeners; this fragment
 * handles none itself.
 */
package com.welrotec.coloring.palette;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.GridView;
import android.widget.TextView;

import com.welrotec.coloring.Layouts;
import com.welrotec.coloring.Strings;
import com.welrotec.coloring.ViewIds;
import com.welrotec.coloring.adapter.PaletteAdapter;

public class PaletteFragment extends Fragment {

    private PaletteType type;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    /**
     * Maps the type to its localized title through the hosting activity, so the fragment must be
     * attached; a null type throws NullPointerException at the switch, and a constant without a
     * case gets an empty title.
     */
    private String getPaletteName() {
        String paletteName;
        switch (type) {
            case BASIC_COLORS:
                paletteName = getActivity().getString(Strings.basic_colors);
                break;
            case PALETTE_1:
                paletteName = getActivity().getString(Strings.palette_1);
                break;
            case PALETTE_2:
                paletteName = getActivity().getString(Strings.palette_2);
                break;
            case PALETTE_3:
                paletteName = getActivity().getString(Strings.palette_3);
                break;
            case PALETTE_4:
                paletteName = getActivity().getString(Strings.palette_4);
                break;
            case PALETTE_5:
                paletteName = getActivity().getString(Strings.palette_5);
                break;
            case CUSTOM:
                paletteName = getActivity().getString(Strings.custom);
                break;
            default:
                paletteName = "";
                break;
        }
        return paletteName;
    }

    public static final PaletteFragment newInstance(final PaletteType type,
                                                    final OnItemClickListener itemClickListener, final OnItemLongClickListener itemLongClickListener) {
        final PaletteFragment fragment = new PaletteFragment();
        fragment.setType(type);
        fragment.setItemClickListener(itemClickListener);
        fragment.setItemLongClickListener(itemLongClickListener);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        // Passing false for attachToRoot returns the inflated root without adding it to container.
        final View theView = inflater.inflate(Layouts.base_colors, container, false);

        final TextView textView = (TextView) theView.findViewById(ViewIds.palette_name);
        textView.setText(getPaletteName());

        final GridView colorsGrid = (GridView) theView.findViewById(ViewIds.colors_grid);
        // The adapter receives the same type as the title, so name and colors stay in step; null
        // listeners leave the matching grid clicks unhandled.
        colorsGrid.setAdapter(new PaletteAdapter(theView.getContext(), this.type));
        colorsGrid.setOnItemClickListener(getItemClickListener());
        colorsGrid.setOnItemLongClickListener(getItemLongClickListener());

        return theView;
    }

    public OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(final OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(final OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public void setType(final PaletteType type) {
        this.type = type;
    }

    public OnItemLongClickListener getItemLongClickListener() {
        return itemLongClickListener;
    }

}
