/*
 * Click handler that hands each tap to shareWithChooser on the share activity, which lets the user
 * pick any target app.
 */
package com.welrotec.coloring;

import android.view.View;
import android.view.View.OnClickListener;

class ChooserShareListener implements OnClickListener {
	final ShareActivity activity;

	ChooserShareListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareWithChooser();
	}
}
