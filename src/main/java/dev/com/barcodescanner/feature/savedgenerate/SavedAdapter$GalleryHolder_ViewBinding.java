/*
 * Wires a saved-item row's views into its holder. The image, content and date views are found by
 * id and assigned to the holder's fields. Both the whole row and its delete icon send clicks to
 * the holder's onViewClicked, which tells them apart by view id. Each lookup throws if its id is
 * missing from the row layout. unbind releases nothing.
 */
package dev.com.barcodescanner.feature.savedgenerate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dev.com.qrcodefastest.R;

public class SavedAdapter$GalleryHolder_ViewBinding implements Unbinder {
    public SavedAdapter$GalleryHolder_ViewBinding(final SavedAdapter.GalleryHolder target, View source) {

        target.imgItem = Utils.findRequiredViewAsType(source, R.id.img_qr, "field 'imgItem'", ImageView.class);
        target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.layout_item, "method 'onViewClicked'");
        // The debouncing listener drops a second tap that arrives before the first one has been
        // handled, so one double tap does not share or delete twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_delete, "method 'onViewClicked'");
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
