/*
 * Assigns MutilScanActivity's layoutAdsSmallBanner from R.id.layout_ads when ButterKnife.bind
 * runs. findRequiredViewAsType throws if that view is missing or is not a RelativeLayout, and
 * unbind releases nothing.
 */
package dev.com.barcodescanner.feature.mutilscan;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.com.qrcodefastest.R;

public class MutilScanActivity_ViewBinding implements Unbinder {
    public MutilScanActivity_ViewBinding(MutilScanActivity target, View source) {
        target.layoutAdsSmallBanner = Utils.findRequiredViewAsType(source, R.id.layout_ads, "field 'layoutAdsSmallBanner'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
    }
}
