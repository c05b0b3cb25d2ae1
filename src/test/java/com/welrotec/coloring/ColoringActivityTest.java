/*
 * Robolectric tests of ColoringActivity, driven through real touch events on mainImage and clicks
 * on its buttons, panel and dialogs, and checked against the working bitmap's pixels in image
 * coordinates. The helpers convert image points to view points at zoom 1, build one- and
 * two-finger MotionEvents, and idle the main looper so posted work runs. setUp clears the catalog
 * singleton and runs AsyncTask work inline, so open() returns a laid-out screen with the picture
 * loaded.
 */
package com.welrotec.coloring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.welrotec.coloring.color.BitmapUtils;
import com.welrotec.coloring.color.ImageCatalog;
import com.welrotec.coloring.region.ColoredRegion;
import com.welrotec.coloring.view.CustomImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * The colouring screen on cat.png: 120x120, black outlines on white. Image points used: the face
 * (60,60), the left eye's inside (45,66; the eye's outline spans x 37-53), the left ear's inside
 * (45,30) and the outside of the head (5,5).
 */
@RunWith(RobolectricTestRunner.class)
public class ColoringActivityTest {
    static final String CAT = "images/animals/cat.png";
    static final int WHITE = 0xFFFFFFFF, BLACK = 0xFF000000, BLUE = 0xFF0000FF, RED = 0xFFFF0000;
    Application app;

    @Before
    public void setUp() throws Exception {
        // Drops the static catalog that an earlier test built, before any activity asks for it.
        Field f = ImageCatalog.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        // Loading runs inline, so open() finds the picture ready after a single idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        ShadowPausedAsyncTask.overrideExecutor(null);
    }

