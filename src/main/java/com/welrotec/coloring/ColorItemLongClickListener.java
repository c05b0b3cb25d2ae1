/*
 * Long-press handler for palette items. It opens a color picker dialog seeded with the pressed
 * slot's current color, and the picker's listener later writes the chosen color back into that
 * same slot.
 */
package com.welrotec.coloring;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

import com.welrotec.coloring.adapter.PaletteAdapter;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorItemLongClickListener implements OnItemLongClickListener {
	final ColoringActivity activity;

	ColorItemLongClickListener(ColoringActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		PaletteAdapter adapter = (PaletteAdapter) parent.getAdapter();
		activity.colorPicker = new AmbilWarnaDialog(activity,
				(Integer) adapter.getItem(position),
				true,
				new CustomColorPickerListener(this, adapter, position));
        activity.colorPicker.show();
		// Returning true consumes the long press, so the list does not also deliver an item click
		// for it.
		return true;
	}
}
