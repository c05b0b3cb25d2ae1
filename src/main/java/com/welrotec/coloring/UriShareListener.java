package com.welrotec.coloring;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Forwards taps on its button to shareToGoogle, which shares to Google's app when it is installed.
 */
class UriShareListener implements OnClickListener {
	final ShareActivity activity;

	UriShareListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareToGoogle();
	}
}
