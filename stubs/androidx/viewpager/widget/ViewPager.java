// Stands in for androidx's ViewPager: shows one page of its adapter at a time; a sideways fling
// turns to the next or the previous page.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {

    private PagerAdapter adapter;
    private int current;
    /**
     * The adapter's key for the page on show, or null when none is.
     */
    private Object currentKey;
    private final GestureDetector flingDetector;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        flingDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claims the gesture, so the rest of it reaches the detector too.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                // The page is swapped at once; androidx's ViewPager follows the finger and
                // animates the turn.
                showPage(velocityX < 0 ? current + 1 : current - 1);
                return true;
            }
        });
    }

    public void setAdapter(PagerAdapter adapter) {
        removePage();
        this.adapter = adapter;
        showPage(0);
    }

    /**
     * Puts the page at position in place of the one on show; nothing happens past either end.
     */
    private void showPage(int position) {
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return;
        }
        removePage();
        current = position;
        // Only this page is built; androidx's ViewPager also builds one page on each side by
        // default.
        currentKey = adapter.instantiateItem(this, position);
    }

    private void removePage() {
        if (currentKey != null) {
            adapter.destroyItem(this, current, currentKey);
            currentKey = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The detector sees every touch first, also those a page's clickable views go on to take.
        boolean flung = flingDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event) || flung;
    }
}