    ActivityController<ColoringActivity> open() {
        ActivityController<ColoringActivity> c = Robolectric.buildActivity(ColoringActivity.class,
                new Intent(app, ColoringActivity.class).putExtra("currentImageName", CAT)).setup();
        idle();
        // Guards the helpers below, which scale by the view's width; at width 0 every point would
        // collapse.
        assertTrue(c.get().mainImage.getWidth() > 0);
        return c;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view point showing image pixel (x, y) at zoom 1: the picture fills the width, centred. */
    static float[] at(ColoringActivity a, int x, int y) {
        View v = a.mainImage;
        // Example: a 1080x1920 view gives s = 9, so (60,60) maps to (540, 540 + 420) = (540, 960).
        // This assumes a view taller than it is wide, where the picture is centred vertically.
        float s = v.getWidth() / 120f;
        return new float[] {x * s, y * s + (v.getHeight() - v.getWidth()) / 2f};
    }

    static int pixel(ColoringActivity a, int x, int y) {
        // Read from the working bitmap, so the coordinates are image pixels at any zoom.
        return a.mainImage.getWorkingBitmap().getPixel(x, y);
    }

    static int[] pixels(ColoringActivity a) {
        Bitmap b = a.mainImage.getWorkingBitmap();
        int[] p = new int[b.getWidth() * b.getHeight()];
        b.getPixels(p, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return p;
    }

    /** Draws the view as a frame on screen would, so it knows what it shows. */
    static void frame(View v) {
        v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** One touch event; xy holds each finger's x and y. */
    static void touch(View v, long down, int action, float... xy) {
        // Pointer ids run 0 to n-1 in the order given. All events of one gesture share the down
        // time, while the event time is now.
        int n = xy.length / 2;
        PointerProperties[] props = new PointerProperties[n];
        PointerCoords[] coords = new PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // After the coordinates come meta and button state 0, x and y precision 1, then device id,
        // edge flags, source and flags, all 0.
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, n, props,
                coords, 0, 0, 1, 1, 0, 0, 0, 0);
        // dispatchTouchEvent passes the event to the view's OnTouchListener first, as a real touch
        // would.
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    static void tap(ColoringActivity a, float[] p) {
        frame(a.mainImage);
        long t = SystemClock.uptimeMillis();
        // Down and up arrive at once at the same point, so the gesture detector treats them as a
        // single tap, and the up reaches the view and fills.
        touch(a.mainImage, t, MotionEvent.ACTION_DOWN, p[0], p[1]);
        touch(a.mainImage, t, MotionEvent.ACTION_UP, p[0], p[1]);
    }

    static void longPress(ColoringActivity a, float[] p) {
        frame(a.mainImage);
        long t = SystemClock.uptimeMillis();
        touch(a.mainImage, t, MotionEvent.ACTION_DOWN, p[0], p[1]);
        // Advancing the looper clock 600 ms fires the detector's pending long-press message before
        // the up. After a long press the up is not a tap, so nothing fills.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        touch(a.mainImage, t, MotionEvent.ACTION_UP, p[0], p[1]);
    }

    /** Two fingers above and below (x, y), their half distance going through halves. */
    static void pinch(View v, float x, float y, float... halves) {
        long t = SystemClock.uptimeMillis();
        // ORing index 1 into the action marks the second pointer as the one going down or up.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        float h = halves[0];
        touch(v, t, MotionEvent.ACTION_DOWN, x, y - h);
        touch(v, t, MotionEvent.ACTION_POINTER_DOWN | second, x, y - h, x, y + h);
        for (float half : halves) {
            h = half;
            // Each span is twice its half: halves 100, 120 and 360 give spans of 200, 240 and 720.
            // The pointer-up events keep the last span.
            touch(v, t, MotionEvent.ACTION_MOVE, x, y - h, x, y + h);
        }
        touch(v, t, MotionEvent.ACTION_POINTER_UP | second, x, y - h, x, y + h);
        touch(v, t, MotionEvent.ACTION_UP, x, y - h);
    }

    static void drag(View v, float[] from, float[] to) {
        long t = SystemClock.uptimeMillis();
        touch(v, t, MotionEvent.ACTION_DOWN, from[0], from[1]);
        for (int i = 1; i <= 4; i++) {
            touch(v, t, MotionEvent.ACTION_MOVE, from[0] + (to[0] - from[0]) * i / 4,
                    from[1] + (to[1] - from[1]) * i / 4);
        }
        touch(v, t, MotionEvent.ACTION_UP, to[0], to[1]);
        // Two seconds of looper time let the spring-back, posted every 16 ms, run until it
        // settles.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static void click(GridView grid, int position) {
        // Uses a new item view from the adapter, then idles to run whatever the click posts.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        idle();
    }

    /** The grid of the page that the pager shows; the pages beside it are built too. */
    static GridView palette(ColoringActivity a) {
        ViewPager pager = (ViewPager) a.findViewById(ViewIds.viewPager);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        return (GridView) page.getView().findViewById(ViewIds.colors_grid);
    }

    /** A finger put down and lifted at the given fractions of the view's width and height. */
    static void press(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Fractions make the point independent of the view's size, but the view must already be
        // laid out.
        touch(v, t, MotionEvent.ACTION_DOWN, x * v.getWidth(), y * v.getHeight());
        touch(v, t, MotionEvent.ACTION_UP, x * v.getWidth(), y * v.getHeight());
    }

    /**
     * Picks in the colour picker: hue as the fraction down its bar, then saturation (across) and
     * brightness (up) in its square; OK.
     */
    static void pick(float hue, float saturation, float brightness) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Idles first so the picker's views are laid out; press scales by their size, which is 0
        // before layout.
        idle();
        press(d.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewHue), 0.5f, hue);
        press(d.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri), saturation, 1 - brightness);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void tapFillsTheRegionWithinItsOutlineAndUndoRestoresIt() {
        ColoringActivity a = open().get();
        float[] face = at(a, 60, 60);
        // The default colour fills the face. The eye's outline, the insides of the eye and ear,
        // and the outside of the head stay as they were, because the fill stops at black.
        tap(a, face);
        assertEquals(BLUE, pixel(a, 60, 60)); // blue is the starting fill colour
        // (30,90) is well away from the tap point but is filled, being part of the same region.
        assertEquals(BLUE, pixel(a, 30, 90));
        assertEquals(BLACK, pixel(a, 38, 66));
        assertEquals(WHITE, pixel(a, 45, 66));
        assertEquals(WHITE, pixel(a, 45, 30));
        assertEquals(WHITE, pixel(a, 5, 5));

        a.mainImage.setSelectedColor(RED);
        tap(a, face);
        assertEquals(RED, pixel(a, 60, 60));
        View undo = a.findViewById(ViewIds.btn_undo);
        // Each undo steps back one fill: red back to blue, then blue back to the original white
        // across the whole region.
        undo.performClick();
        assertEquals(BLUE, pixel(a, 60, 60));
        undo.performClick();
        assertEquals(WHITE, pixel(a, 60, 60));
        assertEquals(WHITE, pixel(a, 30, 90));
    }

    @Test
    public void colorsPanelTogglesPinsPagesAndGivesColoursAndShades() {
        ColoringActivity a = open().get();
        View panel = a.findViewById(ViewIds.frameLayout_colors);
        View menu = a.findViewById(ViewIds.btn_colors_menu);
        View next = a.findViewById(ViewIds.btn_next_page);
        View prev = a.findViewById(ViewIds.btn_previous_page);
        TextView label = (TextView) a.findViewById(ViewIds.pagination);
        GridView shades = (GridView) a.findViewById(ViewIds.secondary_colors_grid);

        // A plain click toggles the panel open and then closed.
        menu.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        menu.performClick();
        assertEquals(View.GONE, panel.getVisibility());

        // An ordinary open; the pager builds its pages once the panel is laid out.
        menu.performClick();
        idle();
        assertEquals("1 / 3", label.getText().toString());
        // Previous is hidden on the first of the three pages, and next on the last.
        assertEquals(View.GONE, prev.getVisibility());
        next.performClick();
        idle();
        assertEquals("2 / 3", label.getText().toString());
        assertEquals(0xFFFFE4C4, palette(a).getAdapter().getItem(0)); // palette 2's first colour
        next.performClick();
        idle();
        assertEquals("3 / 3", label.getText().toString());
        assertEquals(View.GONE, next.getVisibility());
        prev.performClick();
        // Two presses before a single idle still move back two pages.
        prev.performClick();
        idle();
        assertEquals("1 / 3", label.getText().toString());
        assertEquals(View.GONE, prev.getVisibility());
        assertEquals(View.VISIBLE, next.getVisibility());

        // A colour pick closes the panel.
        int colour = (Integer) palette(a).getAdapter().getItem(5);
        click(palette(a), 5);
        assertEquals(colour, a.mainImage.getSelectedColor());
        assertEquals(colour, shades.getAdapter().getItem(0));
        // The picked colour becomes both the selected colour and the first shade, and the panel
        // closes because it is not pinned.
        assertEquals(View.GONE, panel.getVisibility());

        // Pinned by a long press: it stays open.
        menu.performLongClick();
        // Once pinned, the panel stays open after a pick, and a shade click sets the colour the
        // next tap fills with.
        click(palette(a), 9);
        assertEquals(View.VISIBLE, panel.getVisibility());
        int shade = (Integer) shades.getAdapter().getItem(3);
        click(shades, 3);
        tap(a, at(a, 60, 60));
        assertEquals(shade, pixel(a, 60, 60));
    }

    /** Opens the colours panel on the custom palette, the third page, and gives its grid. */
    static GridView customPalette(ColoringActivity a) {
        // Two next clicks from page 1 reach page 3. The panel must be closed on entry, since the
        // menu click toggles it.
        a.findViewById(ViewIds.btn_colors_menu).performClick();
        View next = a.findViewById(ViewIds.btn_next_page);
        next.performClick();
        next.performClick();
        idle();
        return palette(a);
    }

    String customColors() {
        // Returns an empty string when nothing has been saved yet.
        return PreferenceManager.getDefaultSharedPreferences(app).getString("customColors", "");
    }

    @Test
    public void customSlotTakesThePickedColourKeptForTheNextStart() {
        ColoringActivity a = open().get();
        GridView custom = customPalette(a);
        assertEquals(WHITE, custom.getAdapter().getItem(0));

        click(custom, 0); // a white slot opens the picker
        pick(0.5f, 1, 0.5f); // hue 180: teal
        assertEquals(0xFF008080, custom.getAdapter().getItem(0));
        assertEquals(0xFF008080, a.mainImage.getSelectedColor());
        // The preference keeps the slots as six-digit hex RGB without alpha, comma-separated in
        // slot order; slot 1 is still white.
        assertTrue(customColors().startsWith("008080,FFFFFF,"));

        // A long click opens the picker for a slot that is no longer white.
        custom.getOnItemLongClickListener().onItemLongClick(custom, null, 0, 0);
        idle();
        pick(0, 1, 1); // hue 360: red
        assertEquals(RED, custom.getAdapter().getItem(0));
        assertEquals(RED, a.mainImage.getSelectedColor());
        assertTrue(customColors().startsWith("FF0000,FFFFFF,"));

        // A second screen reads the saved slots back: red stays in slot 0 and slot 1 stays white.
        GridView customB = customPalette(open().get());
        assertEquals(RED, customB.getAdapter().getItem(0));
        assertEquals(WHITE, customB.getAdapter().getItem(1));
    }

    @Test
    public void largerPicturesLoadedIntoTheSameViewFillWithinTheirOutlines() throws Exception {
        ColoringActivity a = open().get();
        CustomImageView v = a.mainImage;
        Bitmap cat = BitmapUtils.loadAssetBitmap(a, CAT);
        // Loaded as LoadColoringTask does, the second time with the outline as contour image.
        for (int scale = 2; scale <= 3; scale++) {
            Bitmap big = Bitmap.createScaledBitmap(cat, 120 * scale, 120 * scale, false);
            // Calls loadBitmap, resetRegions and loadImages in that order to replace the picture
            // in a view that is already laid out.
            v.loadBitmap(null, big);
            v.resetRegions();
            v.loadImages(null, big, scale == 3 ? big : null);
            // The picture still fills the view's width, so the view point of (60,60) now shows
            // (60*scale, 60*scale). At scale 3 the fill starts at (180,180), and the eye's inside
            // at (135,198) stays white.
            tap(a, at(a, 60, 60));
            assertEquals(BLUE, pixel(a, 60 * scale, 60 * scale));
            assertEquals(WHITE, pixel(a, 45 * scale, 66 * scale));
        }
    }

    @Test
    public void pictureIsDrawnInTheViewsOwnCoordinatesWhereverItIsLaidOut() {
        CustomImageView v = open().get().mainImage;
        int w = v.getWidth(), h = v.getHeight();
        // Offsets the view by (10,20) in its parent. The asserted left of 0 shows that the
        // destination rect ignores that offset.
        v.layout(10, 20, 10 + w, 20 + h);
        Rect[] drawn = new Rect[1];
        // The Canvas records only the destination passed to drawBitmap(Bitmap, Rect, Rect, Paint),
        // so the test depends on the view drawing through that overload.
        v.draw(new Canvas() {
            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
                drawn[0] = new Rect(dst);
            }
        });
        // At zoom 1 the picture fills the width, centred in the height to within rounding.
        assertEquals(0, drawn[0].left);
        assertEquals(w, drawn[0].right);
        assertEquals(h / 2f, drawn[0].exactCenterY(), 1);
    }

