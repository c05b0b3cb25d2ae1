/*
 * Dialog callback that refreshes the saved-works list when its action fires.
 */
package com.welrotec.coloring;

import com.welrotec.coloring.color.ImageCatalog;
import com.welrotec.coloring.dialog.DialogCallback;

import java.util.List;

class MyWorksLoadedListener implements DialogCallback {
	final MyWorksActivity activity;

	MyWorksLoadedListener(MyWorksActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction() {
		// The list is read anew from the image catalog on each call and handed to the adapter's
		// setItems.
		List works = ImageCatalog.getInstance(activity).listSavedImages();
		activity.worksAdapter.setItems(works);
	}
}
