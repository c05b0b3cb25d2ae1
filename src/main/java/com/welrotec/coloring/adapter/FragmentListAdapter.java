/*
 * Feeds a view pager from a fixed list of fragments, and the page count always equals the list
 * size.
 */
package com.welrotec.coloring.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {
    private List fragments;

    public FragmentListAdapter(FragmentManager fragmentManager, List fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    /**
     * Returns the fragment at index i, which must be below getCount().
     */
    public Fragment getItem(int i) {
        // The list is untyped, so an element that is not a Fragment fails here with
        // ClassCastException.
        return (Fragment) this.fragments.get(i);
    }

    public int getCount() {
        return this.fragments.size();
    }
}
