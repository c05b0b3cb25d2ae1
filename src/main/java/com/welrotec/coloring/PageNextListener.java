/*
 * Click handler for the next button. It advances the pager one page, hides the next button on
 * reaching the last page, shows the previous button and rewrites the page label.
 */
package com.welrotec.coloring;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

class PageNextListener implements OnClickListener {
	final ColoringActivity activity;
	private final ViewPager pager;
	private final int pageCount;
	private final ImageButton nextButton;
	private final ImageButton prevButton;
	private final TextView pageLabel;

	PageNextListener(ColoringActivity activity, ViewPager pager, int pageCount,
			ImageButton nextButton, ImageButton prevButton, TextView pageLabel) {

		this.activity = activity;
		this.pager = pager;
		this.pageCount = pageCount;
		this.nextButton = nextButton;
		this.prevButton = prevButton;
		this.pageLabel = pageLabel;
	}

	@Override
	public void onClick(View v) {
		pager.setCurrentItem(pager.getCurrentItem() + 1);
		// getCurrentItem is read after the move, so with pageCount 3 a tap on index 1 lands on
		// index 2, hides next and shows "3 / 3".
		if (pager.getCurrentItem() == pageCount - 1) {
			nextButton.setVisibility(View.GONE);
		}
		prevButton.setVisibility(View.VISIBLE);

		int page = pager.getCurrentItem() + 1;
		pageLabel.setText(page + " / " + pageCount);
	}
}
