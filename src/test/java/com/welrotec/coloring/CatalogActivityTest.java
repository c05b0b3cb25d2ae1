/*
 * Robolectric tests of CatalogActivity's two lists: categories with their thumbs and colours, a
 * category's images, and what a click on an image starts. The static helpers create saved work,
 * read list rows and bitmaps, and pop started intents in order. Each test clears the ImageCatalog
 * singleton and builds a new activity, and idles the main looper after clicks so posted work runs.
 */
package com.welrotec.coloring;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrotec.coloring.color.BitmapUtils;
import com.welrotec.coloring.color.ImageCatalog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CatalogActivityTest {
    static final String CAT = "images/animals/cat.png";
    static final int RED = Color.RED;

    private CatalogActivity activity;

    @Before
    public void setUp() throws Exception {
        // A static field outlives a test. Without this reset, the new activity would get the
        // catalog an earlier test made, so it must come before the activity is built.
        resetCatalog();
        activity = Robolectric.buildActivity(CatalogActivity.class).setup().get();
    }

    static void resetCatalog() throws Exception {
        Field f = ImageCatalog.class.getDeclaredField("instance");
        // Reflection reaches the private static field, and setting it to null drops the catalog
        // held from earlier.
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Saved work as the colouring screen leaves it: the asset with its white areas painted, and a .col. */
    static File saveWork(String name, int color) throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // copy with true gives a mutable ARGB_8888 bitmap, which setPixels requires; the loaded
        // asset bitmap may be immutable.
        Bitmap b = BitmapUtils.loadAssetBitmap(context, name).copy(Bitmap.Config.ARGB_8888, true);
        int[] px = pixels(b);
        for (int i = 0; i < px.length; i++) {
            // Only pure white pixels change, so black outlines stay and every white area takes the
            // colour.
            if (px[i] == Color.WHITE) px[i] = color;
        }
        b.setPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        File file = new File(context.getFilesDir() + "/" + name);
        // Creates images/animals under the files dir, so the work sits at the asset's relative
        // path, for example files/images/animals/cat.png.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (FileWriter col = new FileWriter(file + ".col")) {
            // Writes one line that starts with the point 60,90 and the colour, in a file beside
            // the PNG named cat.png.col.
            col.write("60,90," + color + ",1\n");
        }
        return file;
    }

    static View row(ListView list, int position) {
        // A fresh row from the adapter with no convertView, with its views already filled in for
        // the checks that read them.
        return list.getAdapter().getView(position, null, list);
    }

    static void click(ListView list, int position) {
        // performItemClick runs the list's item click listener with this row, and idle then runs
        // whatever that click posted.
        list.performItemClick(row(list, position), position, position);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View dialogButton(FragmentActivity activity, String tag, int id) {
        DialogFragment f = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Throws if no fragment or dialog exists under that tag, so the caller must have opened
        // the dialog first.
        return f.getDialog().findViewById(id);
    }

    static Bitmap bitmap(View imageView) {
        return ((BitmapDrawable) ((ImageView) imageView).getDrawable()).getBitmap();
    }

    /** Colour of the cat's first region (60,90 in the 120 px picture), at any scale. */
    static int regionColor(Bitmap b) {
        // Multiplying before dividing keeps integer precision. For example, a 500 px thumb is read
        // at (250, 375).
        return b.getPixel(60 * b.getWidth() / 120, 90 * b.getHeight() / 120);
    }

    static int[] pixels(Bitmap b) {
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return px;
    }

    static void assertShowsAsset(String asset, View imageView) throws IOException {
        Context c = RuntimeEnvironment.getApplication();
        // Requires exact pixel equality with the asset as loadScaledAssetBitmap returns it for
        // 500; the failure message names the asset.
        assertArrayEquals(asset, pixels(BitmapUtils.loadScaledAssetBitmap(c, asset, 500)),
                pixels(bitmap(imageView)));
    }

    static Intent started(Activity activity, Class<?> target, String imageName) {
        // Takes the oldest started intent not yet read, so consecutive calls see the starts in the
        // order they happened.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        assertEquals(imageName, intent.getStringExtra("currentImageName"));
        return intent;
    }

    private ListView list(int id) {
        return (ListView) activity.findViewById(id);
    }

    @Test
    public void listsCategoriesWithLockedThumbUnlessItsPrefIsSet() throws Exception {
        ListView categories = list(ViewIds.categoriesListView);
        // Two categories, Animals first. Each name is drawn in the category's own colour, and that
        // colour also fills the thumb's frame.
        assertEquals(2, categories.getAdapter().getCount());
        TextView animals = (TextView) row(categories, 0).findViewById(ViewIds.categoryName);
        TextView houses = (TextView) row(categories, 1).findViewById(ViewIds.categoryName);
        assertEquals("Animals", animals.getText().toString());
        assertEquals(Color.parseColor("#66BB6A"), animals.getCurrentTextColor());
        assertEquals("Houses", houses.getText().toString());
        assertEquals(Color.parseColor("#42A5F5"), houses.getCurrentTextColor());
        assertShowsAsset("images/animals.png", row(categories, 0).findViewById(ViewIds.categoryImg));
        // Houses shows its _off thumb while the housesCLOSED preference is unset.
        assertShowsAsset("images/housesCLOSED_off.png", row(categories, 1).findViewById(ViewIds.categoryImg));
        // getChildAt needs the list to be laid out, which setup() does. The frame must enclose the
        // thumb on all four sides.
        View frame = categories.getChildAt(0).findViewById(ViewIds.frame);
        View thumb = categories.getChildAt(0).findViewById(ViewIds.categoryImg);
        assertTrue("frame borders the thumb", frame.getLeft() < thumb.getLeft()
                && frame.getTop() < thumb.getTop() && frame.getRight() > thumb.getRight()
                && frame.getBottom() > thumb.getBottom());
        assertEquals(Color.parseColor("#66BB6A"), ((ColorDrawable) frame.getBackground()).getColor());

        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean("housesCLOSED", true).commit();
        // A new activity is built so the list reads the preference afresh.
        activity = Robolectric.buildActivity(CatalogActivity.class).setup().get();
        assertShowsAsset("images/housesCLOSED.png",
                row(list(ViewIds.categoriesListView), 1).findViewById(ViewIds.categoryImg));
    }

    @Test
    public void categoryShowsItsImagesPreferringSavedWorkAndBackReturns() throws Exception {
        saveWork(CAT, RED);
        click(list(ViewIds.categoriesListView), 0);
        assertEquals(View.VISIBLE, activity.imagesContainer.getVisibility());
        assertEquals("Animals", activity.titleView.getText().toString());
        assertEquals(View.VISIBLE, activity.backButton.getVisibility());
        ListView images = list(ViewIds.imagesListView);
        assertEquals(2, images.getAdapter().getCount());
        // Row 0 shows the saved red work rather than the asset. Row 1, with nothing saved, shows
        // the fish asset.
        assertEquals(RED, regionColor(bitmap(row(images, 0).findViewById(ViewIds.image))));
        assertShowsAsset("images/animals/fish.png", row(images, 1).findViewById(ViewIds.image));

        // Back returns to the category list, restoring the library title and hiding the back
        // button again.
        activity.backButton.performClick();
        assertEquals(View.GONE, activity.imagesContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.categoriesContainer.getVisibility());
        assertEquals(activity.getString(R.string.library), activity.titleView.getText().toString());
        assertEquals(View.GONE, activity.backButton.getVisibility());
    }

    @Test
    public void imageWithoutWorkOpensColoring() {
        click(list(ViewIds.categoriesListView), 0);
        click(list(ViewIds.imagesListView), 0);
        // With no saved file, the click starts the colouring screen directly, passing the asset
        // name.
        started(activity, ColoringActivity.class, CAT);
    }

    @Test
    public void imageWithWorkOffersShareContinueOrStartNew() throws Exception {
        File work = saveWork(CAT, RED);
        click(list(ViewIds.categoriesListView), 0);
        ListView images = list(ViewIds.imagesListView);

        // Each of the three clicks opens the continue dialog again, and each branch then pops its
        // own intent.
        click(images, 0);
        dialogButton(activity, "fragment_continue_dialog", ViewIds.btn_share).performClick();
        idle();
        // Share gets the full saved path; the colouring screen gets only the asset name.
        Intent share = started(activity, ShareActivity.class, activity.getFilesDir() + "/" + CAT);
        ShareActivity shareScreen = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        assertEquals(RED, regionColor(bitmap(shareScreen.findViewById(R.id.image))));

        click(images, 0);
        dialogButton(activity, "fragment_continue_dialog", ViewIds.btn_continue).performClick();
        idle();
        started(activity, ColoringActivity.class, CAT);
        // Continue leaves the saved PNG where it was.
        assertTrue(work.exists());

        click(images, 0);
        dialogButton(activity, "fragment_continue_dialog", ViewIds.btn_start_new).performClick();
        idle();
        started(activity, ColoringActivity.class, CAT);
        String[] left = work.getParentFile().list();
        Arrays.sort(left);
        assertEquals(2, left.length);
        // Start new renames both files with one shared numeric suffix. Sorting puts cat.png-N
        // before cat.png.col-N because '-' sorts below '.'. Only two entries remain, so no cat.png
        // is left.
        assertTrue(left[0], left[0].matches("cat\\.png-\\d+"));
        assertEquals("cat.png.col" + left[0].substring("cat.png".length()), left[1]);
    }

    @Test
    public void backAsksBeforeQuitting() {
        // onKeyDown returns true, meaning the back key is consumed and a question is shown instead
        // of the activity finishing.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(Strings.quit_msg), shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(ask.isShowing());
        // The negative button closes the dialog and the activity keeps running; the positive one,
        // below, finishes it.
        assertFalse(activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }
}