    @Test
    public void pinchZoomsAndDragPansWithoutFillingAndTapsFillWhatIsShown() {
        ColoringActivity a = open().get();
        CustomImageView v = a.mainImage;
        float s = v.getWidth() / 120f; // view pixels per image pixel at zoom 1
        float[] eye = at(a, 45, 66);
        // Snapshot of the unfilled picture, used to show that the pinch fills nothing.
        int[] blank = pixels(a);

        // Fingers 200 px apart about the eye, 240 (the scaling starts), then 720: zoom 3, the eye
        // staying under the fingers.
        pinch(v, eye[0], eye[1], 100, 120, 360);
        // Neither the pinch's moves nor its pointer-up events fill anything.
        assertTrue(Arrays.equals(blank, pixels(a)));
        // 9 * s right of the eye shows (48,66), inside the eye; at zoom 1 it showed (54,66), the face.
        tap(a, new float[] {eye[0] + 9 * s, eye[1]});
        // The eye's inside turned blue and the face did not, so the tap landed where the zoomed
        // view shows.
        assertEquals(BLUE, pixel(a, 45, 66));
        assertEquals(WHITE, pixel(a, 60, 60));

        // Where the face's (60,60) shows, 15 and -6 image px from the eye; the eye is dragged there.
        float[] face = {eye[0] + 45 * s, eye[1] - 18 * s};
        // Snapshot after the eye fill, used to show that the drag fills nothing.
        int[] eyeBlue = pixels(a);
        // After the drag, the point showing the eye's (45,66) sits at the face point. The drag's
        // own up does not count as a tap.
        drag(v, eye, face);
        assertTrue(Arrays.equals(eyeBlue, pixels(a)));
        v.setSelectedColor(RED);
        tap(a, face);
        // Red lands in the eye rather than the face, because the face point now shows the eye.
        assertEquals(RED, pixel(a, 45, 66));
        assertEquals(WHITE, pixel(a, 60, 60));

        v.setSelectedColor(BLUE);
        // The long press picks the colour under the finger, red, and fills nothing.
        longPress(a, face);
        assertEquals(RED, v.getSelectedColor());
        assertEquals(RED, pixel(a, 45, 66));
    }

