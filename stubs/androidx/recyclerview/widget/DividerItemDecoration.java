// Stands in for androidx's DividerItemDecoration: the theme's list divider between a RecyclerView's
// rows.
package androidx.recyclerview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    /**
     * The dividers follow the list's own orientation, which is the one the app passes.
     */
    public DividerItemDecoration(Context context, int orientation) {
        // orientation is ignored here; androidx draws its dividers along the orientation passed
        // in.
        TypedArray attrs = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = attrs.getDrawable(0);
        attrs.recycle();
    }

    @Override
    void decorate(LinearLayout list) {
        list.setDividerDrawable(divider);
        list.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }
}
