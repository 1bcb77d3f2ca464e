// Stands in for androidx's RecyclerView: a list that makes and binds one view holder per adapter
// position and lays the rows out in a LinearLayout inside a scroller (it recycles nothing).
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends FrameLayout {

    private LayoutManager layoutManager;
    private Adapter<?> adapter;
    private final List<ItemDecoration> decorations = new ArrayList<>();
    /**
     * One holder per adapter position, in order.
     */
    private final List<ViewHolder> holders = new ArrayList<>();
    /**
     * Holds the rows (for a grid, the horizontal rows of cells); remade by setLayoutManager.
     */
    private LinearLayout list;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setLayoutManager(LayoutManager layout) {
        layoutManager = layout;
        boolean horizontal = layout.orientation == LinearLayout.HORIZONTAL;
        FrameLayout scroller = horizontal ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
        list = new LinearLayout(getContext());
        list.setOrientation(layout.orientation);
        scroller.addView(list, horizontal
                ? new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
                : new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        removeAllViews();
        addView(scroller, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        for (ItemDecoration decoration : decorations) {
            decoration.decorate(list);
        }
        rebuild();
    }

    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerView = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerView = this;
        }
        rebuild();
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        decoration.decorate(list);
    }

    /**
     * Drops every row and makes a new holder for each position, bound to its item.
     */
    void rebuild() {
        list.removeAllViews();
        holders.clear();
        if (adapter == null) {
            return;
        }
        // Unlike androidx, every position gets its own new holder and is bound up front. Androidx
        // makes holders only for the visible rows and reuses them as rows scroll away.
        int span = layoutManager.spanCount;
        LinearLayout row = null;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            ViewHolder holder = adapter.createViewHolder(this, position);
            adapter.bindViewHolder(holder, position);
            holders.add(holder);
            if (span == 1) {
                list.addView(holder.itemView);
                continue;
            }
            // A grid: span cells of equal width to a row, rows top to bottom.
            if (position % span == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(span);
                list.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            ViewGroup.LayoutParams inflated = holder.itemView.getLayoutParams();
            row.addView(holder.itemView, new LinearLayout.LayoutParams(0,
                    inflated != null ? inflated.height : LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    /**
     * Binds the holder at position again, or rebuilds all when its view type has changed.
     */
    void rebind(int position) {
        // Out of range, e.g. -1 for "no earlier selection", there is no row to update.
        if (position < 0 || position >= holders.size()) {
            return;
        }
        ViewHolder holder = holders.get(position);
        if (holder.itemViewType == adapter.getItemViewType(position)) {
            adapter.bindViewHolder(holder, position);
        } else {
            // Androidx makes a new holder for this one item only; this stub remakes and rebinds
            // every row.
            rebuild();
        }
    }

    /**
     * Makes the views of the list's items, one holder per position.
     */
    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView recyclerView;

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                // The rows are remade at once, inside the call. Androidx only requests a layout
                // and rebinds on the next layout pass.
                recyclerView.rebuild();
            }
        }

        public final void notifyItemChanged(int position) {
            if (recyclerView != null) {
                recyclerView.rebind(position);
            }
        }

        final VH createViewHolder(ViewGroup parent, int position) {
            int viewType = getItemViewType(position);
            VH holder = onCreateViewHolder(parent, viewType);
            holder.itemViewType = viewType;
            return holder;
        }

        @SuppressWarnings("unchecked")
        final void bindViewHolder(ViewHolder holder, int position) {
            // Only holders this adapter created come back here.
            onBindViewHolder((VH) holder, position);
        }
    }

    /**
     * One item's view, and the view type it was made for.
     */
    public abstract static class ViewHolder {
        public final View itemView;
        int itemViewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getItemViewType() {
            return itemViewType;
        }
    }

    /**
     * A row's layout parameters; rows sit in a LinearLayout, so they are LinearLayout's.
     */
    public static class LayoutParams extends LinearLayout.LayoutParams {
        /**
         * Androidx's LayoutParams extend MarginLayoutParams; these extend LinearLayout's, so
         * weight and gravity exist only in this stub.
         */
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    /**
     * Decides the arrangement: the rows' orientation and how many cells make a row.
     */
    public abstract static class LayoutManager {
        int orientation = LinearLayout.VERTICAL;
        int spanCount = 1;
    }

    /**
     * Decorates the rows' container.
     */
    public abstract static class ItemDecoration {
        abstract void decorate(LinearLayout list);
    }
}
