/*
 * Click handler for the previous button. It steps the pager back one page, hides the previous
 * button on reaching the first page, shows the next button and rewrites the page label.
 */
package com.welrotec.coloring;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

class PagePrevListener implements OnClickListener {
	final ColoringActivity activity;
	private final ViewPager pager;
	private final ImageButton prevButton;
	private final ImageButton nextButton;
	private final TextView pageLabel;
	private final int pageCount;

	PagePrevListener(ColoringActivity activity, ViewPager pager,
			ImageButton prevButton, ImageButton nextButton,
			TextView pageLabel, int pageCount) {

		this.activity = activity;
		this.pager = pager;
		this.prevButton = prevButton;
		this.nextButton = nextButton;
		this.pageLabel = pageLabel;
		this.pageCount = pageCount;
	}

	@Override
	public void onClick(View v) {
		pager.setCurrentItem(pager.getCurrentItem() - 1);
		// With pageCount 3, a tap on index 1 moves to index 0, hides prev and shows "1 / 3".
		if (pager.getCurrentItem() == 0) {
			prevButton.setVisibility(View.GONE);				
		}
		nextButton.setVisibility(View.VISIBLE);
		
		int page = pager.getCurrentItem() + 1;
		pageLabel.setText(page + " / " + pageCount);
	}
}
