/*
 * Shows a dialog of share targets, each sharing a plain-text link to this app's store page, and
 * logs an analytics event when it opens and on every tap. Each per-app button goes through
 * launchShareForPackage, which looks for an installed activity that handles plain-text ACTION_SEND
 * and whose package starts with the given prefix, then launches it or shows a toast asking the
 * user to install the app. The "more" button sends an ACTION_SEND with no package set, so the
 * system picks the target. The analytics instance lives in a static field set on each
 * showShareDialog() call and read by the click handlers.
 */
package dev.com.barcodescanner.share;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import dev.com.qrcodefastest.R;

import java.util.List;

public class ShareDialog {
    /**
     * Reassigned on each showShareDialog() call; the click handlers read this field when clicked
     * rather than holding their own copy.
     */
    private static FirebaseAnalytics analytics;
    public static void showShareDialog(final Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        analytics.logEvent("dialog_click_share_friends_open", bundle);

        Dialog dialog = new Dialog(context);
        // No title bar and a transparent window background, so only the layout's own drawing
        // shows.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_share_app_friends);
        // Lets the back key close the dialog as well as the close icon.
        dialog.setCancelable(true);

        ImageView imgClose = (ImageView) dialog.findViewById(R.id.img_close);
        LinearLayout lnFace = (LinearLayout) dialog.findViewById(R.id.ln_save_share_facebook);
        LinearLayout lnTwitter = (LinearLayout) dialog.findViewById(R.id.ln_save_share_twitter);
        LinearLayout lnWeChat = (LinearLayout) dialog.findViewById(R.id.ln_save_share_wechat);
        LinearLayout lnInsta = (LinearLayout) dialog.findViewById(R.id.ln_save_share_instagram);
        LinearLayout lnMessenger = (LinearLayout) dialog.findViewById(R.id.ln_save_share_messenger);
        LinearLayout lnWhatsApp = (LinearLayout) dialog.findViewById(R.id.ln_save_share_whatsapp);
        LinearLayout lnGooglePlus = (LinearLayout) dialog.findViewById(R.id.ln_save_share_google);
        LinearLayout lnShareApp = (LinearLayout) dialog.findViewById(R.id.ln_save_share_more);

        lnFace.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                analytics.logEvent("dialog_click_share_friends_fb", bundle);
                // Calls launchShareForPackage directly; the other buttons reach it through
                // shareToPackage, with the same result.
                launchShareForPackage(context, "com.facebook.katana");
            }
        });
        lnTwitter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                analytics.logEvent("dialog_click_share_friends_twitter", bundle);
                shareToPackage(context, "com.twitter.android");
            }
        });
        lnWeChat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                analytics.logEvent("dialog_click_share_friends_wechat", bundle);
                shareToPackage(context, "com.tencent.mm");
            }
        });
        lnInsta.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                analytics.logEvent("dialog_click_share_friends_instagram", bundle);
                shareToPackage(context, "com.instagram.android");
            }
        });
        lnMessenger.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                analytics.logEvent("dialog_click_share_friends_mesenger", bundle);
                shareToPackage(context, "com.facebook.orca");
            }
        });
        lnWhatsApp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                analytics.logEvent("dialog_click_share_friends_whatsapp", bundle);
                shareToPackage(context, "com.whatsapp");
            }
        });
        lnGooglePlus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                analytics.logEvent("dialog_click_share_friends_google", bundle);
                shareToPackage(context, "com.google.android.apps.plus");
            }
        });
        lnShareApp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                analytics.logEvent("dialog_click_share_friends_more", bundle);

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
                sendIntent.setType("text/plain");
                // Starts the intent with no chooser wrapped around it and no package set, so the
                // system resolves the target.
                context.startActivity(sendIntent);
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closing only dismisses; nothing is logged for it.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Forwards to shareToPackageImpl, which forwards to launchShareForPackage, so it behaves
     * exactly like calling that directly.
     */
    static void shareToPackage(Context context, String id) {
        shareToPackageImpl(context, id);
    }

    private static void shareToPackageImpl(Context context, String id) {
        launchShareForPackage(context, id);
    }

    public static void launchShareForPackage(Context context, String id) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // The shared text is the store link built from this app's own package name.
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());

        // gets the list of activities that can handle the share intent.
        List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(share, 0);
        boolean found = false;
        for (ResolveInfo info : resInfo) {
            // Only the installed package name is lowercased, so the match is by prefix and an id
            // containing capitals never matches; the first match in query order wins, e.g. prefix
            // "a.b" also matches "a.b.c".
            if (info.activityInfo.packageName.toLowerCase().startsWith(id)) {
                // Fixing the package sends the share straight to that app without a chooser.
                share.setPackage(info.activityInfo.packageName);
                found = true;
                break;
            }
        }
        if (found) {
            context.startActivity(share);
        } else {
            // Reached when nothing installed matches the prefix, including when the query returns
            // no activities.
            Toast.makeText(context, context.getString(R.string.need_install_app), Toast.LENGTH_SHORT).show();
        }
    }
}
