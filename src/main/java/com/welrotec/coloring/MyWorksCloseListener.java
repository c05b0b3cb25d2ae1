/*
 * Click handler that finishes the saved-works screen on each tap.
 */
package com.welrotec.coloring;

import android.view.View;
import android.view.View.OnClickListener;

class MyWorksCloseListener implements OnClickListener {
	final MyWorksActivity activity;

	MyWorksCloseListener(MyWorksActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
