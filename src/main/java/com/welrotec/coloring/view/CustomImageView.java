/*
 * Colors a line drawing shown in an Android view. loadBitmap picks and copies the working bitmap,
 * and loadImages turns dark pixels into a barrier mask and numbers every enclosed area with a
 * column-wise flood fill. Each touch maps the view point to an image pixel and refills that area
 * with the selected color, either shaded by the unchanged picture or fading toward white. The fill
 * routines share fillMask as scratch space and reset it from barrierMask before each pass.
 * undoStack keeps previous region states and coloringByRegion the current one, while onDraw stores
 * the crop that screenToImage later reuses.
 */
package com.welrotec.coloring.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.welrotec.coloring.color.ColorBlender;
import com.welrotec.coloring.region.ColoredRegion;
import com.welrotec.coloring.zoom.AspectQuotient;
import com.welrotec.coloring.zoom.ZoomState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Stack;

/**
 * Image view that colors the regions of a line drawing by flood filling them.
 */
public class CustomImageView extends ImageView implements Observer {
    /**
     * Each entry is a region's state from before a touch changed it; undo pops the newest one and
     * refills the region with it.
     */
    private Stack<ColoredRegion> undoStack = new Stack<ColoredRegion>();
    /**
     * Bitmap filtering smooths the image when onDraw scales it onto the view.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    private ZoomState zoomState;
    /**
     * Part of the bitmap drawn by the last onDraw, in bitmap pixels; screenToImage adds its
     * top-left corner, so touch mapping depends on the most recent draw.
     */
    private final Rect visibleRect = new Rect();
    /**
     * Where on the view that part is drawn; it shrinks from the full view when the crop is cut at
     * a bitmap edge.
     */
    private final Rect viewRect = new Rect();

    private final AspectQuotient aspectQuotient = new AspectQuotient();

    private int selectedColor;
    private Bitmap workingBitmap;

    /**
     * Limit on the red channel for shading outline pixels next to a fill: only those with red
     * above 30 pick up the color.
     */
    private int darkThreshold = 30;

    // Mask of every outline pixel in the image. It remains unchanged.
    private PixelMask barrierMask;

    /**
     * Rewritten from barrierMask at the start of every pass, so no fill sees marks left by an
     * earlier one.
     */
    private PixelMask fillMask;          // Pre-allocated buffer for floodFill

    /**
     * Unshaded pixels, row-major (index x + y*width), that the fill routines read for shading and
     * never write.
     */
    private int[] originalPixels;
    /**
     * Scratch copy of the working bitmap's pixels; fills write into it before it is copied back.
     */
    private int[] pixelBuffer;

    private boolean userActionDone;

    /**
     * Maps region id to the ColoredRegion holding that region's current color, seed point and
     * gradient flag; colorAtPoint and getColoringData read it.
     */
    private SparseArray coloringByRegion = new SparseArray();
    private boolean gradient;
    private List defaultColoring;
    /**
     * Region id for each pixel, row-major; 0 marks outline pixels and anything not yet numbered,
     * and ids from 1 up come from buildRegions.
     */
    private int[] regionIds;

    private List regions;

    /**
     * Set while loadImages builds masks and while a touch fills; a touch that arrives while it is
     * set does no fill.
     */
    private boolean busy = false;

    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Points outside the bitmap give 0, the same value outline pixels hold, so callers treat both
     * as no region.
     */
    private int regionIdAt(int x, int y) {
        int width=workingBitmap.getWidth(), height = workingBitmap.getHeight();
        if (x<0||y<0||x>=width||y>=height) return 0;
        return regionIds[x+y*width];
    }

    // Wrapper for floodFill - fills fillMask and returns bounding box.
    private Rect floodFillBounds(int width, int height, int x, int y)
    {
        fillMask.copyFrom(barrierMask); // Only marks outline pixels - leaves "inside" clear
        // Id 0 leaves regionIds untouched; only the marks and the bounds are wanted, as in
        // fillGradient.
        return floodFill(fillMask, width, height, x, y, 0);
    }

