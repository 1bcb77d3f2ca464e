// Stands in for androidx's PagerAdapter: builds the pages a ViewPager shows.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * Here all four are abstract; androidx's instantiateItem and destroyItem default to throwing.
 */
public abstract class PagerAdapter {

    /**
     * The number of pages.
     */
    public abstract int getCount();

    /**
     * Builds the page at position, adds it to container and returns the key it is known by.
     */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /**
     * Removes from container the page built for position, given its key.
     */
    public abstract void destroyItem(ViewGroup container, int position, Object object);

    /**
     * Whether view is the page known by this key.
     */
    public abstract boolean isViewFromObject(View view, Object object);
}
