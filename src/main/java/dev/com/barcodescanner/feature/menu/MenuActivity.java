/*
 * Shows the app menu and its ad area. onCreate reads two purchase flags from PrefsHelper: if
 * either is set, the ad container is hidden; otherwise it requests a banner ad and fills a
 * cross-promotion ViewPager, and the banner's listener shows whichever of the two wins while
 * hiding the loading spinner. The clicks bound in MenuActivity_ViewBinding all reach
 * onViewClicked, which opens other screens, the store, a share sheet or an email chooser. Both the
 * system back and the back icon go to ScanMainActivity and close the menu.
 */
package dev.com.barcodescanner.feature.menu;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.SpriteFactory;
import com.github.ybq.android.spinkit.Style;
import com.github.ybq.android.spinkit.sprite.Sprite;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import dev.com.barcodescanner.AppConstants;
import dev.com.barcodescanner.feature.cross.AdsCrossAdapter;
import dev.com.barcodescanner.feature.crossnew.CrossNewActivity;
import dev.com.barcodescanner.feature.history.HistoryActivity;
import dev.com.barcodescanner.feature.main.activity.ScanMainActivity;
import dev.com.barcodescanner.feature.purchased.PurchasedActivity;
import dev.com.barcodescanner.feature.util.PrefsHelper;
import dev.com.barcodescanner.feature.util.PromoAppList;
import dev.com.qrcodefastest.R;

import java.util.ArrayList;
import java.util.List;

public class MenuActivity extends AppCompatActivity {

    /**
     * Container for the ad views; assigned by the binding and hidden when either purchase flag is
     * set.
     */
    RelativeLayout layoutAdsSmallBanner;

    /**
     * Set by setupAdsPager only when ads are shown; the banner listener toggles its visibility.
     */
    private ViewPager adsPager;
    /**
     * Set by setupLoadingIndicator on every onCreate and hidden once the banner either loads or
     * fails.
     */
    private SpinKitView adsLoadingView;

    /**
     * Stays null when ads are disabled, which is why the lifecycle overrides check it before
     * pause, resume and destroy.
     */
    private AdView adView;

    private void setupAdsPager() {

        List<String> adsNames = new ArrayList<>();
        adsPager = (ViewPager) findViewById(R.id.viewPager);
        // The pages come from PromoAppList.getPro(), and the adapter also gets this activity.
        AdsCrossAdapter adapter = new AdsCrossAdapter(PromoAppList.getPro(), this);
        adsPager.setAdapter(adapter);
        // setPadding takes pixels, so this is 10 px on each side whatever the screen density.
        adsPager.setPadding(10, 0, 10, 0);
    }

    private void loadClickAnimation() {
        Animation animation = AnimationUtils
                .loadAnimation(this, R.anim.anim_click);
    }

    private void setupLoadingIndicator() {

        adsLoadingView = (SpinKitView) findViewById(R.id.spin_kit_ads);
        // The sprite is chosen from Style.values() by position, so it depends on the order of that
        // enum.
        Sprite wanderingCubes = SpriteFactory
                .create(Style.values()[9]);
        adsLoadingView.setIndeterminateDrawable(wanderingCubes);
    }

