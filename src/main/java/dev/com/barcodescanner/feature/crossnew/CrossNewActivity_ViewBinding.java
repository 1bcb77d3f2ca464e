/*
 * Wires CrossNewActivity's views once, in the constructor; a missing or wrongly typed view makes
 * the Utils lookups throw with the quoted description.
 */
package dev.com.barcodescanner.feature.crossnew;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dev.com.qrcodefastest.R;

/**
 * Fills CrossNewActivity's pager field and wires its back button to onViewClicked.
 */
public class CrossNewActivity_ViewBinding implements Unbinder {

    public CrossNewActivity_ViewBinding(final CrossNewActivity target, View view) {
        target.viewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'viewPager'",
                ViewPager.class);
        View back = Utils.findRequiredView(view, R.id.btnBack, "method 'onViewClicked'");
        // Back taps pass through a debouncing listener, so a quick burst of taps reaches
        // onViewClicked once.
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
