/*
 * Dialog button choices finish here. Every path calls commit(), which writes synchronously, so the
 * values are stored before the dialog is dismissed. The timestamp path and the store path each do
 * their own step first and then fall through to commitAndDismiss. The static package-private
 * methods forward to the private instance methods and take the helper as their first argument.
 */
package com.dialog.prefs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Carries out the choices of a preferences dialog for its listeners: each commits the editor it
 * is handed and closes the dialog.
 */
public class PrefsDialogHelper {
    private static final String KEY_TIMESTAMP = "dialog_timestamp";

    private void commitAndDismiss(SharedPreferences.Editor editor, DialogInterface dialog) {
        editor.commit();
        dialog.dismiss();
    }

    private void commitTimestamp(SharedPreferences.Editor editor, DialogInterface dialog, long timestamp) {
        // The value is stored under dialog_timestamp in whichever preferences file the editor came
        // from, and it is written only when commitAndDismiss commits.
        editor.putLong(KEY_TIMESTAMP, timestamp);
        commitAndDismiss(editor, dialog);
    }

    /**
     * Opens the app's own page in the store, when an app on the device shows it.
     */
    private void commitAndOpenStore(SharedPreferences.Editor editor, DialogInterface dialog, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName()));
        // With no activity to handle the intent, startActivity would throw
        // ActivityNotFoundException. Here the store is then skipped, and the editor is still
        // committed and the dialog still dismissed.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
        commitAndDismiss(editor, dialog);
    }

    /**
     * These three static methods are the entry points other classes in this package use to reach
     * the private methods.
     */
    static void commitAndDismiss(PrefsDialogHelper helper, SharedPreferences.Editor editor, DialogInterface dialog) {
        helper.commitAndDismiss(editor, dialog);
    }

    static void commitTimestamp(PrefsDialogHelper helper, SharedPreferences.Editor editor, DialogInterface dialog,
                            long timestamp) {
        helper.commitTimestamp(editor, dialog, timestamp);
    }

    static void commitAndOpenStore(PrefsDialogHelper helper, SharedPreferences.Editor editor, DialogInterface dialog,
                            Context context) {
        helper.commitAndOpenStore(editor, dialog, context);
    }
}
