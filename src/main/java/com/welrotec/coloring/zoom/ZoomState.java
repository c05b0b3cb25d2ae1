/*
 * Holds the pan and zoom that ZoomTouchListener writes and observers read. Each setter marks the
 * object changed only for a new value, so one notifyObservers after several setters reaches the
 * observers once. setAspectQuotient must be called before zoomX, zoomY or refresh, all of which
 * read it. The fields start at 0 until refresh raises zoom to 1 and moves the pan inside its
 * limits.
 */
package com.welrotec.coloring.zoom;

import java.util.Observable;

/**
 * Pan and zoom of the picture. The pan is the point of the picture at the view's centre, as a
 * fraction of its width and height; zoom 1 shows the whole picture.
 */
public class ZoomState extends Observable {
    static final float MIN_ZOOM = 1f;
    static final float MAX_ZOOM = 8f;

    private float panX;
    private float panY;
    private float zoom;
    private AspectQuotient aspectQuotient;

    public ZoomState getState() {
        return this;
    }

    public float getPanX() {
        return panX;
    }

    public float getPanY() {
        return panY;
    }

    public float getZoom() {
        return zoom;
    }

    /**
     * The zoom across, where 1 fills the view's width. A picture relatively taller than the view
     * (quotient below 1) stays narrower than the view at zoom 1, so the whole of it shows.
     */
    public float getZoomX(float aspectQuotient) {
        // Example: with quotient 1.78 at zoom 3, zoomX is 3 and getZoomY gives 3 / 1.78 = 1.69.
        return Math.min(zoom, zoom * aspectQuotient);
    }

    /** The zoom down, where 1 fills the view's height. */
    public float getZoomY(float aspectQuotient) {
        return Math.min(zoom, zoom / aspectQuotient);
    }

    public void setPanX(float panX) {
        if (panX != this.panX) {
            this.panX = panX;
            setChanged();
        }
    }

    public void setPanY(float panY) {
        if (panY != this.panY) {
            this.panY = panY;
            setChanged();
        }
    }

    public void setZoom(float zoom) {
        if (zoom != this.zoom) {
            this.zoom = zoom;
            setChanged();
        }
    }

    public void setAspectQuotient(AspectQuotient aspectQuotient) {
        this.aspectQuotient = aspectQuotient;
    }

    float zoomX() {
        return getZoomX(aspectQuotient.get());
    }

    float zoomY() {
        return getZoomY(aspectQuotient.get());
    }

    /**
     * The lowest pan on an axis with the given zoom, the highest being 1 less it: the picture's
     * edge then meets the view's. A picture smaller than the view on that axis stays centred.
     */
    static float panLimit(float axisZoom) {
        // Example: zoomX 3 gives 0.167, so the pan stays within 0.167 to 0.833. zoomY 0.56 gives
        // 0.89, which is capped at 0.5, so both ends are 0.5 and the picture stays centred.
        return Math.min(0.5f, 0.5f / axisZoom);
    }

    /** Brings zoom and pan back within their limits and tells the observers of any change. */
    public void refresh() {
        // Zoom is clamped first because the pan limits below are computed from it.
        setZoom(Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)));
        float limitX = panLimit(zoomX());
        float limitY = panLimit(zoomY());
        setPanX(Math.max(limitX, Math.min(1 - limitX, panX)));
        setPanY(Math.max(limitY, Math.min(1 - limitY, panY)));
        notifyObservers();
    }
}
