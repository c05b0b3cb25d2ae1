package com.welrotec.coloring;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * Fills with the tapped shade's color and marks that shade in the secondary list.
 */
class ColoringItemClickListener implements OnItemClickListener {
	final ColoringActivity activity;

	ColoringItemClickListener(ColoringActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int fillColor = (Integer) parent.getItemAtPosition(position);
		activity.mainImage.setSelectedColor(fillColor);
		activity.secondaryColorAdapter.setSelected(position);
	}
}
