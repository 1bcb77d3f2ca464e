/*
 * Builds a dialog with no title around a rating bar and shows it at once; the bar's change
 * listener closes the dialog and decides what follows.
 */
package dev.com.barcodescanner.feature.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Window;
import android.widget.RatingBar;

import dev.com.qrcodefastest.R;

/**
 * The rating prompt that ScanMainActivity's counters show until the user rates 4 or 5 stars.
 */
public class RateDialog {

    /**
     * A good rating stores RATE_GOOD_EXCELLENT (after which ScanMainActivity offers the share
     * prompt instead) and opens this app's store page; a lower one just closes the dialog.
     */
    public static void show(final Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rate);
        // Back closes the dialog without a rating; then nothing is stored and no page opens.
        dialog.setCancelable(true);

        RatingBar ratingBar = dialog.findViewById(R.id.rating_bar);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                // Dismissed before the check, so the dialog closes for every rating, low ones
                // included.
                dialog.dismiss();
                // Inclusive: a rating of exactly 4 passes, and anything lower does not.
                if (rating >= 4) {
                    PrefsHelper.getInstance(activity).putBoolean2("RATE_GOOD_EXCELLENT", true);
                    // Built from activity.getPackageName(), so the page opened is always this
                    // app's own.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                }
            }
        });
        dialog.show();
    }
}
