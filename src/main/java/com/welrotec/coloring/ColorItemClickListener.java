package com.welrotec.coloring;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.welrotec.coloring.adapter.PaletteAdapter;

/**
 * Applies the tapped palette color and shows its shades in the secondary list, the first selected. It
 * also marks the palette item.
 */
class ColorItemClickListener implements OnItemClickListener {
	final ColoringActivity activity;

	ColorItemClickListener(ColoringActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int fillColor = (Integer) parent.getItemAtPosition(position);
		activity.mainImage.setSelectedColor(fillColor);
		activity.secondaryColorAdapter.setHue(fillColor);
		activity.secondaryColorAdapter.setSelected(0);
		
		PaletteAdapter adapter = (PaletteAdapter) parent.getAdapter();
		adapter.setSelected(position);
        
		// The panel closes after a pick unless a long press set panelPinned.
		if (!activity.panelPinned) {
			activity.hideColorsPanel();
		}
	}
}
