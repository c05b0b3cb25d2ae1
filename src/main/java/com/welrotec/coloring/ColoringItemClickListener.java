package com.welrotec.coloring;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * Fills with the tapped item's color and scrolls the secondary list to that position. Unlike the
 * palette clicks, it changes no selection.
 */
class ColoringItemClickListener implements OnItemClickListener {
	final ColoringActivity activity;

	ColoringItemClickListener(ColoringActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int fillColor = (Integer) parent.getItemAtPosition(position);
		activity.mainImage.setFillColor(fillColor);
		activity.secondaryColorAdapter.scrollToPosition(position);
	}
}
