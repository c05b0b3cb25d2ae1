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
		int regionId = activity.mainImage.colorAtPoint(x, y);
		if (regionId != 0) {
			activity.mainImage.setSelectedColor(regionId);
			activity.secondaryColorAdapter.setHue(regionId);
			activity.secondaryColorAdapter.setSelected(0);
		}
	}
}
