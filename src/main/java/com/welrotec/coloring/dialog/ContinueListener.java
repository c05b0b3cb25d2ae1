/*
 * Click handler for the continue button: opens ColoringActivity with the dialog's image name under
 * the "currentImageName" extra, then dismisses the dialog.
 */
package com.welrotec.coloring.dialog;

import android.content.Intent;
import android.view.View;

import com.welrotec.coloring.ColoringActivity;

class ContinueListener implements View.OnClickListener {

    final ContinueDialog dialog;

    ContinueListener(final ContinueDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(final View v) {
        final Intent intent = new Intent(v.getContext(), ColoringActivity.class);
        intent.putExtra("currentImageName", dialog.imageName);
        dialog.startActivity(intent);
        dialog.dismiss();
    }
}
