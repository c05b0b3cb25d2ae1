/*
 * Click handler that opens the saved-works screen by starting MyWorksActivity from the catalog
 * activity on each tap.
 */
package com.welrotec.coloring;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class OpenMyWorksListener implements OnClickListener {
	final CatalogActivity activity;

	OpenMyWorksListener(CatalogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MyWorksActivity.class);
		activity.startActivity(intent);
	}
}
