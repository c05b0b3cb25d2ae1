/*
 * Dialog offering three choices for an image: start it anew, share it, or continue it. The image
 * name is held in a field that each button's listener reads back through its reference to this
 * dialog, so it must be set, via the one-argument constructor, before a button is clicked.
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

public class ContinueDialog extends DialogFragment {

    /**
     * Package-visible so the listeners in this package can read it; it stays null after the
     * no-argument constructor.
     */
    String imageName;

    public ContinueDialog() {
        //Empty Constructor
    }

    public ContinueDialog(final String imageName) {
        this.imageName = imageName;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        final View v = inflater.inflate(Layouts.continue_dialog, container);

        Button btn = (Button) v.findViewById(ViewIds.btn_start_new);
        btn.setOnClickListener(new StartNewListener(this));

        btn = (Button) v.findViewById(ViewIds.btn_share);
        btn.setOnClickListener(new ContinueShareListener(this));

        btn = (Button) v.findViewById(ViewIds.btn_continue);
        btn.setOnClickListener(new ContinueListener(this));

        return v;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
