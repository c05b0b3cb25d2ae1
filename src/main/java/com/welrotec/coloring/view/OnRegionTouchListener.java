/*
 * ZoomTouchListener passes the long press's raw MotionEvent x and y, in view pixels.
 */
package com.welrotec.coloring.view;

/**
 * Told of a press on the image at a point in view space; RegionTouchListener picks the colour
 * there.
 */
public interface OnRegionTouchListener {
    void onRegionTouch(float x, float y);
}
