/*
 * Looks up six views by id in source and stores each in the like-named field of the activity,
 * which is how ButterKnife.bind fills them. findRequiredViewAsType fails when an id is absent or
 * its view has another type, so the layout must hold all six with these types.
 */
package dev.com.barcodescanner.feature.editqrcode;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.com.qrcodefastest.R;

public class EditQrcodeActivity_ViewBinding implements Unbinder {

    public EditQrcodeActivity_ViewBinding(final EditQrcodeActivity target, View source) {
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageButton.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", TextView.class);
        target.reQR = Utils.findRequiredViewAsType(source, R.id.reQr, "field 'reQR'", RecyclerView.class);
        target.llPip = Utils.findRequiredViewAsType(source, R.id.llPip, "field 'llPip'", RelativeLayout.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", RelativeLayout.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    }

    /**
     * unbind does nothing, so the fields keep their views.
     */
    @Override
    public void unbind() {
    }
}
