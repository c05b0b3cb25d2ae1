// Stand-in for the obfuscated support-library fragment manager (android.support.v4.app.o).
package android.support.v4.app;

import android.app.FragmentManager;

/**
 * Wraps the framework's fragment manager, which does the work.
 */
public class o {
    final FragmentManager manager;

    o(FragmentManager manager) {
        this.manager = manager;
    }
}
