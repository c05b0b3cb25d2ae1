package com.welrotec.coloring;

import com.welrotec.coloring.view.OnRegionTouchListener;

/**
 * Touches where colorAtPoint returns 0 are ignored. Any other value is used directly as the fill
 * color and the selected color.
 */
class RegionTouchListener implements OnRegionTouchListener {
	final ColoringActivity activity;

	RegionTouchListener(ColoringActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRegionTouch(float x, float y) {
		int color = activity.mainImage.colorAtPoint(x, y);
		if (color != 0) {
			activity.mainImage.setSelectedColor(color);
			activity.secondaryColorAdapter.setHue(color);
			activity.secondaryColorAdapter.setSelected(0);
		}
	}
}
