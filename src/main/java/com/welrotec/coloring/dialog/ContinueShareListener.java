/*
 * The share button of the continue dialog. A click closes the dialog and starts ShareActivity with
 * currentImageName set to the full saved path: for example, images/animals/cat.png becomes the
 * files dir plus /images/animals/cat.png.
 */
package com.welrotec.coloring.dialog;

import android.content.Intent;
import android.view.View;

import com.welrotec.coloring.ShareActivity;

class ContinueShareListener implements View.OnClickListener {

    final ContinueDialog dialog;

    ContinueShareListener(final ContinueDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Shares the saved work, which lives in the files dir under the bare image name.
     */
    public void onClick(final View v) {
        dialog.dismiss();
        final Intent intent = new Intent(v.getContext(), ShareActivity.class);
        intent.putExtra("currentImageName", v.getContext().getFilesDir() + "/" + dialog.imageName);
        dialog.startActivity(intent);
    }
}
