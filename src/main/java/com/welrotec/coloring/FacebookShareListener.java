/*
 * Click handler that passes each tap to shareToFacebook, which launches the Facebook share
 * composer when one is installed.
 */
package com.welrotec.coloring;

import android.view.View;
import android.view.View.OnClickListener;

class FacebookShareListener implements OnClickListener {
	final ShareActivity activity;

	FacebookShareListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareToFacebook();
	}
}
