/*
 * Builds a promo card view. It inflates the card layout, lets ButterKnife fill a
 * UtilAdsCrossNative holder for the first listed app, then sets the texts, art and install label
 * from that app. artFor maps known packages to drawables; for any other package the layout's own
 * images stay.
 */
package dev.com.barcodescanner.feature.util;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import dev.com.barcodescanner.data.room.model.PromoAppEntity;
import dev.com.qrcodefastest.R;

import java.util.ArrayList;

/**
 * Builds the in-house promo card that fills a banner slot while no ad is shown.
 */
public class AdViewFactory {

    /**
     * A card for the first app of apps (the lists come shuffled, so each call may promote another
     * one), filled the way AdsCrossAdapter fills its pages. Clicks go to UtilAdsCrossNative.
     */
    public static View createView(Activity activity, ArrayList<PromoAppEntity> apps) {
        // Inflated without a parent, so the root's layout params are dropped and the view is not
        // attached anywhere yet.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_ads_native, null);
        // apps must hold at least one entry; an empty list throws here.
        UtilAdsCrossNative card = new UtilAdsCrossNative(activity, apps.get(0));
        // Fills card's bound fields from view; every card field read below depends on this step.
        ButterKnife.bind(card, view);

        card.txtName.setText(card.app.getName());
        card.txtDescription.setText(card.app.getDescription());
        // Index 0 is the icon, set as a background; indices 1 to 3 are the screenshots, loaded
        // through Glide.
        int[] art = artFor(card.app.getPackageName());
        if (art != null) {
            card.imgIcon.setBackgroundResource(art[0]);
            Glide.with(activity).load(art[1]).into(card.screen1);
            Glide.with(activity).load(art[2]).into(card.screen2);
            Glide.with(activity).load(art[3]).into(card.screen3);
        }
        // Checked each time a card is built, so an app installed later shows INSTALLED on the next
        // card.
        card.btnInstall.setText(PromoAppList.isPackageInstalled(activity, card.app.getPackageName())
                ? "INSTALLED" : "INSTALL");
        return view;
    }

    /**
     * Icon and three screenshots of a promoted app, or null for a package without art.
     */
    private static int[] artFor(String packageName) {
        // A null package name throws here, since a switch on a String dereferences it.
        switch (packageName) {
            case "dev.com.testwifi.networkspeedtest":
                return new int[]{R.drawable.ic_icon_speed_test, R.drawable.ic_speedtest_1,
                        R.drawable.ic_speedtest_2, R.drawable.ic_speedtest_3};
            case "dev.com.camerafilter":
                return new int[]{R.drawable.ic_icon_signature, R.drawable.ic_signature_1,
                        R.drawable.ic_signature_2, R.drawable.ic_signature_3};
            case "com.dev.quotesmaker.imagequotes":
                return new int[]{R.drawable.ic_icon_quotes, R.drawable.ic_quotes_1,
                        R.drawable.ic_quotes_2, R.drawable.ic_quotes_3};
            default:
                return null;
        }
    }
}
