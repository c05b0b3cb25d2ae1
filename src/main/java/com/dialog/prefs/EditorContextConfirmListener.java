/*
 * Dialog click handler that keeps a helper, an editor and a context from construction. Ignoring
 * the button index, it hands all three, with the clicked dialog, to
 * PrefsDialogHelper.commitAndOpenStore.
 */
package com.dialog.prefs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

class EditorContextConfirmListener implements DialogInterface.OnClickListener {
    final PrefsDialogHelper helper;
    private final SharedPreferences.Editor editor;
    private final Context context;

    EditorContextConfirmListener(PrefsDialogHelper helper, SharedPreferences.Editor editor, Context context) {
        this.helper = helper;
        this.editor = editor;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PrefsDialogHelper.commitAndOpenStore(this.helper, this.editor, dialog, this.context);
    }
}
