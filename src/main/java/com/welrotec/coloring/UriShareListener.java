package com.welrotec.coloring;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Forwards taps on its button to buildShareUri, which starts no activity.
 */
class UriShareListener implements OnClickListener {
	final ShareActivity activity;

	UriShareListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.buildShareUri();
	}
}
