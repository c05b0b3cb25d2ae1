package com.welrotec.coloring.dialog;

import android.content.Intent;
import android.view.View;

import com.welrotec.coloring.ShareActivity;

class DeleteDialogShareListener implements View.OnClickListener {

    final DeleteContinueDialog dialog;

    DeleteDialogShareListener(final DeleteContinueDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(final View v) {
        // Here dismiss() runs before startActivity, the reverse of ContinueListener; the dialog is still
        // used afterwards.
        dialog.dismiss();
        final Intent intent = new Intent(v.getContext(), ShareActivity.class);
        intent.putExtra("currentImageName", dialog.imageName);
        dialog.startActivity(intent);
    }
}
