// Stand-in for the obfuscated support-library dialog fragment (android.support.v4.app.e).
package android.support.v4.app;

import android.app.DialogFragment;
import android.os.Bundle;

/**
 * The framework's dialog fragment under the obfuscated member names.
 */
public class e extends DialogFragment {

    /**
     * Sets the dialog's style and theme.
     */
    public void a(int style, int theme) {
        setStyle(style, theme);
    }

    /**
     * Shows the dialog through the given manager under the given tag.
     */
    public void a(o manager, String tag) {
        show(manager.manager, tag);
    }

    /**
     * Dismisses the dialog.
     */
    public void a() {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        a(savedInstanceState);
    }

    /**
     * The create step; subclasses override it and call super.
     */
    public void a(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
