/*
 * Assigns the splash layout's two text views, its progress container and its ProgressBar to the
 * activity's fields, and sets no click listeners. Each lookup throws if its id is missing or has
 * the wrong view type, and the progress_next_circle view goes into the field named seekBar.
 */
package dev.com.barcodescanner.feature.splash;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.com.qrcodefastest.R;

public class SplashActivity_ViewBinding implements Unbinder {
    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        target.txtSplash = Utils.findRequiredViewAsType(source, R.id.txt_splash, "field 'txtSplash'", TextView.class);
        target.txtFeature = Utils.findRequiredViewAsType(source, R.id.txt_feature, "field 'txtFeature'", TextView.class);
        target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", LinearLayout.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.progress_next_circle, "field 'seekBar'", ProgressBar.class);
    }

    /**
     * Nothing is cleared here; the four fields stay assigned.
     */
    @Override
    public void unbind() {
    }
}
