/*
 * Waits for the first layout pass of the main image view, then starts one LoadColoringTask for the
 * activity.
 */
package com.welrotec.coloring;

import android.view.ViewTreeObserver.OnGlobalLayoutListener;

class ColoringLayoutListener implements OnGlobalLayoutListener {
	final ColoringActivity activity;

	ColoringLayoutListener(ColoringActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
	    // Unregistering first makes the load run only once, since global layout callbacks can fire
	    // again on every later layout pass.
	    activity.mainImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	    new LoadColoringTask(activity, activity, 1000).execute(new Integer[0]);
	}
}
