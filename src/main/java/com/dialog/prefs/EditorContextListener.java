/*
 * Stores a helper, an editor and a context. On any button click of its dialog it forwards them,
 * with that dialog, to PrefsDialogHelper.commitAndOpenStore; the which argument is not consulted.
 */
package com.dialog.prefs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

class EditorContextListener implements DialogInterface.OnClickListener {
    final PrefsDialogHelper helper;
    private final SharedPreferences.Editor editor;
    private final Context context;

    EditorContextListener(PrefsDialogHelper helper, SharedPreferences.Editor editor, Context context) {
        this.helper = helper;
        this.editor = editor;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PrefsDialogHelper.commitAndOpenStore(this.helper, this.editor, dialog, this.context);
    }
}
