/*
 * Receives the result of the color picker opened from a white palette slot. Cancelling changes
 * nothing. Confirming makes the color the fill color and loads its shades with the first one
 * selected. It also writes the color into the slot fixed at construction and saves the whole
 * palette to preferences.
 */
package com.welrotec.coloring;

import android.content.SharedPreferences;

import com.welrotec.coloring.adapter.PaletteAdapter;

import yuku.ambilwarna.AmbilWarnaDialog;
import yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener;

class PaletteColorPickerListener implements OnAmbilWarnaListener {
	final ColorPaletteClickListener owner;
	private final PaletteAdapter colorAdapter;
	private final int position;

	PaletteColorPickerListener(ColorPaletteClickListener owner, PaletteAdapter colorAdapter, int position) {
		this.owner = owner;
		this.colorAdapter = colorAdapter;
		this.position = position;
	}

	@Override
	public void onCancel(AmbilWarnaDialog dialog) {
		// nothing to do
	}

	@Override
	public void onOk(AmbilWarnaDialog dialog, int color) {
		owner.activity.mainImage.setSelectedColor(color);
		owner.activity.secondaryColorAdapter.setHue(color);
		owner.activity.secondaryColorAdapter.setSelected(0);
		
		// The slot is updated before encoding, so the saved string already holds the new color;
		// commit writes it synchronously under "customColors".
		colorAdapter.setColor(position, color);
		SharedPreferences.Editor prefsEditor = owner.activity.prefs.edit();
		prefsEditor.putString("customColors", colorAdapter.encodeColors());
		prefsEditor.commit();
	}
}
