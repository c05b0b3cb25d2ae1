/*
 * Dialog for an existing image offering delete, share and continue buttons, each wired to a
 * listener that holds this dialog. The listeners read imageName from it, and the delete listener
 * calls callback once the files are gone, so both fields come from the two-argument constructor.
 */
package com.welrotec.coloring.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.welrotec.coloring.Layouts;
import com.welrotec.coloring.ViewIds;

public class DeleteContinueDialog extends DialogFragment {

    String imageName;
    /**
     * Notified by DeleteListener after deletion; this class itself never calls it.
     */
    DialogCallback callback;

    /**
     * Used by the framework when it re-creates the dialog; leaves imageName and callback null.
     */
    public DeleteContinueDialog() {
        //Empty Constructor
    }

    public DeleteContinueDialog(final String imageName, final DialogCallback callback) {
        super();
        this.imageName = imageName;
        this.callback = callback;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        // The two-argument inflate attaches the layout to container when container is non-null.
        final View v = inflater.inflate(Layouts.delete_continue_dialog, container);

        Button btn = (Button) v.findViewById(ViewIds.btn_delete);
        btn.setOnClickListener(new DeleteListener(this));

        btn = (Button) v.findViewById(ViewIds.btn_share);
        btn.setOnClickListener(new DeleteDialogShareListener(this));

        btn = (Button) v.findViewById(ViewIds.btn_continue);
        btn.setOnClickListener(new DeleteDialogContinueListener(this));

        return v;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
