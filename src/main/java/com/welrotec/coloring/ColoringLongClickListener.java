package com.welrotec.coloring;

import android.view.View;
import android.view.View.OnLongClickListener;

/**
 * A long press opens the colors panel if it is hidden and sets panelPinned. That flag keeps the
 * panel open after later color picks.
 */
class ColoringLongClickListener implements OnLongClickListener {
	final ColoringActivity activity;

	ColoringLongClickListener(ColoringActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		if (!activity.colorsPanel.isShown()) {
			activity.showColorsPanel();
		}
		activity.panelPinned = true;
		// Returning true consumes the long press so no ordinary click follows.
		return true;
	}	
}
