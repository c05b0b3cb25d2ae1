/*
 * Click handler for a dialog button that ignores which button fired and passes its helper, its
 * held editor and the clicked dialog to PrefsDialogHelper.commitAndDismiss.
 */
package com.dialog.prefs;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class EditorClickListener implements DialogInterface.OnClickListener {
    final PrefsDialogHelper helper;
    private final SharedPreferences.Editor editor;

    EditorClickListener(PrefsDialogHelper helper, SharedPreferences.Editor editor) {
        this.helper = helper;
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PrefsDialogHelper.commitAndDismiss(this.helper, this.editor, dialog);
    }
}
