package com.welrotec.coloring.dialog;

import android.content.Intent;
import android.view.View;

import com.welrotec.coloring.ColoringActivity;
import com.welrotec.coloring.color.FileUtils;

class DeleteDialogContinueListener implements View.OnClickListener {

    final DeleteContinueDialog dialog;

    DeleteDialogContinueListener(final DeleteContinueDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(final View v) {
        dialog.dismiss();
        // A file name with "-" is handled as an archived copy. The file under its base name is
        // archived before this copy is restored. A null name throws here.
        if (dialog.imageName.indexOf("-", dialog.imageName.lastIndexOf('/') + 1) != -1) {
            FileUtils.archiveFile(FileUtils.getBaseName(dialog.imageName));
            FileUtils.restoreArchivedFile(dialog.imageName);
        }
        // The activity gets the name resolved from the files dir, not dialog.imageName.
        final String imageName = FileUtils.getBaseNameInFilesDir(v.getContext(),
                dialog.imageName);
        final Intent intent = new Intent(v.getContext(), ColoringActivity.class);
        intent.putExtra("currentImageName", imageName);
        dialog.startActivity(intent);
    }
}
