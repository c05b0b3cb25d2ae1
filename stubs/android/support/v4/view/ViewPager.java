// Stand-in for the support-library pager widget (android.support.v4.view.ViewPager).
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.v;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Shows the current page's fragment from its adapter inside itself; pages change only through
 * setCurrentItem (no swiping).
 */
public class ViewPager extends FrameLayout {
    private v adapter;
    private int current;
    private bk listener;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(v adapter) {
        this.adapter = adapter;
        current = 0;
        if (adapter.b() > 0) {
            adapter.show(this, 0);
        }
    }

    public v getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    /**
     * Moves to the given page, kept within 0 .. count-1, and tells the listener.
     */
    public void setCurrentItem(int item) {
        int page = Math.max(0, Math.min(item, adapter.b() - 1));
        if (page != current) {
            current = page;
            adapter.show(this, page);
            if (listener != null) {
                listener.a(page);
            }
        }
    }

    public void setOnPageChangeListener(bk listener) {
        this.listener = listener;
    }
}