    @Test
    public void pauseSavesTheWorkAndReopeningRestoresItsRegions() {
        ActivityController<ColoringActivity> c = open();
        ColoringActivity a = c.get();
        float[] face = at(a, 60, 60);
        tap(a, face);
        // Pausing writes the PNG and its .col under the files dir, at the asset's relative path.
        c.pause();
        String path = a.getFilesDir() + "/" + CAT;
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(BLUE, saved.getPixel(60, 60));
        assertEquals(WHITE, saved.getPixel(45, 66));
        assertTrue(new File(path + ".col").exists());
        // Destroyed before reopening, so the second screen starts from the saved files alone.
        c.stop().destroy();

        ColoringActivity b = open().get();
        assertEquals(BLUE, pixel(b, 60, 60));
        frame(b.mainImage);
        // After a frame, colorAtPoint at the face's view point gives the restored blue.
        assertEquals(BLUE, b.mainImage.colorAtPoint(face[0], face[1]));
        b.mainImage.setSelectedColor(RED);
        tap(b, face);
        assertEquals(RED, pixel(b, 60, 60));
        b.findViewById(ViewIds.btn_undo).performClick();
        // Undo goes back to the restored blue, not to white, so reopened work forms the base of
        // the undo history.
        assertEquals(BLUE, pixel(b, 60, 60));
    }

