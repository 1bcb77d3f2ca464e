/*
 * Assigns ResultMutilActivity's btnCopyAll and btnShareAll from their layout ids when
 * ButterKnife.bind runs. findRequiredViewAsType throws if either view is missing or is not a
 * Button, and unbind does nothing.
 */
package dev.com.barcodescanner.feature.mutilscan;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.com.qrcodefastest.R;

public class ResultMutilActivity_ViewBinding implements Unbinder {
    public ResultMutilActivity_ViewBinding(ResultMutilActivity target, View source) {
        target.btnCopyAll = Utils.findRequiredViewAsType(source, R.id.btn_copy_all, "field 'btnCopyAll'", Button.class);
        target.btnShareAll = Utils.findRequiredViewAsType(source, R.id.btn_share_all, "field 'btnShareAll'", Button.class);
    }

    @Override
    public void unbind() {
    }
}
