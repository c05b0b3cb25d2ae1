/*
 * Keeps the pager's previous and next buttons and its page label in step with the current page.
 * Selecting a page shows or hides each button and rewrites the label. Scrolling applies the same
 * button rules during a swipe. pageCount is fixed at construction, so it must match the pager's
 * real page count.
 */
package com.welrotec.coloring;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

class PageChangeListener implements OnPageChangeListener {
	final ColoringActivity activity;
	private final ImageButton prevButton;
	private final int pageCount;
	private final ImageButton nextButton;
	private final TextView pageLabel;

	PageChangeListener(ColoringActivity activity,
			ImageButton prevButton, int pageCount,
			ImageButton nextButton, TextView pageLabel) {

		this.activity = activity;
		this.prevButton = prevButton;
		this.pageCount = pageCount;
		this.nextButton = nextButton;
		this.pageLabel = pageLabel;
	}

	@Override
	public void onPageSelected(int position) {
		// With pageCount 5, position 0 hides prev and position 4 hides next; with pageCount 1 both
		// buttons are hidden.
		if (position == 0) {
			prevButton.setVisibility(View.GONE);
		} else {
			prevButton.setVisibility(View.VISIBLE);
		} 
		if (position == pageCount - 1) {
			nextButton.setVisibility(View.GONE);
		} else {
			nextButton.setVisibility(View.VISIBLE);
		}
		// Positions are zero-based and the label is one-based, so position 2 of 5 reads "3 / 5".
		int page = position + 1;
		pageLabel.setText(page + " / " + pageCount);
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
		// Here position is the index of the first page being displayed, and the label is left to
		// onPageSelected.
		if (position == 0) {
			prevButton.setVisibility(View.GONE);
		} else {
			prevButton.setVisibility(View.VISIBLE);
		} 
		if (position == pageCount - 1) {
			nextButton.setVisibility(View.GONE);
		} else {
			nextButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
