/*
 * Click handler that closes the share screen by finishing its activity on each tap.
 */
package com.welrotec.coloring;

import android.view.View;
import android.view.View.OnClickListener;

class CloseShareListener implements OnClickListener {
	final ShareActivity activity;

	CloseShareListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
