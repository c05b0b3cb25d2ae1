/*
 * Click handler that starts e-mail sharing of the composed image on its share activity for each
 * tap.
 */
package com.welrotec.coloring;

import android.view.View;
import android.view.View.OnClickListener;

class EmailShareListener implements OnClickListener {
	final ShareActivity activity;

	EmailShareListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareByEmail();
	}
}
