/*
 * Click handler that switches the catalog screen back to its category view: it hides the images
 * container, shows the categories container, sets the library title and hides the back button.
 */
package com.welrotec.coloring;

import android.view.View;
import android.view.View.OnClickListener;

class CatalogLibraryListener implements OnClickListener {
	final CatalogActivity activity;

	CatalogLibraryListener(CatalogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.imagesContainer.setVisibility(View.GONE);
		activity.categoriesContainer.setVisibility(View.VISIBLE);
		
		activity.titleView.setText(activity.getResources().getString(R.string.library));
		activity.backButton.setVisibility(View.GONE);
	}
}
