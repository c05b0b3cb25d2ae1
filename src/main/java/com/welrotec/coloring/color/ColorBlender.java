/*
 * Mixes two colors channel by channel and returns an opaque result.
 */
package com.welrotec.coloring.color;

import android.graphics.Color;

/**
 * Class to assist with blending two colors by the specified amount.
 */
public class ColorBlender {
    /**
     * amount is the share of color1. For example, with amount 0.25 and red channels 200 and 100,
     * red is 0.25*200 + 0.75*100 = 125. Alpha is dropped.
     */
    public static int blendColors(int color1, int color2, double amount) {
        float color1Amount = (float) amount;
        float color2Amount = 1f - color1Amount;
        int r = (int) (color1Amount * Color.red(color1) + color2Amount * Color.red(color2));
        int g = (int) (color1Amount * Color.green(color1) + color2Amount * Color.green(color2));
        int b = (int) (color1Amount * Color.blue(color1) + color2Amount * Color.blue(color2));
        return Color.rgb(r, g, b);
    }
}
