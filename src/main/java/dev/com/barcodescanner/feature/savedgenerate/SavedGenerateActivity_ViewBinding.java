/*
 * Wires the activity's layout to its fields and clicks. The list, the delete-all icon, the banner
 * area and the generator prompt are found by id and assigned. The delete-all icon, the generator
 * prompt and the back icon all send clicks to the activity's onViewClicked. Each lookup throws if
 * its id is missing, so the layout must contain every one of these views.
 */
package dev.com.barcodescanner.feature.savedgenerate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dev.com.qrcodefastest.R;

public class SavedGenerateActivity_ViewBinding implements Unbinder {
    public SavedGenerateActivity_ViewBinding(final SavedGenerateActivity target, View source) {

        target.recyclerViewGenerate = Utils.findRequiredViewAsType(source, R.id.recycler_view_list_generate, "field 'recyclerViewGenerate'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.img_iap, "field 'imgIap' and method 'onViewClicked'");
        // castView checks the found view's type and throws, naming the field, if it is not an
        // ImageView.
        target.imgIap = Utils.castView(view, R.id.img_iap, "field 'imgIap'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutAdsSmallBanner = Utils.findRequiredViewAsType(source, R.id.layout_admob, "field 'layoutAdsSmallBanner'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_generator, "field 'layoutGenerator' and method 'onViewClicked'");
        target.layoutGenerator = Utils.castView(view, R.id.layout_generator, "field 'layoutGenerator'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back icon gets a click handler but no field, so the activity holds no reference to
        // it.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nothing is released on unbind; the assigned fields keep their view references.
     */
    @Override
    public void unbind() {
    }
}