    // Basic area filling algorithm - uses an explicit stack to avoid depth problems
    // and works with a single buffer, writing segments downwards.
    //
    // When id is not 0, every filled pixel is tagged with it in regionIds.
    private Rect floodFill(PixelMask mask, int width, int height, int x, int y, int id) {

        // Seed points; removeLast makes this a LIFO stack, so the fill runs depth first without
        // recursion.
        LinkedList<ColoredRegion> stack = new LinkedList<ColoredRegion>();
        stack.add(new ColoredRegion(x, y));
        int cy;

        // The bounds track only the seed points that are popped, not every pixel of each segment,
        // and the returned Rect holds their smallest and largest x and y.
        int minx = x, maxx = x;
        int miny = y, maxy = y;

        while (!stack.isEmpty()) {
            ColoredRegion point = stack.removeLast();
            x = point.getX();
            y = point.getY();
            if (x < minx) minx = x;
            if (x > maxx) maxx = x;
            if (y < miny) miny = y;
            if (y > maxy) maxy = y;
            // Move to top of the segment
            cy = y;
            while (cy >= 0 && !mask.isMarked(x,cy)) cy--;
            // The walk up stops on the first marked pixel or at -1, so one step down is the first
            // open pixel of this vertical segment.
            cy++;
            // Check segments to left and right
            boolean spanLeft = false;
            // Segments run down a single column x; the flags push one seed per run of open pixels
            // in the neighboring columns x-1 and x+1, and clearing them at a marked pixel lets the
            // next run get its own seed.
            boolean spanRight = false;
            while (cy < height && !mask.isMarked(x,cy)) {
                // Marking each pixel as it is filled is what stops later segments from filling it
                // again.
                mask.mark(x,cy);
                if (id != 0) {
                    regionIds[cy * width + x] = id;
                }
                if (!spanLeft && x > 0 && !mask.isMarked(x-1,cy)) {
                    stack.add(new ColoredRegion(x-1, cy));
                    spanLeft = true;
                } else if (spanLeft && x > 0 && mask.isMarked(x-1,cy)) {
                    spanLeft = false;
                }
                if (!spanRight&&x<width-1&&!mask.isMarked(x+1, cy)) {
                    stack.add(new ColoredRegion(x+1, cy));
                    spanRight = true;
                } else if (spanRight && (x < width - 1) && mask.isMarked(x+1, cy)) {
                    spanRight = false;
                }
                cy++;
            }
        }
        return new Rect(minx,miny,maxx,maxy);
    }

    private boolean applyFill(boolean undo, int x, int y, int fillColor,
                              int backgroundColor, boolean gradient, boolean enhanced) {
        // A negative coordinate becomes its absolute value, e.g. -3 becomes 3, before the range
        // check below.
        x = Math.abs(x);
        y = Math.abs(y);
        int width = workingBitmap.getWidth(), height = workingBitmap.getHeight();
        // Reused for every fill and allocated again when the picture's size changes, so it is
        // always width*height ints long.
        if (pixelBuffer==null || pixelBuffer.length!=width*height) pixelBuffer = new int[width*height];

        // Reading the full bitmap each time means the fill starts from what is currently shown,
        // including earlier fills.
        workingBitmap.getPixels(pixelBuffer, 0, width, 0, 0, width, height);

        boolean result = false;
        try {
            // Reading the masks at the point throws for points outside the image, which cancels the fill.
            if (undo) {
                barrierMask.isMarked(x,y);
            } else {
                int pixel = originalPixels[y * width + x];
            }

            // Fill unless the color stays the same
            if (gradient||enhanced||(fillColor != backgroundColor)) {
                // With gradient the region fades from the touched point; otherwise it is shaded by
                // originalPixels. enhanced only forces a refill, e.g. to replace a gradient with a
                // flat fill of the same color.
                if (gradient) {
                    fillGradient(pixelBuffer, width, height, x, y, fillColor);
                } else {
                    fillShaded(pixelBuffer, width, height, x, y, fillColor);
                }
                // The whole buffer is written back; pixels outside the fill were read from the
                // bitmap above and are unchanged.
                workingBitmap.setPixels(pixelBuffer, 0, width, 0, 0, width, height);
                invalidate();
                result = true;
            } else {
                result = false;
            }
        } catch (Exception e) {
        }
        // True only when pixels were written; callers change coloringByRegion and the undo stack
        // only then, and any exception, such as an out-of-range point, yields false.
        return result;
    }

