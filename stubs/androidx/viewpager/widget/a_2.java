// Stands in for androidx's PagerAdapter (a_2 in the code): builds the pages a ViewPager shows.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class a_2 {

    /**
     * The number of pages.
     */
    public abstract int a();

    /**
     * Builds the page at position, adds it to container and returns the key it is known by.
     */
    public abstract Object a(ViewGroup container, int position);

    /**
     * Removes from container the page built for position, given its key.
     */
    public abstract void a(ViewGroup container, int position, Object object);

    /**
     * Whether view is the page known by this key.
     */
    public abstract boolean a(View view, Object object);
}
