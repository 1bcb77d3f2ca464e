/*
 * Connects views of the main scan layout to ScanMainActivity. The constructor looks up each
 * required view under the given root, stores some of them in the activity's package-visible
 * fields, and makes each clickable one forward its taps to onViewClicked. ButterKnife.bind in the
 * activity's onCreate creates this binding, so the fields are set only after the layout has been
 * inflated.
 */
package dev.com.barcodescanner.feature.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dev.com.qrcodefastest.R;

/**
 * Created for one ScanMainActivity, with all of the wiring done in the constructor.
 */
public class ScanMainActivity_ViewBinding implements Unbinder {
    /**
     * findRequiredView throws when the id is absent, so each id listed here must exist under the
     * root passed in. The description strings only feed that error message.
     */
    public ScanMainActivity_ViewBinding(final ScanMainActivity target, View view) {
        View view2 = Utils.findRequiredView(view, R.id.img_ads_cross, "field 'imgAdsCross' and method 'onViewClicked'");
        target.imgAdsCross = Utils.castView(view2, R.id.img_ads_cross, "field 'imgAdsCross'", ImageView.class);
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a quick double tap opens a single screen.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The banner container gets no listener, because the activity fills it with ad or promo
        // views.
        target.layoutAdsSmallBanner = Utils.findRequiredViewAsType(view, R.id.layout_admob, "field 'layoutAdsSmallBanner'", RelativeLayout.class);
        View view3 = Utils.findRequiredView(view, R.id.img_saved_qr, "field 'imgSavedQr' and method 'onViewClicked'");
        target.imgSavedQr = Utils.castView(view3, R.id.img_saved_qr, "field 'imgSavedQr'", ImageView.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View view4 = Utils.findRequiredView(view, R.id.layout_gift_pro, "field 'layoutGiftPro' and method 'onViewClicked'");
        target.layoutGiftPro = Utils.castView(view4, R.id.layout_gift_pro, "field 'layoutGiftPro'", RelativeLayout.class);
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // These four take no clicks, so each is looked up and cast in one step.
        target.imgGiftPro = Utils.findRequiredViewAsType(view, R.id.img_gift_pro, "field 'imgGiftPro'", ImageView.class);
        target.imgKeyMutil = Utils.findRequiredViewAsType(view, R.id.img_key_mutil, "field 'imgKeyMutil'", ImageView.class);
        target.imgKeyCreateQr = Utils.findRequiredViewAsType(view, R.id.img_key_create_qr, "field 'imgKeyCreateQr'", ImageView.class);
        target.txtInstruction = Utils.findRequiredViewAsType(view, R.id.txt_instruction, "field 'txtInstruction'", TextView.class);
        // Views without a field still get a listener, and onViewClicked tells them apart by id.
        Utils.findRequiredView(view, R.id.txt_generator, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        Utils.findRequiredView(view, R.id.img_generate, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        Utils.findRequiredView(view, R.id.txt_saved_qr, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        Utils.findRequiredView(view, R.id.img_scanner_picture, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        Utils.findRequiredView(view, R.id.txt_scanner_picture, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        Utils.findRequiredView(view, R.id.img_multil_scanner, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        Utils.findRequiredView(view, R.id.txt_multil_scanner, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        Utils.findRequiredView(view, R.id.img_history, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        Utils.findRequiredView(view, R.id.txt_history, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        Utils.findRequiredView(view, R.id.img_help, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Nothing is cleared here, so after unbinding the activity keeps its view fields and the
     * listeners stay attached.
     */
    @Override
    public void unbind() {
    }
}
