/*
 * Connects the share layout to the activity: it stores the result image view in imgResult and
 * routes clicks on the back, share and saved-list buttons to the activity's onClick. The three
 * buttons are not kept as fields, so only their listeners tie them to the activity, and onClick
 * tells them apart by view id.
 */
package dev.com.barcodescanner.feature.share;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dev.com.qrcodefastest.R;

public class ShareActivity_ViewBinding implements Unbinder {
    public ShareActivity_ViewBinding(final ShareActivity target, View source) {
        View view;

        // findRequiredViewAsType both finds and casts the view, and it throws when the id is
        // missing or the view is not an ImageView.
        target.imgResult = Utils.findRequiredViewAsType(source, R.id.img_result, "field \'imgResult\'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.img_back, "method \'onClick\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_share, "method \'onClick\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_list_saved, "method \'onClick\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Nothing is released; the field and the listeners remain for the life of the activity.
     */
    @Override
    public void unbind() {
    }
}
