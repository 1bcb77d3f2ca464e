package dev.com.barcodescanner.feature.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import dev.com.barcodescanner.data.room.model.PromoAppEntity;
import dev.com.qrcodefastest.R;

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

    private Activity activity;
    /**
     * The app this card promotes; AdViewFactory fills the views from it.
     */
    final PromoAppEntity app;

    public UtilAdsCrossNative(Activity activity, PromoAppEntity app) {
        this.activity = activity;
        this.app = app;
    }

    /**
     * The ad-choice icon opens the in-house-ads page; every other view the app's store page.
     */
    public void onViewClicked(View view) {
        String url = view.getId() == R.id.img_adchoice
                ? "https://publisher.example/2019/12/inhouse-ads.html"
                : "https://play.google.com/store/apps/details?id=" + app.getPackageName();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