    /**
     * Converts the supplied x,y coordinates from view to image coordinates.
     *
     * The x,y coordinates in view space are relative to the top-left corner
     * of the view. The x,y coordinates in image space are relative to the
     * top-left corner of the image.
     */
    private Point screenToImage(float x, float y) {
        if (workingBitmap==null) return null;
        invalidate();
        float screenImageAspectQuotient = aspectQuotient.get();
        float widthPad = 0;
        float heightPad = 0;
        int landscape = 1;
        // A quotient below 1 is treated as portrait and inverted, so the padding below always
        // divides by a value of at least 1.
        if (screenImageAspectQuotient < 1) {
            landscape = 0;
            screenImageAspectQuotient = 1 / screenImageAspectQuotient;
        }

        float viewWidth = getWidth();
        float viewHeight = getHeight();

        if (landscape==1) {
            // Half the unused height: e.g. an 800-high view with quotient 1.25 gives heightPad
            // (800 - 640) / 2 = 80.
            heightPad = (viewHeight-viewHeight/screenImageAspectQuotient)/2;
        } else {
            widthPad = (viewWidth-viewWidth/screenImageAspectQuotient)/2;
        }

        // Build the image-to-view mapping on a copy of the image matrix,
        // then invert it to map the view point back into the image.
        Matrix imgMatrix = new Matrix(getImageMatrix());
        imgMatrix.postTranslate(-widthPad, -heightPad);
        imgMatrix.postScale(zoomState.getZoom(), zoomState.getZoom());

        // While the zoomed image is still smaller than the view along the padded axis it stays
        // centered, so the pad is recomputed for the zoomed size: zoom 1.1 gives (800 - 704) / 2 =
        // 48 in the example above.
        if (zoomState.getZoom()<screenImageAspectQuotient) {
            if (landscape==1) {
                widthPad = 0;
                heightPad = (viewHeight-(viewHeight/screenImageAspectQuotient*zoomState.getZoom()))/2;
            } else {
                widthPad = (viewWidth-(viewWidth/screenImageAspectQuotient*zoomState.getZoom()))/2;
                heightPad = 0;
            }
            imgMatrix.postTranslate(widthPad, heightPad);
        }

        Matrix inverse = new Matrix();
        imgMatrix.invert(inverse);

        float pt[] = new float[2];
        // View padding is removed first so the point is relative to the content area the image
        // matrix works in.
        pt[0] = x-getPaddingLeft();
        pt[1] = y-getPaddingTop();

        inverse.mapPoints(pt);

        // Adding the crop origin from the last onDraw turns a position inside the visible part
        // into a bitmap pixel; rounding picks the nearest one.
        int xImage = Math.round(pt[0]+visibleRect.left);
        int yImage = Math.round(pt[1]+visibleRect.top);
        return new Point(xImage, yImage);
    }

    private void buildRegions()
    {
        if (regions==null) {
            regions = new ArrayList<ColoredRegion>();
        } else {
            regions.clear();
        }
        int width = workingBitmap.getWidth(), height = workingBitmap.getHeight();
        int regionId = 1;
        fillMask.copyFrom(barrierMask);     // Only marks outline pixels
        // Raster scan: each pixel still unmarked starts a new region, and floodFill marks and tags
        // its whole area so later pixels of that region are skipped. regionIds must already hold
        // width*height entries, as resetRegions allocates. Ids count up from 1 in row-major order,
        // e.g. the area holding pixel (0,0), if it is not outline, gets id 1.
        for (int y=0; y<height; y++) {
            for (int x=0; x<width; x++) {
                if (!fillMask.isMarked(x, y)) {
                    floodFill(fillMask, width, height, x, y, regionId);
                    // The start pixel becomes the region's stored point, so later refills and undo
                    // seed from inside it.
                    ColoredRegion nextRegion = new ColoredRegion(regionId, x, y, Color.WHITE, false);
                    regions.add(nextRegion);
                    // Any entry already stored under the same region id is replaced with an
                    // uncolored (white) one.
                    coloringByRegion.put(regionId, nextRegion);
                    regionId++;
                }
            }
        }
    }

    private void setImageMasksFromContourImage(Bitmap contourImage)
    {
        // Size comes from workingBitmap, so the contour image must be at least as large; its
        // pixels only decide the barrier, while originalPixels come from the working bitmap.
        int width = workingBitmap.getWidth(), height = workingBitmap.getHeight();
        barrierMask = new PixelMask(width, height);

        originalPixels = new int[width * height];
        if (pixelBuffer==null || pixelBuffer.length!=width*height) pixelBuffer = new int[width*height];
        contourImage.getPixels(pixelBuffer, 0, width, 0, 0, width, height);
        int[] scaledPixels = new int[width*height];

        workingBitmap.getPixels(scaledPixels, 0, width, 0, 0, width, height);
        for (int y=0; y<height; y++) {
            for (int x=0; x<width; x++) {
                int erasePixel = pixelBuffer[x+y*width];
                int r=Color.red(erasePixel);
                int g=Color.green(erasePixel);
                int b=Color.blue(erasePixel);
                // Pixels with red, green and blue all below 128 count as outline, e.g.
                // (100,100,100) is marked and (200,40,40) is not; alpha is ignored.
                if ((r<128)&&(g<128)&&(b<128)) {
                    barrierMask.mark(x,y);
                }
                originalPixels[x+y*width]=scaledPixels[x+y*width];
            }
        }
    }

