/*
 * Stores a hint count, starting at 2, that setHints replaces; the other members do nothing with
 * their arguments.
 */
package com.welrotec.coloring.color;

import android.content.Context;

public class HintCounter {
    public HintCounter(Context context) {
    }

    private final int maxHints = 2;

    private int hints = 2;

    private int extraCount;

    public void showMessage(String message) {
    }

    public void reset() {
    }

    public void setHints(int count) {
        this.hints = count;
    }
}