    private void shareApp() {

        // Built from the installed package name, so the link points at this app's own store page.
        String appStoreLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, appStoreLink);
        sendIntent.setType("text/plain");
        // Started without a chooser, so the system's resolver decides which app receives the text.
        startActivity(sendIntent);
    }

    private void applyStatusBarStyle() {

        // setStatusBarColor exists only from API 21, so older versions keep the default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorItem));
        }
    }

    private void openHistory() {
        startActivity(new Intent(this, HistoryActivity.class));
        // Finishing removes the menu from the back stack, so leaving history does not return here.
        finish();
    }

    private void openAppStore() {
        String appPackageName = getApplicationContext().getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Opens the store page as a web URL with ACTION_VIEW; the system picks the app that
        // handles it.
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
        startActivity(intent);
    }

    private void openMainScreen() {
        Intent intent = new Intent(this, ScanMainActivity.class);
        // With CLEAR_TOP, if ScanMainActivity is already in the task, the activities above it are
        // closed and it becomes the top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void loadBannerAd() {

        // The listener's callbacks read adsPager and adsLoadingView, which onCreate assigns after
        // this method returns, so both must be set before a load result is delivered.
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                // On success the banner replaces both the spinner and the promo pager.
                adView.setVisibility(View.VISIBLE);
                adsLoadingView.setVisibility(View.GONE);
                adsPager.setVisibility(View.GONE);
            }

            // Falls back to the cross-promotion pager when the banner fails
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // errorCode is not inspected, so every failure takes this path.
                adsPager.setVisibility(View.VISIBLE);
                adsLoadingView.setVisibility(View.GONE);
                adView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2019 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        }
    }

    @Override
    public void onBackPressed() {
        // Back always goes to the main scan screen rather than to whatever activity lies below the
        // menu.
        openMainScreen();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, since requestWindowFeature throws once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_menu);

        // Binding after setContentView assigns layoutAdsSmallBanner and the eight click listeners;
        // the purchase check below reads that field.
        ButterKnife.bind(this);

        applyStatusBarStyle();

        // With EXTRA_REMOVE_ALL_ADS true and VIP false, the banner container is hidden, no ad is
        // requested and adView stays null; with both false, a banner is requested and the promo
        // pager is filled.
        if (PrefsHelper.getInstance(this).getBoolean("EXTRA_UPGRADE_VIP_VERSION", false) ||
                PrefsHelper.getInstance(this).getBoolean("EXTRA_REMOVE_ALL_ADS", false)) {

            layoutAdsSmallBanner.setVisibility(View.GONE);
        } else {
            if (PrefsHelper.getInstance(this).getBoolean("EXTRA_UPGRADE_VIP_VERSION", false) ||
                    PrefsHelper.getInstance(this).getBoolean("EXTRA_REMOVE_ALL_ADS", false)) {
            } else {
                loadBannerAd();
                setupAdsPager();
            }
        }
        // Runs in both branches, so adsLoadingView is set even when the ad area is hidden.
        setupLoadingIndicator();
        loadClickAnimation();
    }

    @Override
    public void onDestroy() {
        // Null when onCreate skipped the ads.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The banner is paused before the activity's own pause and resumed after super.onResume,
        // so it stays idle while the screen is not in the foreground.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    public void onViewClicked(View view) {

        // Null only on paths that return; every case that breaks sets it.
        Intent intent = null;
        switch (view.getId()) {

            // Behaves like the system back: opens the scan screen and finishes.
            case R.id.img_back:
                openMainScreen();
                return;

            case R.id.img_iap:
                intent = new Intent(this, CrossNewActivity.class);
                break;

            case R.id.img_banner_vip:
                intent = new Intent(this, PurchasedActivity.class);
                break;

            // Builds the same feedback email as the help screen, shown through a chooser titled
            // with the subject plus a colon.
            case R.id.layout_bubble:
                String subject = getString(R.string.mail_subject);
                String content = getString(R.string.mail_content);

                Intent sendEmail = new Intent(Intent.ACTION_SEND);
                sendEmail.setType("text/email");
                sendEmail.putExtra(Intent.EXTRA_EMAIL, AppConstants.EMAIL);
                sendEmail.putExtra(Intent.EXTRA_SUBJECT, subject);
                sendEmail.putExtra(Intent.EXTRA_TEXT, content);

                intent = Intent.createChooser(sendEmail, subject + ":");
                break;

            // These three cases start their own activity inside helpers and return, so the shared
            // startActivity below never runs with a null intent.
            case R.id.layout_share_app:
                shareApp();
                return;

            case R.id.layout_check_update:
                openAppStore();
                return;

            case R.id.layout_history:
                openHistory();
                return;

            case R.id.layout_policy:
                // The policy page opens in whatever app handles the URL.
                String url = "https://privacy.example/2019/12/policy-qr-code-free-create-qr-code-code.html";
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                break;

            default:
                return;
        }
        startActivity(intent);
    }
}