    // Builds the barrierMask from the image itself: dark pixels count as outline.
    private void setImageMasksFromOriginalImage(Bitmap originalImage)
    {
        // Here the image's own size is used, and the same pixels supply both the barrier and
        // originalPixels.
        int width = originalImage.getWidth(), height = originalImage.getHeight();
        barrierMask = new PixelMask(width, height);

        originalPixels = new int[width * height];
        if (pixelBuffer==null || pixelBuffer.length!=width*height) {
            pixelBuffer = new int[width*height];
        }
        originalImage.getPixels(pixelBuffer, 0, width, 0, 0, width, height);
        for (int y=0; y<height; y++) {
            for (int x=0; x<width; x++) {
                int erasePixel = pixelBuffer[x+y*width];
                int r=Color.red(erasePixel);
                int g=Color.green(erasePixel);
                int b=Color.blue(erasePixel);
                if ((r<128)&&(g<128)&&(b<128)) {
                    barrierMask.mark(x,y);
                }
                originalPixels[x+y*width]=pixelBuffer[x+y*width];
            }
        }
    }

    /**
     * Gets the color of the region at the supplied x,y coordinates in view space.
     *
     * @param x The x-coordinate of the pixel in view space.
     * @param y The y-coordinate of the pixel in view space.
     * @return The color of the region at the supplied x,y coordinates, or 0.
     */
    public int colorAtPoint(float x, float y) {
        Point pixel = screenToImage(x,y);
        int color = 0;
        // Outline pixels and points off the image give id 0, so they report 0 just like a region
        // with no stored entry.
        int regionId = regionIdAt(pixel.x, pixel.y);
        if (regionId!=0) {
            ColoredRegion coloredRegion = (ColoredRegion) coloringByRegion.get(regionId);
            color = (coloredRegion==null)?0:coloredRegion.getColor();
        }
        return color;
    }

    public Bitmap scaleBitmap(Bitmap bitmap) {
        Bitmap scaled = null;
        try {
            // Asks for the bitmap's own width and height with filtering; any exception yields
            // null.
            scaled = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
        } catch (Exception e) {
        }
        return scaled;
    }

