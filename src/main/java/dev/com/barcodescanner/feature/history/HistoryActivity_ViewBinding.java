/*
 * Wires views and clicks into HistoryActivity from its constructor. It looks up menu_search_view
 * and img_iap, casts them into the activity's fields, and attaches debouncing click listeners on
 * img_iap and layout_scanner that forward to onViewClicked. HistoryActivity needs this done before
 * it sets up search.
 */
package dev.com.barcodescanner.feature.history;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dev.com.qrcodefastest.R;

public class HistoryActivity_ViewBinding implements Unbinder {

    public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
        // Each findRequired call throws, naming the field or method from its description string,
        // if the id is missing from the layout.
        target.searchView = Utils.findRequiredViewAsType(source, R.id.menu_search_view, "field 'searchView'", SearchView.class);
        View view = Utils.findRequiredView(source, R.id.img_iap, "field 'imgIap' and method 'onViewClicked'");
        target.imgIap = Utils.castView(view, R.id.img_iap, "field 'imgIap'", ImageView.class);
        // DebouncingOnClickListener ignores repeat clicks fired in quick succession, so a double
        // tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // layout_scanner is looked up here only for its click, because the activity's
        // scannerLayout field is filled separately by bindViews.
        view = Utils.findRequiredView(source, R.id.layout_scanner, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
