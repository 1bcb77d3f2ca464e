// Stands in for androidx's GridLayoutManager: a RecyclerView's items in rows of spanCount cells.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    /**
     * Rows run top to bottom, whatever the orientation (the app's grids are vertical).
     */
    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        // orientation is dropped here; androidx can lay out a horizontal grid.
        super(context, VERTICAL, reverseLayout);
        this.spanCount = spanCount;
    }
}
