/*
 * Start-new button handler: an existing file under the image name in the app's files directory is
 * archived first, then ColoringActivity opens with that name under "currentImageName" and the
 * dialog is dismissed.
 */
package com.welrotec.coloring.dialog;

import android.content.Intent;
import android.view.View;

import com.welrotec.coloring.ColoringActivity;
import com.welrotec.coloring.color.FileUtils;

class StartNewListener implements View.OnClickListener {

    final ContinueDialog dialog;

    StartNewListener(final ContinueDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(final View v) {
        // The existence check keeps archiving from running when there is nothing to archive.
        if (FileUtils.existsInFilesDir(v.getContext(), dialog.imageName)) {
            FileUtils.archiveInFilesDir(v.getContext(), dialog.imageName);
        }
        final Intent intent = new Intent(v.getContext(), ColoringActivity.class);
        intent.putExtra("currentImageName", dialog.imageName);
        dialog.startActivity(intent);
        dialog.dismiss();
    }
}
