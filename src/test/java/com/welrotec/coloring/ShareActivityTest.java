/*
 * Tests the share screen as it is opened from the coloring screen's share button. Before each
 * test, AsyncTask work is run inline and the main looper is idled, so that by the time
 * ShareActivity is built the saved picture and share.png on external storage already exist. The
 * button tests add fake share targets to Robolectric's package manager through register and then
 * read back the intent each button started.
 */
package com.welrotec.coloring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import com.welrotec.coloring.color.BitmapUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ShareActivity share;

    @Before
    public void openFromTheColoringScreen() {
        // Runs AsyncTask work on the calling thread so image saving and composing finish before
        // the assertions; tearDown undoes this so later test classes get the default executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Intent open = new Intent(app, ColoringActivity.class)
                .putExtra("currentImageName", "images/animals/cat.png");
        ActivityController<ColoringActivity> coloring =
                Robolectric.buildActivity(ColoringActivity.class, open).setup();
        // Lets work posted while the coloring screen loads the cat image run before the screen is
        // paused and shared.
        shadowOf(Looper.getMainLooper()).idle();
        coloring.pause();
        coloring.get().findViewById(ViewIds.btn_share).performClick();
        // ShareActivity is built from the exact intent the share button started, so it gets
        // whatever extras the coloring screen passes.
        Intent intent = shadowOf(coloring.get()).getNextStartedActivity();
        share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        ShadowPausedAsyncTask.overrideExecutor(null);
    }

    private void register(String pkg, String cls, IntentFilter filter) throws Exception {
        ComponentName name = new ComponentName(pkg, cls);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(name);
        // Implicit intents given to startActivity resolve only to activities whose filter has
        // CATEGORY_DEFAULT, so without it the fake apps would never match.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(name, filter);
    }

    private Intent clickAndGetStarted(int buttonId) {
        share.findViewById(buttonId).performClick();
        return shadowOf(share).getNextStartedActivity();
    }

    @Test
    public void showsTheSavedPictureAndWritesShareImage() {
        Bitmap shown = ((BitmapDrawable) ((ImageView) share.findViewById(ViewIds.image))
                .getDrawable()).getBitmap();
        // The screen shows the 120-pixel saved picture, while share.png is composed larger, 320
        // pixels wide.
        assertEquals(120, shown.getWidth());
        File shareFile = new File(Environment.getExternalStorageDirectory(), "share.png");
        Bitmap composed = BitmapFactory.decodeFile(shareFile.getPath());
        assertEquals(320, composed.getWidth());
        // The black outline at the page's top-left corner, drawn at 100,100, darkens the background.
        assertTrue(composed.getPixel(101, 101) != composed.getPixel(50, 50));
    }

    @Test
    public void eachButtonStartsItsShareOnlyWhereAnAppTakesIt() throws Exception {
        // With no app registered yet, these buttons start nothing at all.
        assertNull(clickAndGetStarted(ViewIds.btn_facebook));
        assertNull(clickAndGetStarted(ViewIds.btn_google));
        assertNull(clickAndGetStarted(ViewIds.btn_email));
        // With activity checking on, Robolectric throws when no activity resolves, so the More
        // button's failed start must show the share-failed toast; it is turned off again so the
        // later starts are only recorded.
        shadowOf(app).checkActivities(true);
        assertNull(clickAndGetStarted(ViewIds.btn_more));
        assertEquals(share.getString(Strings.msg_share_failed), ShadowToast.getTextOfLatestToast());
        shadowOf(app).checkActivities(false);

        register("com.facebook.katana", "com.facebook.composer.shareintent.ShareHandler",
                new IntentFilter(Intent.ACTION_SEND, "image/png"));
        register("com.google.android.apps.plus", "com.google.android.apps.plus.Share",
                new IntentFilter(Intent.ACTION_SEND, "image/png"));
        IntentFilter mail = new IntentFilter(Intent.ACTION_SENDTO);
        mail.addDataScheme("mailto");
        register("com.example.mail", "com.example.mail.Compose", mail);
        register("android", "com.android.internal.app.ChooserActivity",
                new IntentFilter(Intent.ACTION_CHOOSER));

        // Every image share must carry this file URI of share.png as its stream.
        Uri stream = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "share.png"));
        // Facebook is started with an explicit component, while Google sets only the package and
        // email uses a bare mailto URI.
        Intent facebook = clickAndGetStarted(ViewIds.btn_facebook);
        assertEquals("com.facebook.katana", facebook.getComponent().getPackageName());
        assertEquals(stream, facebook.getParcelableExtra(Intent.EXTRA_STREAM));
        Intent google = clickAndGetStarted(ViewIds.btn_google);
        assertEquals("com.google.android.apps.plus", google.getPackage());
        assertEquals(stream.getPath(), ((Uri) google.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals("mailto:", clickAndGetStarted(ViewIds.btn_email).getDataString());
        // More wraps a plain ACTION_SEND in a system chooser.
        Intent chooser = clickAndGetStarted(ViewIds.btn_more);
        assertEquals(Intent.ACTION_SEND,
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test(expected = IOException.class)
    public void shareImageThatCannotBeWrittenIsReportedAsAFailure() throws Exception {
        File shareFile = new File(Environment.getExternalStorageDirectory(), "share.png");
        // share.png is replaced by a non-empty folder, so writing the file must fail and the
        // failure must reach the caller as an IOException.
        shareFile.delete();
        new File(shareFile, "taken").mkdirs(); // a folder that cannot be replaced by the file
        BitmapUtils.saveBitmapToStorage(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888),
                "share.png");
    }

    @Test
    public void backClosesTheShareScreen() {
        share.findViewById(ViewIds.btn_back).performClick();
        assertTrue(share.isFinishing());
    }
}
