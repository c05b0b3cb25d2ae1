package com.welrotec.coloring;

import android.content.SharedPreferences;

import com.welrotec.coloring.adapter.PaletteAdapter;

import yuku.ambilwarna.AmbilWarnaDialog;
import yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener;

/**
 * Applies a picked color: it fills with it, shows its shades in the secondary list, and stores it in the
 * palette slot fixed at construction.
 */
class CustomColorPickerListener implements OnAmbilWarnaListener {
	final ColorItemLongClickListener owner;
	private final PaletteAdapter colorAdapter;
	private final int position;

	CustomColorPickerListener(ColorItemLongClickListener owner, PaletteAdapter colorAdapter, int position) {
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
		
		colorAdapter.setColor(position, color);
		// The whole palette is re-encoded into one string under "customColors". commit writes
		// synchronously, so the save has finished before this returns.
		SharedPreferences.Editor prefsEditor = owner.activity.prefs.edit();
		prefsEditor.putString("customColors", colorAdapter.encodeColors());
		prefsEditor.commit();
	}
}
