package com.welrotec.coloring;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.welrotec.coloring.adapter.PaletteAdapter;

/**
 * Applies the tapped palette color and selects it in the secondary list, scrolled to the start. It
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
		activity.mainImage.setFillColor(fillColor);
		activity.secondaryColorAdapter.setSelected(fillColor);
		activity.secondaryColorAdapter.scrollToPosition(0);
		
		PaletteAdapter adapter = (PaletteAdapter) parent.getAdapter();
		adapter.setSelected(position);
        
		// The panel closes after a pick unless a long press set panelShown.
		if (!activity.panelShown) {
			activity.hideColorsPanel();
		}
	}
}
