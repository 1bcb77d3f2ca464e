// Stands in for androidx's LinearLayoutManager: a RecyclerView's rows one after another.
package androidx.recyclerview.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    /**
     * reverseLayout is not supported; the app never asks for it.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // Androidx throws IllegalArgumentException for an orientation other than these two; this
        // stub keeps any value.
        this.orientation = orientation;
    }
}
