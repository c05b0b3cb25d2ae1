// Stand-in for the obfuscated support-library fragment pager adapter (android.support.v4.app.v).
package android.support.v4.app;

import android.view.ViewGroup;

/**
 * Supplies a pager's pages as fragments and puts one into the pager through the fragment manager.
 */
public abstract class v {
    private final o manager;

    public v(o manager) {
        this.manager = manager;
    }

    /**
     * Returns the fragment for the given page.
     */
    public abstract Fragment a(int position);

    /**
     * Returns the page count.
     */
    public abstract int b();

    /**
     * Replaces what the container shows with the given page's fragment.
     */
    public void show(ViewGroup container, int position) {
        manager.manager.beginTransaction().replace(container.getId(), a(position)).commit();
    }
}
