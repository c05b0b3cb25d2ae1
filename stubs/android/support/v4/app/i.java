// Stand-in for the obfuscated support-library activity base (android.support.v4.app.i).
package android.support.v4.app;

import android.app.Activity;

/**
 * Activity base for the screens that use fragments; the framework's activity does the work.
 */
public class i extends Activity {

    /**
     * Returns this activity's fragment manager.
     */
    public o e() {
        return new o(getFragmentManager());
    }
}
