// Stand-in for the obfuscated support-library page change listener (android.support.v4.view.bk).
package android.support.v4.view;

/**
 * Told by a ViewPager when its page changes.
 */
public interface bk {

    /**
     * The page at the given position was selected.
     */
    void a(int position);

    /**
     * The pager scrolled; position is the first page shown, offset the fraction past it.
     */
    void a(int position, float offset, int offsetPixels);

    /**
     * The scroll state changed.
     */
    void b(int state);
}