    @Test
    public void homeButtonAndBackKeyLeaveAndTheWorkIsSaved() {
        // A different colour for each pass, so the second check cannot pass on the file the first
        // pass saved.
        int[] colours = {RED, BLUE};
        for (int leave = 0; leave < 2; leave++) {
            ActivityController<ColoringActivity> c = open();
            ColoringActivity a = c.get();
            a.mainImage.setSelectedColor(colours[leave]);
            tap(a, at(a, 60, 60));
            if (leave == 0) {
                a.findViewById(ViewIds.btn_home).performClick();
            } else {
                a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            }
            // The saved file is read only after pause, stop and destroy have run.
            assertTrue(a.isFinishing());
            c.pause().stop().destroy();
            Bitmap saved = BitmapFactory.decodeFile(a.getFilesDir() + "/" + CAT);
            assertEquals(colours[leave], saved.getPixel(60, 60));
        }
    }

    @Test
    public void coloringDataReadsBackAsTheSameRegions() throws Exception {
        ColoringActivity a = open().get();
        CustomImageView v = a.mainImage;
        tap(a, at(a, 60, 60));
        // The ear fill is red with the gradient flag on; the face fill is the default colour
        // without it.
        v.setGradient(true);
        v.setSelectedColor(RED);
        tap(a, at(a, 45, 30));
        // getColoringData is written to a file so that loadRegionsFromFile reads it the way it
        // reads saved work.
        File file = new File(a.getFilesDir(), "cat.col");
        try (FileWriter out = new FileWriter(file)) {
            out.write(v.getColoringData());
        }

        List read = ImageCatalog.getInstance(a).loadRegionsFromFile(file.getPath());
        SparseArray written = v.getColoringByRegion();
        // Entries are matched by region id below, because the read list's order need not follow
        // the map's.
        assertEquals(6, written.size());
        assertEquals(written.size(), read.size());
        int gradients = 0;
        for (Object o : read) {
            ColoredRegion r = (ColoredRegion) o;
            ColoredRegion w = (ColoredRegion) written.get(r.getRegionId());
            // Joined into one string so that a failing region shows all four fields at once.
            assertEquals(w.getX() + "," + w.getY() + "," + w.getColor() + "," + w.isGradient(),
                    r.getX() + "," + r.getY() + "," + r.getColor() + "," + r.isGradient());
            gradients += r.isGradient() ? 1 : 0;
        }
        assertEquals(1, gradients); // the ear
    }
}
