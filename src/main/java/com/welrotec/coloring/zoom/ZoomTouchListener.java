/*
 * Turns the image's touch stream into ZoomState changes. onTouch feeds every event to a
 * ScaleGestureDetector and then to a GestureDetector, whose callbacks here pan, zoom, record a tap
 * or report a long press. A pan may overshoot its limits. On up or cancel, settle() hands the pan
 * to two SpringMotion objects, and step() reposts itself on the view each frame until both rest. A
 * new down cancels that loop. setZoomState must be called before any touch arrives.
 */
package com.welrotec.coloring.zoom;

import android.content.Context;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.welrotec.coloring.color.SpringMotion;
import com.welrotec.coloring.view.OnRegionTouchListener;

/**
 * Touch listener for the image: a one-finger drag pans, a two-finger pinch zooms, a long press
 * goes to the OnRegionTouchListener, and only the up of a tap goes on to the view, which fills.
 */
public class ZoomTouchListener extends GestureDetector.SimpleOnGestureListener implements
        View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener {
    private static final long FRAME_MILLIS = 16;

    private final OnRegionTouchListener regionListener;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    // Pan dynamics while the pan springs back within its limits after a drag.
    private final SpringMotion motionX = new SpringMotion();
    private final SpringMotion motionY = new SpringMotion();
    private final Runnable settleStep = new Runnable() {
        @Override
        public void run() {
            step();
        }
    };
    private ZoomState zoomState;
    private View view;
    private boolean tapped;

    public ZoomTouchListener(Context context, OnRegionTouchListener regionListener) {
        this.regionListener = regionListener;
        gestureDetector = new GestureDetector(context, this);
        // Without a double-tap listener each of two quick taps comes as a single tap and fills.
        gestureDetector.setOnDoubleTapListener(null);
        scaleDetector = new ScaleGestureDetector(context, this);
        // Quick scale would turn a double tap followed by a drag into a zoom. With it off, only
        // two fingers zoom.
        scaleDetector.setQuickScaleEnabled(false);
        motionX.configureSpring(200, 1);
        motionY.configureSpring(200, 1);
        motionX.setFriction(20);
        motionY.setFriction(20);
    }

    public void setZoomState(ZoomState zoomState) {
        this.zoomState = zoomState;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Stored for the callbacks below, which need the view's size, and for posting step().
        view = v;
        // Reset on every event, so the only event that returns false is the one during which
        // onSingleTapUp fired.
        tapped = false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A new touch stops a spring-back that is still running, so the finger takes over the
            // pan from where it currently lies.
            v.removeCallbacks(settleStep);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // This also runs after a tap or a pinch, so the pan always springs back within the
            // limits for the zoom in effect at release.
            settle();
        }
        // Returning false hands the up of a tap on to the view's onTouchEvent.
        return !tapped;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        tapped = true;
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        regionListener.onRegionTouch(e.getX(), e.getY());
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // The picture follows the finger; a pan past the limits springs back when the drag ends.
        zoomState.setPanX(zoomState.getPanX() + distanceX / (view.getWidth() * zoomState.zoomX()));
        zoomState.setPanY(zoomState.getPanY() + distanceY / (view.getHeight() * zoomState.zoomY()));
        zoomState.notifyObservers();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float zoom = zoomState.getZoom();
        // Clamped before the pan is computed. At either zoom limit, shift becomes 0 and the pan
        // stays where it is.
        float newZoom = Math.max(ZoomState.MIN_ZOOM,
                Math.min(ZoomState.MAX_ZOOM, zoom * detector.getScaleFactor()));
        // The pan moves so that the point of the picture under the fingers stays under them.
        float shift = 1 - zoom / newZoom;
        float focusX = detector.getFocusX() / view.getWidth() - 0.5f;
        float focusY = detector.getFocusY() / view.getHeight() - 0.5f;
        // zoomX here is still the old value, because setZoom comes after, and dividing by it turns
        // a view-width fraction into a picture-width fraction. Example: zoom 1 to 2 at focusX 0.25
        // gives shift 0.5 and moves the pan from 0.5 to 0.625. The point under the focus is then
        // 0.625 + 0.25 / 2 = 0.75, the same as 0.5 + 0.25 before.
        zoomState.setPanX(zoomState.getPanX() + focusX * shift / zoomState.zoomX());
        zoomState.setPanY(zoomState.getPanY() + focusY * shift / zoomState.zoomY());
        zoomState.setZoom(newZoom);
        zoomState.notifyObservers();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    /** Starts the pan back within its limits, the limits being the springs' own. */
    private void settle() {
        long now = SystemClock.uptimeMillis();
        float limitX = ZoomState.panLimit(zoomState.zoomX());
        float limitY = ZoomState.panLimit(zoomState.zoomY());
        motionX.setLowerLimit(limitX);
        motionX.setUpperLimit(1 - limitX);
        motionY.setLowerLimit(limitY);
        motionY.setUpperLimit(1 - limitY);
        motionX.reset(zoomState.getPanX(), 0, now);
        motionY.reset(zoomState.getPanY(), 0, now);
        // The first step runs immediately. Later steps come from the posted settleStep.
        step();
    }

    private void step() {
        long now = SystemClock.uptimeMillis();
        motionX.update(now);
        motionY.update(now);
        zoomState.setPanX(motionX.getPosition());
        zoomState.setPanY(motionY.getPosition());
        if (motionX.isSettled(0.01f, 0.001f) && motionY.isSettled(0.01f, 0.001f)) {
            // Once both springs rest, refresh clamps the pan exactly to its limits and notifies.
            // Otherwise observers get this frame, and the next step is posted FRAME_MILLIS later.
            zoomState.refresh();
        } else {
            zoomState.notifyObservers();
            view.postDelayed(settleStep, FRAME_MILLIS);
        }
    }
}
