package com.welrotec.coloring;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.welrotec.coloring.adapter.PaletteAdapter;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Handles palette taps. A white slot opens colorPicker for that slot; any other slot fills with
 * its color.
 */
class ColorPaletteClickListener implements OnItemClickListener {
	final ColoringActivity activity;

	ColorPaletteClickListener(ColoringActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int fillColor = (Integer) parent.getItemAtPosition(position);
		PaletteAdapter adapter = (PaletteAdapter) parent.getAdapter();
		// Selection moves before branching, so the picker slot also shows as selected.
		adapter.setSelected(position);
		// White marks the palette slot that opens the color picker
		if (fillColor == Color.WHITE) {
			activity.colorPicker = new AmbilWarnaDialog(activity,
					(Integer) adapter.getItem(position),
					true,
					new PaletteColorPickerListener(this, adapter, position));
	        activity.colorPicker.show();
		}
		else {
			activity.mainImage.setSelectedColor(fillColor);
			activity.secondaryColorAdapter.setHue(fillColor);
			activity.secondaryColorAdapter.setSelected(0);
			
	        
			// When a long press has set panelPinned, the panel stays open after a pick.
			if (!activity.panelPinned) {
				activity.hideColorsPanel();
			}
		}
	}
}