    /**
     * Resets the view by removing any bitmap that was saved.
     */
    public void reset() {
        if (workingBitmap!=null) {
            // recycle frees the pixel memory, so the bitmap must not be drawn or read afterwards;
            // clearing the field keeps onDraw and onTouchEvent from using it.
            workingBitmap.recycle();
            workingBitmap=null;
        }
        userActionDone = true;
        // Undo entries and colors belong to the previous picture, so both are dropped.
        undoStack.clear();
        coloringByRegion.clear();
        setImageDrawable(null);
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void loadBitmap(Bitmap regionMap, Bitmap originalImage) {
        reset();
        // A region map, when given, becomes the picture that is filled; otherwise the original
        // image is used.
        if (regionMap!=null) {
            workingBitmap =scaleBitmap(regionMap);
        } else {
            workingBitmap =scaleBitmap(originalImage);
        }
        // The fills call getPixels and setPixels, which need a mutable bitmap, so a mutable
        // ARGB_8888 copy replaces the loaded one.
        workingBitmap = workingBitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    public void loadImages(Bitmap originalImage, Bitmap scaledImage, Bitmap contourImage) {
        busy = true;
        if (contourImage!=null) contourImage = scaleBitmap(contourImage);
        // Needs workingBitmap from loadBitmap; the quotient compares view and bitmap shapes for
        // drawing and touch mapping.
        aspectQuotient.updateAspectQuotient(getWidth(), getHeight(), workingBitmap.getWidth(), workingBitmap.getHeight());
        aspectQuotient.notifyObservers();
        // Outline source in order of preference: the contour image, then scaledImage when
        // originalImage is given, then the working bitmap itself.
        if (contourImage!=null) {
            setImageMasksFromContourImage(contourImage);
        } else if (originalImage!=null) {
            setImageMasksFromOriginalImage(scaleBitmap(scaledImage));
        } else {
            setImageMasksFromOriginalImage(workingBitmap);
        }
        // fillMask must match the working bitmap and exist before buildRegions, which, like every
        // fill, copies barrierMask into it.
        fillMask = new PixelMask(workingBitmap.getWidth(), workingBitmap.getHeight()); // Pre-allocated buffer
        buildRegions();
        busy = false;
    }

    /**
     * Basic area filling algorithm - uses an explicit stack to avoid depth problems
     * and works with a single buffer, writing segments downwards.
     * The fill color is darkened by the original image, and the light outline
     * pixels at both ends of each segment are shaded as well.
     */
    public void fillShaded(int[] buffer, int width, int height,
                           int x, int y, int replacement) {
        LinkedList<ColoredRegion> stack = new LinkedList<ColoredRegion>();
        stack.add(new ColoredRegion(x, y));
        int cy;

        // Starts from the outline marks only, so just this fill's own pixels get marked as it
        // goes.
        fillMask.copyFrom(barrierMask);
        while (!stack.isEmpty()) {
            ColoredRegion point = stack.removeLast();
            x = point.getX();

            // Move to top of the segment
            cy = point.getY();
            while (cy >= 0 && !fillMask.isMarked(x,cy)) cy--;

            // Fill above the segment
            int ay = cy;
            // This shades the lighter outline pixels above the segment (red above darkThreshold)
            // so that the edges pick up the color. It stops at dark or white pixels, and
            // these pixels stay unmarked.
            while (ay >= 0 && fillMask.isMarked(x,ay) &&
                    (originalPixels[ay*width+x]!=Color.WHITE) &&
                    (Color.red(originalPixels[ay*width+x]) > darkThreshold)) {
                int pixel = originalPixels[ay*width+x];
                // The ratio is the original red channel over 255, e.g. red 255 gives 1.0 and red
                // 51 gives 0.2; ColorBlender mixes the fill color with opaque black by it.
                buffer[ay*width+x] = ColorBlender.blendColors(replacement, 0xff000000, Color.red(pixel)/255f);
                ay--;
            }

            // cy sits on the marked pixel above the segment, or at -1; one step down is the
            // segment's first open pixel.
            cy++;
            // Check segments to left and right
            boolean spanLeft = false;
            // As in floodFill, the segment runs down column x and the flags push one seed per open
            // run in the neighboring columns.
            boolean spanRight = false;
            while (cy < height && !fillMask.isMarked(x,cy)) {
                fillMask.mark(x,cy);
                int pixel = originalPixels[cy*width+x];
                int blendedColor;
                // Opaque white takes the plain fill color without any shading.
                if (pixel!=Color.WHITE) {
                    blendedColor = ColorBlender.blendColors(replacement, 0xff000000, Color.red(pixel)/255f);
                } else {
                    blendedColor = replacement;
                }
                buffer[cy*width+x] = blendedColor;

                if (!spanLeft && x > 0 && !fillMask.isMarked(x-1,cy)) {
                    stack.add(new ColoredRegion(x-1, cy));
                    spanLeft = true;
                } else if (spanLeft && x > 0 && fillMask.isMarked(x-1,cy)) {
                    spanLeft = false;
                }
                if (!spanRight&&x<width-1&&!fillMask.isMarked(x+1, cy)) {
                    stack.add(new ColoredRegion(x+1, cy));
                    spanRight = true;
                } else if (spanRight && (x < width - 1) && fillMask.isMarked(x+1, cy)) {
                    spanRight = false;
                }
                cy++;
            }

            // Fill below the segment
            while (cy<height && fillMask.isMarked(x,cy) &&
                    (originalPixels[cy*width+x]!=Color.WHITE) &&
                    (Color.red(originalPixels[cy*width+x]) > darkThreshold)) {
                // cy now sits on the first marked pixel under the segment, so light outline pixels
                // below get the same shading as those above.
                int pixel = originalPixels[cy*width+x];
                buffer[cy*width+x] = ColorBlender.blendColors(replacement, 0xff000000, Color.red(pixel)/255f);
                cy++;
            }
        }
    }

    public void undo() {
        if (!undoStack.empty()) {
            // The entry holds the region's state before the touch being undone, including its seed
            // point; the view's current gradient setting is passed as enhanced and forces a refill
            // too.
            ColoredRegion previousRegion = undoStack.pop();
            // Background 0 means the color is restored unless the stored color is 0. Unfilled
            // regions were stored as white.
            if (applyFill(true,
                    previousRegion.getX(),
                    previousRegion.getY(),
                    previousRegion.getColor(),
                    0,
                    previousRegion.isGradient(),
                    gradient)) {
                // The stored state comes back only when the refill ran; a false result leaves
                // coloringByRegion and the pixels as they were, and the entry is gone either way.
                coloringByRegion.put(previousRegion.getRegionId(), previousRegion);
            }
        }
    }

    /**
     * Basic area filling algorithm - uses an explicit stack to avoid depth problems
     * and works with a single buffer, writing segments downwards.
     * The fill color fades towards white with the distance from the starting point.
     */
    public void fillGradient(int[] buffer, int width, int height, int x, int y, int replacement) {

        LinkedList<ColoredRegion> stack = new LinkedList<ColoredRegion>();
        stack.add(new ColoredRegion(x, y));

        // The seed point is kept fixed so every pixel's distance is measured from where the fill
        // started.
        final int srcX = x;
        final int srcY = y;

        int cy;

        // First pass: a plain flood fill measures the region and overwrites fillMask, which is why
        // fillMask is reset again before the painting pass.
        Rect bounds = floodFillBounds(width, height, srcX, srcY);
        // The larger side of the bounds is the fade radius, e.g. a 120 by 80 box gives 120 and
        // distanceSq 14400.
        final int distance = Math.max(bounds.width(), bounds.height());
        final int distanceSq = distance * distance;

        fillMask.copyFrom(barrierMask);
        while (!stack.isEmpty()) {

            ColoredRegion point = stack.removeLast();
            x = point.getX();

            // Move to top of the segment
            cy = point.getY();
            while (cy >= 0 && !fillMask.isMarked(x, cy)) cy--;

            // Fill above the segment; the gradient is taken at the segment's end
            int ay = cy;
            while (ay >= 0 && fillMask.isMarked(x, ay) &&
                    (originalPixels[ay*width+x]!=Color.WHITE) &&
                    (Color.red(originalPixels[ay*width+x]) > darkThreshold)) {
                int pixel = originalPixels[ay*width+x];
                int dx = srcX - x;
                int dy = srcY - cy;
                int gradDistSq = dx*dx+dy*dy;
                double gradDist = 1;
                // gradDist is the offset over the radius, capped at 1 beyond it: with radius 100,
                // an offset of (30,40) gives sqrt(2500/10000) = 0.5 and (60,80) gives 1.
                if (gradDistSq<=distanceSq) {
                    gradDist = Math.sqrt((double)gradDistSq/distanceSq);
                }
                // ColorBlender mixes the fill color with opaque white by gradDist, then the result
                // is shaded by the original red channel as in fillShaded.
                int gradColor = ColorBlender.blendColors(replacement, 0xffffffff, gradDist);
                int blendedColor = ColorBlender.blendColors(gradColor, 0xff000000, Color.red(pixel)/255f);
                buffer[ay*width+x] = blendedColor;
                ay--;
            }

            cy++;

            // Check segments to left and right
            boolean spanLeft = false;
            boolean spanRight = false;

            while (cy < height && !fillMask.isMarked(x, cy)) {
                fillMask.mark(x,cy);
                int pixel = originalPixels[cy*width+x];
                int dx = srcX - x;
                int dy = srcY - cy;
                int gradDistSq = dx*dx+dy*dy;
                double gradDist = 1;
                if (gradDistSq<=distanceSq) {
                    gradDist = Math.sqrt((double)gradDistSq/distanceSq);
                }
                int gradColor = ColorBlender.blendColors(replacement, 0xffffffff, gradDist);
                int blendedColor = gradColor;
                // Opaque white pixels keep the plain gradient color with no shading.
                if (pixel!=Color.WHITE) {
                    blendedColor = ColorBlender.blendColors(gradColor, 0xff000000, Color.red(pixel)/255f);
                }
                buffer[cy*width+x] = blendedColor;

                if (!spanLeft && x > 0 && !fillMask.isMarked(x-1, cy)) {
                    stack.add(new ColoredRegion(x-1, cy));
                    spanLeft = true;
                } else if (spanLeft && x > 0 && fillMask.isMarked(x-1, cy)) {
                    spanLeft = false;
                }

                if (!spanRight && x < width - 1 && !fillMask.isMarked(x+1, cy)) {
                    stack.add(new ColoredRegion(x+1, cy));
                    spanRight = true;
                } else if (spanRight && (x < width - 1) && fillMask.isMarked(x+1, cy)) {
                    spanRight = false;
                }
                cy++;
            }

            // Fill below the segment; the gradient is taken at the segment's end
            int by = cy;
            while (by<height && fillMask.isMarked(x,by) &&
                    (originalPixels[by*width+x]!=Color.WHITE) &&
                    (Color.red(originalPixels[by*width+x]) > darkThreshold)) {
                int pixel = originalPixels[by*width+x];
                int dx = srcX - x;
                int dy = srcY - cy;
                int gradDistSq = dx*dx+dy*dy;
                double gradDist = 1;
                if (gradDistSq<=distanceSq) {
                    gradDist = Math.sqrt((double)gradDistSq/distanceSq);
                }
                int gradColor = ColorBlender.blendColors(replacement, 0xffffffff, gradDist);
                int blendedColor = ColorBlender.blendColors(gradColor, 0xff000000, Color.red(pixel)/255f);
                buffer[by*width+x] = blendedColor;
                by++;
            }
        }
    }

    public void resetRegions() {
        setImageBitmap(workingBitmap);
        // Reused when the size matches; zeroed so every pixel starts with no region until
        // buildRegions numbers them.
        if (regionIds == null || regionIds.length != workingBitmap.getWidth()*workingBitmap.getHeight()) {
            regionIds = new int[workingBitmap.getWidth()*workingBitmap.getHeight()];
        }
        Arrays.fill(regionIds, 0);
        invalidate();
    }

    public AspectQuotient getAspectQuotient() {
        return aspectQuotient;
    }

    public SparseArray getColoringByRegion() {
        return coloringByRegion;
    }

    public String getColoringData() {
        StringBuilder builder = new StringBuilder();
        // Entries come out in ascending region id order, one line each as x,y,color,flag; color is
        // the signed decimal int, e.g. opaque red 0xffff0000 is written as -65536, and the flag is
        // 1 for gradient fills.
        for (int i = 0, n=coloringByRegion.size(); i<n; i++) {
            ColoredRegion cr = (ColoredRegion) coloringByRegion.valueAt(i);
            if (cr==null) continue;
            builder.append(cr.getX());
            builder.append(",");
            builder.append(cr.getY());
            builder.append(",");
            builder.append(cr.getColor());
            builder.append(",");
            builder.append(cr.isGradient()?"1":"0");
            builder.append("\n");
        }
        return builder.toString();
    }

    public List getDefaultColoring() {
        return defaultColoring;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public Bitmap getWorkingBitmap() {
        return workingBitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until both a bitmap and a zoom state are set.
        if (workingBitmap == null || zoomState == null) return;

        float screenImageAspectQuotient = aspectQuotient.get();
        int view_width = getWidth();
        int view_height = getHeight();
        int imgWidth = workingBitmap.getWidth();
        int imgHeight = workingBitmap.getHeight();
        float panX = zoomState.getPanX();
        float panY = zoomState.getPanY();
        // zoomX and zoomY are view pixels per bitmap pixel: the zoom state's factor times the
        // ratio of view size to bitmap size.
        float zoomX = zoomState.getZoomX(screenImageAspectQuotient) * view_width/imgWidth;
        float zoomY = zoomState.getZoomY(screenImageAspectQuotient) * view_height/imgHeight;

        // Source rectangle: the part of the bitmap that is visible
        visibleRect.left =  (int) (panX *imgWidth  - view_width  / (zoomX * 2));
        // The crop is centered on the pan point, given as a fraction of the bitmap: a 400-wide
        // bitmap, 800-wide view, zoomX 2 and panX 0.5 give left 200 - 800/4 = 0 and right 0 + 400
        // = 400.
        visibleRect.top =   (int) (panY *imgHeight - view_height / (zoomY * 2));
        visibleRect.right = (int) (visibleRect.left + view_width  / zoomX);
        visibleRect.bottom =(int) (visibleRect.top  + view_height / zoomY);

        // The visible rect must be inside the bitmap rectangle
        viewRect.left = 0;
        viewRect.top = 0;
        viewRect.right = view_width;
        viewRect.bottom = view_height;

        // When the crop runs past an edge it is clamped to the bitmap and the destination shrinks
        // by the cut part times the zoom, so the scale stays the same: left -50 with zoomX 2 moves
        // viewRect.left to 100.
        if (visibleRect.left < 0) {
            viewRect.left = (int) (viewRect.left - visibleRect.left*zoomX);
            visibleRect.left = 0;
        }

        if (visibleRect.right > imgWidth) {
            viewRect.right = (int) (viewRect.right - (visibleRect.right - imgWidth)*zoomX);
            visibleRect.right = imgWidth;
        }

        if (visibleRect.top < 0) {
            viewRect.top = (int) (viewRect.top - visibleRect.top*zoomY);
            visibleRect.top = 0;
        }

        if (visibleRect.bottom > imgHeight) {
            viewRect.bottom = (int) (viewRect.bottom - (visibleRect.bottom - imgHeight)*zoomY);
            visibleRect.bottom = imgHeight;
        }
        paint.setAntiAlias(true);
        canvas.drawBitmap(workingBitmap, visibleRect, viewRect, paint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (aspectQuotient==null) return;
        // Without a bitmap the quotient is computed for a 300 by 400 image.
        int iw = workingBitmap==null?300:workingBitmap.getWidth();
        int ih = workingBitmap==null?400:workingBitmap.getHeight();

        aspectQuotient.updateAspectQuotient(right - left, bottom - top, iw, ih);
        aspectQuotient.notifyObservers();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are always consumed, even before a picture is loaded.
        if (workingBitmap==null) return true;
        Point pt = screenToImage(event.getX(), event.getY());
        if (!busy) {
            busy = true;
            int x = pt.x, y = pt.y;
            // Only points strictly inside the bitmap are filled, so row 0 and column 0 are ignored
            // as well as anything off the image.
            if ((y > 0)&&(y < workingBitmap.getHeight())&&
                    (x > 0)&&(x < workingBitmap.getWidth())) {
                int regionId = regionIdAt(x, y);
                ColoredRegion current = null;
                // Outline pixels have id 0 and are never filled.
                if (regionId!=0) {
                    current = (ColoredRegion) coloringByRegion.get(regionId);
                    // A region that was never colored gets a white entry, so undo can restore
                    // it.
                    if (current==null) current = new ColoredRegion(regionId, x, y, Color.WHITE, false);
                    // The region's current color is the background, so tapping with the same flat
                    // color does nothing unless the view or the region uses a gradient.
                    if (applyFill(
                            false,
                            x,
                            y,
                            selectedColor,
                            current.getColor(),
                            gradient,
                            current.isGradient())) {
                        ColoredRegion nextRegion = new ColoredRegion(regionId, x, y, selectedColor, gradient);
                        // The previous state goes on the undo stack only after a fill that ran, so
                        // every entry matches a change to the pixels.
                        undoStack.push(current);
                        coloringByRegion.put(regionId, nextRegion);
                    }
                }
            }
            busy = false;
        }
        // Set on every touch, whether or not anything was filled.
        userActionDone = true;
        return true;
    }

    public void setColoringByRegion(List coloringByRegion) {
        // Adds each entry under its own region id without clearing existing ones; a later entry
        // with the same id replaces the earlier one.
        for (int i = 0, n=coloringByRegion.size(); i<n; i++) {
            ColoredRegion coloredRegion = (ColoredRegion) coloringByRegion.get(i);
            this.coloringByRegion.put(coloredRegion.getRegionId(), coloredRegion);
        }
    }

    public void setDefaultColoring(List defaultColoring) {
        this.defaultColoring = defaultColoring;
    }

    public void setGradient(boolean gradient) {
        this.gradient = gradient;
    }

    public void setScaledBitmap(Bitmap workingBitmap) {
        // Only swaps the bitmap; masks, region ids and originalPixels stay as built for the
        // previous one.
        this.workingBitmap = workingBitmap;
    }

    public void setUserActionDone(boolean userActionDone) {
        this.userActionDone = userActionDone;
    }

    public void setZoomState(ZoomState state) {
        // The old state stops notifying this view, so only the current one triggers redraws
        // through update.
        if (zoomState!=null) {
            zoomState.deleteObserver(this);
        }
        zoomState = state;
        zoomState.addObserver(this);
        invalidate();
    }

    @Override
    public void update(Observable observable, Object data) {
        // Any notification from an observed object, such as the zoom state, just schedules a
        // redraw.
        invalidate();
    }
}
