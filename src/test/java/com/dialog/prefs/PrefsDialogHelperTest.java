/*
 * Robolectric tests of the five listener classes built on PrefsDialogHelper. Each listener is run
 * through click() on a real, shown AlertDialog. The tests then check that the dialog closed, that
 * the editor's value reached the dialog preferences file, and whether a store page was started.
 */
package com.dialog.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrefsDialogHelperTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final SharedPreferences prefs = activity.getSharedPreferences("dialog", 0);
    private final PrefsDialogHelper helper = new PrefsDialogHelper();

    /**
     * The listener is called directly with BUTTON_POSITIVE rather than through a button. Idling
     * the main looper lets the dismissal finish before isShowing is read.
     */
    private AlertDialog click(DialogInterface.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
        listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void eachListenerCommitsItsEditorAndDismissesTheDialog() {
        // Every editor comes from the same file and sets its own key, so a single missing key
        // identifies the listener that did not commit.
        DialogInterface.OnClickListener[] listeners = {
                new EditorClickListener(helper, prefs.edit().putBoolean("a", true)),
                new EditorConfirmListener(helper, prefs.edit().putBoolean("b", true)),
                new EditorTimestampListener(helper, prefs.edit().putBoolean("c", true), 1234L),
                new EditorContextListener(helper, prefs.edit().putBoolean("d", true), activity),
                new EditorContextConfirmListener(helper, prefs.edit().putBoolean("e", true), activity)};
        for (DialogInterface.OnClickListener listener : listeners) {
            assertFalse(click(listener).isShowing());
        }
        for (String key : new String[] {"a", "b", "c", "d", "e"}) {
            assertTrue(key, prefs.getBoolean(key, false));
        }
        // Only EditorTimestampListener receives 1234, and the helper stores it under this key.
        assertEquals(1234L, prefs.getLong("dialog_timestamp", 0));
        // No store app here, so nothing was opened.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void contextListenerOpensTheAppsStorePageWhenAStoreIsInstalled() throws Exception {
        ComponentName store = new ComponentName("com.example.store", "com.example.store.Details");
        // Registers an activity whose filter accepts ACTION_VIEW with the market scheme.
        // CATEGORY_DEFAULT is required because Intent.resolveActivity matches only
        // default-category activities; without it nothing would start.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(store, filter);

        // A bare editor, since this test checks only the started intent.
        click(new EditorContextListener(helper, prefs.edit(), activity));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), started.getDataString());
    }
}
