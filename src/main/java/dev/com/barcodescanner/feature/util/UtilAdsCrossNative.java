package dev.com.barcodescanner.feature.util;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class UtilAdsCrossNative {
    /**
     * These fields are package-private so that UtilAdsCrossNative_ViewBinding, in the same
     * package, can assign them directly.
     */
    ImageView imgIcon;
    TextView txtName;
    ImageView screen1;
    ImageView screen2;
    ImageView screen3;
    TextView txtDescription;
    ImageView imgAdchoice;
    Button btnInstall;

    public void onViewClicked(View view) {
        throw null;
    }
}
