/*
 * Dialog button handler with an empty body, for a button that needs a listener but no action of
 * its own.
 */
package com.welrotec.coloring;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class NoOpDialogListener implements OnClickListener {
	final CatalogActivity activity;

	NoOpDialogListener(CatalogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
