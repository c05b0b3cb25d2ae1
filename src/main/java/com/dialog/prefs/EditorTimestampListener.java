/*
 * Dialog click handler that captures a timestamp when built. The value passed to
 * PrefsDialogHelper.commitTimestamp, with the helper, editor and clicked dialog, is therefore
 * fixed at construction, not at click time.
 */
package com.dialog.prefs;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class EditorTimestampListener implements DialogInterface.OnClickListener {
    final PrefsDialogHelper helper;
    private final SharedPreferences.Editor editor;
    private final long timestamp;

    EditorTimestampListener(PrefsDialogHelper helper, SharedPreferences.Editor editor, long timestamp) {
        this.helper = helper;
        this.editor = editor;
        this.timestamp = timestamp;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PrefsDialogHelper.commitTimestamp(this.helper, this.editor, dialog, this.timestamp);
    }
}
