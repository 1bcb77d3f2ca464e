/*
 * Connects the four image views of the saved-code layout to the activity's fields and sends each
 * view's clicks to the activity's single onViewClicked handler. For each id, it finds the view,
 * casts it into its field and sets the listener, which passes on the clicked view so the handler
 * can tell the buttons apart by id.
 */
package dev.com.barcodescanner.feature.savedqr;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dev.com.qrcodefastest.R;

public class SavedQRCodeActivity_ViewBinding implements Unbinder {
    /**
     * ButterKnife.bind creates this binding after setContentView; the source is the activity's
     * content view.
     */
    public SavedQRCodeActivity_ViewBinding(final SavedQRCodeActivity target, View source) {
        View view;
        // findRequiredView throws with the given description when the layout has no view with this
        // id, so a renamed id fails at bind time rather than at click time.
        view = Utils.findRequiredView(source, R.id.img_saved, "field 'imgSaved' and method 'onViewClicked'");
        target.imgSaved = Utils.castView(view, R.id.img_saved, "field 'imgSaved'", ImageView.class);
        // DebouncingOnClickListener drops a repeat click that arrives before its previous click
        // has been fully dispatched, which keeps a double tap from firing twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
        target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_home, "field 'imgHome' and method 'onViewClicked'");
        target.imgHome = Utils.castView(view, R.id.img_home, "field 'imgHome'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Nothing is released here: the fields and listeners stay set for the life of the activity.
     */
    @Override
    public void unbind() {
    }
}
