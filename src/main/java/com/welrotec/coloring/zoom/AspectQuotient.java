/*
 * get() supplies the ratio that ZoomState uses to turn its single zoom into a zoom for each axis.
 */
package com.welrotec.coloring.zoom;

import java.util.Observable;

/**
 * The content's aspect ratio over the view's: above 1 the picture is wider than the view for its
 * height, below 1 taller.
 */
public class AspectQuotient extends Observable {
    // Written by the loading thread as well as the UI thread.
    private volatile float quotient = 1f;

    public float get() {
        return quotient;
    }

    /**
     * Marks the object changed only when the value actually moves. Observers hear of it only after
     * a caller runs notifyObservers. Example: 120x120 content in a 1080x1920 view gives 1 / 0.5625
     * = 1.78.
     */
    public void updateAspectQuotient(float viewWidth, float viewHeight, float contentWidth,
                                     float contentHeight) {
        float newQuotient = (contentWidth / contentHeight) / (viewWidth / viewHeight);
        if (newQuotient != quotient) {
            quotient = newQuotient;
            setChanged();
        }
    }
}
