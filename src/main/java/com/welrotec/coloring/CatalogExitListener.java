/*
 * Dialog button handler that finishes the catalog activity it was built with, whatever button
 * index it receives.
 */
package com.welrotec.coloring;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class CatalogExitListener implements OnClickListener {
	final CatalogActivity activity;

	CatalogExitListener(CatalogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
