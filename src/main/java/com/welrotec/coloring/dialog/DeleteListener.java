/*
 * Delete button handler: removes the image file and its ".col" companion, notifies the dialog's
 * callback so the caller can react, then dismisses the dialog.
 */
package com.welrotec.coloring.dialog;

import android.view.View;

import com.welrotec.coloring.color.FileUtils;

class DeleteListener implements View.OnClickListener {

    final DeleteContinueDialog dialog;

    DeleteListener(final DeleteContinueDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(final View v) {
        FileUtils.deleteFile(dialog.imageName);
        FileUtils.deleteFile(dialog.imageName + ".col");
        dialog.callback.onAction();
        dialog.dismiss();
    }
}
