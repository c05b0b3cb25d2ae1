package com.welrotec.coloring.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.o;
import android.support.v4.app.v;

import java.util.List;

public class FragmentListAdapter extends v {
    private List fragments;

    public FragmentListAdapter(o fragmentManager, List fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    /**
     * Returns the fragment at index i, which must be below b().
     */
    public Fragment a(int i) {
        return (Fragment) this.fragments.get(i);
    }

    /**
     * Reads the caller's list on every call, so later changes to that list show here.
     */
    public int b() {
        return this.fragments.size();
    }
}
