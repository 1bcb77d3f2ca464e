/*
 * Connects PurchasedActivity's layout to its fields and click handler for ButterKnife. The
 * constructor looks up txtBuyVip and sends clicks on the back button and the buy-now layout to
 * onViewClicked.
 */
package dev.com.barcodescanner.feature.purchased;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dev.com.qrcodefastest.R;

public class PurchasedActivity_ViewBinding implements Unbinder {
    public PurchasedActivity_ViewBinding(final PurchasedActivity target, View source) {
        // These required lookups throw an exception naming the field or method if the id is
        // missing, so activity_purchased must contain txt_buy_vip, btnBack and layout_buy_now.
        target.txtBuyVip = Utils.findRequiredViewAsType(source, R.id.txt_buy_vip, "field 'txtBuyVip'", TextView.class);
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not reach onViewClicked twice.
        Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onViewClicked(clickedView);
                    }
                });
        Utils.findRequiredView(source, R.id.layout_buy_now, "method 'onViewClicked'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onViewClicked(clickedView);
                    }
                });
    }

    @Override
    public void unbind() {
        // Nothing is released here.
    }
}
