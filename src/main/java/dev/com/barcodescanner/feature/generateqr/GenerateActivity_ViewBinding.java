/*
 * Assigns GenerateActivity's text field and spinner from the layout; the Utils lookups throw if
 * either view is absent or of another type. Both buttons go to onViewClicked through one shared
 * listener.
 */
package dev.com.barcodescanner.feature.generateqr;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dev.com.qrcodefastest.R;

/**
 * Fills GenerateActivity's text field and format spinner, and sends back and generate clicks to
 * onViewClicked.
 */
public class GenerateActivity_ViewBinding implements Unbinder {

    public GenerateActivity_ViewBinding(final GenerateActivity target, View view) {
        target.edtContent = Utils.findRequiredViewAsType(view, R.id.edt_content, "field 'edtContent'",
                EditText.class);
        target.spinnerCode = Utils.findRequiredViewAsType(view, R.id.spinner_code, "field 'spinnerCode'",
                Spinner.class);
        // One debouncing listener serves both buttons, and onViewClicked tells them apart by view
        // id; a quick burst of generate taps reaches it once.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        };
        Utils.findRequiredView(view, R.id.btnBack, "method 'onViewClicked'").setOnClickListener(click);
        Utils.findRequiredView(view, R.id.btn_generate, "method 'onViewClicked'").setOnClickListener(click);
    }

    @Override
    public void unbind() {
    }
}
