// Stand-in for the support-library fragment (android.support.v4.app.Fragment).
package android.support.v4.app;

import android.app.Activity;

/**
 * The framework's fragment, with the obfuscated accessor for its activity.
 */
public class Fragment extends android.app.Fragment {

    /**
     * Returns the activity this fragment is attached to.
     */
    public final Activity i() {
        return getActivity();
    }
}
