/*
 * Dialog click handler holding a helper and an editor. Any button it is attached to, whatever its
 * index, forwards both and the clicked dialog to PrefsDialogHelper.commitAndDismiss.
 */
package com.dialog.prefs;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class EditorConfirmListener implements DialogInterface.OnClickListener {
    final PrefsDialogHelper helper;
    private final SharedPreferences.Editor editor;

    EditorConfirmListener(PrefsDialogHelper helper, SharedPreferences.Editor editor) {
        this.helper = helper;
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PrefsDialogHelper.commitAndDismiss(this.helper, this.editor, dialog);
    }
}
