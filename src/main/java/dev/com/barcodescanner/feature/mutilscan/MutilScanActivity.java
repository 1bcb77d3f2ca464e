/*
 * Runs the multi-code camera scanner screen. onCreate binds the ad slot through ButterKnife, finds
 * the BarcodeCapture fragment, registers this activity as its BarcodeRetriever and sets it up for
 * multiple scans. On a first visit, as recorded in shared preferences, two timers slide an
 * instruction overlay in and later animate it away. Unless a VIP or remove-ads flag is stored, the
 * banner slot first holds a promo view, which is replaced by an adaptive banner once one loads.
 * Tapping the hide/show image stops scanning and opens ResultMutilActivity, back opens
 * ScanMainActivity, and onPause and onDestroy stop the capture fragment.
 */
package dev.com.barcodescanner.feature.mutilscan;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.SpriteFactory;
import com.github.ybq.android.spinkit.Style;
import com.github.ybq.android.spinkit.sprite.Sprite;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.samples.vision.barcodereader.BarcodeCapture;
import com.google.android.gms.samples.vision.barcodereader.BarcodeGraphic;
import com.google.android.gms.vision.barcode.Barcode;

import dev.com.barcodescanner.feature.main.activity.ScanMainActivity;
import dev.com.barcodescanner.feature.result.ResultActivity;
import dev.com.barcodescanner.feature.util.AdViewFactory;
import dev.com.barcodescanner.feature.util.PrefsHelper;
import dev.com.barcodescanner.feature.util.PromoAppList;
import dev.com.qrcodefastest.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import xyz.belvi.mobilevisionbarcodescanner.BarcodeRetriever;

public class MutilScanActivity extends AppCompatActivity
        implements BarcodeRetriever, View.OnClickListener {

    /**
     * Preference key whose stored false value means the instruction overlay has already been
     * shown; a missing key reads as true in showSupportOnce.
     */
    private final String EXTRA_SHOW_SUPPORT_MUTIL_SCANNER = "EXTRA_SHOW_SUPPORT_MUTIL_SCANNER";

    /**
     * Capture fragment found in initViews from R.id.barcode; onDestroy sets it to null after
     * scanning stops.
     */
    BarcodeCapture barcodeCapture;

    private ImageView imgHidenShow;
    private LinearLayout actionsLayout;
    private RelativeLayout intructionLayout;

    /**
     * Not private, so the generated MutilScanActivity_ViewBinding can assign it during
     * ButterKnife.bind; it is null before that call.
     */
    RelativeLayout layoutAdsSmallBanner;

    private SharedPreferences prefs;

    private AdView adView;
    private ProgressDialog progressDialog;

    private Disposable countdownSubscription;
    private CountDownTimer slideTimer;
    /**
     * Seconds left before the overlay hides. startInstructionTimer lowers it once per tick, so
     * from 6 the hide animation runs on the sixth tick, about six seconds after the start.
     */
    private int countdownSeconds = 6;
    private SpinKitView spinKitView;
    private SharedPreferences.Editor prefsEditor;

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent units, which the adaptive size call expects; for
        // example, 1080 px at density 2.75 gives 392.7, which the cast truncates to 392.
        int adWidth = (int) (widthPixels / density);

        // Get the ad size for that width and return it for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void startInstructionTimer() {
        // Observable.interval emits on a background scheduler, so observeOn moves each tick to the
        // main thread before it changes the counter or starts a view animation.
        countdownSubscription = Observable.interval(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        countdownSeconds--;
                        if (countdownSeconds == 0) {
                            Animation slide = AnimationUtils.loadAnimation(MutilScanActivity.this, R.anim.anim_hiden_intruction);
                            intructionLayout.startAnimation(slide);
                            // Called here once the hide animation has started, so no further
                            // ticks follow; onDestroy stops it if the screen closes first.
                            countdownSubscription.dispose();
                        }
                    }
                });
    }

    /**
     * The promo view fills the slot at once, so the slot shows something while the banner request
     * runs. MobileAds.initialize gets an empty callback, and loadBannerAd is called right after it
     * without waiting for that callback.
     */
    private void setupAds() {
        layoutAdsSmallBanner.addView(AdViewFactory.createView(this, PromoAppList.getRoomPro()));

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_small_screen_mutil_scanner));
        loadBannerAd();
    }

    private void loadAnimations() {
        Animation click = AnimationUtils.loadAnimation(this, R.anim.anim_click);
        Animation stop = AnimationUtils.loadAnimation(this, R.anim.anim_stop);
    }

    private void initViews() {
        // findFragmentById finds the fragment because setContentView has already inflated the
        // layout. setRetrieval sends the fragment's results to onRetrieved, onRetrievedMultiple
        // and the failure callbacks below.
        barcodeCapture = (BarcodeCapture) getSupportFragmentManager().findFragmentById(R.id.barcode);
        barcodeCapture.setRetrieval(this);

        imgHidenShow = (ImageView) findViewById(R.id.img_hident_show);
        actionsLayout = (LinearLayout) findViewById(R.id.actions);
        intructionLayout = (RelativeLayout) findViewById(R.id.layout_intruction);
    }

    /**
     * Needs adView to exist, so it is called only from setupAds, after the AdView and its unit id
     * are set.
     */
    private void loadBannerAd() {
        AdRequest.Builder builder = new AdRequest.Builder();

        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");

        AdRequest adRequest = builder.build();

        // The size is worked out on each call from the screen width in the current orientation.
        AdSize adSize = getAdSize();

        adView.setAdSize(adSize);

        // On failure, a fresh promo view goes back into the slot. The onAdLoaded override swaps in
        // adView and shows the slot.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

                layoutAdsSmallBanner.removeAllViews();

                layoutAdsSmallBanner.addView(AdViewFactory.createView(MutilScanActivity.this, PromoAppList.getRoomPro()));

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                layoutAdsSmallBanner.removeAllViews();

                layoutAdsSmallBanner.addView(adView);

                layoutAdsSmallBanner.setVisibility(View.VISIBLE);


            }
        });

        adView.loadAd(adRequest);
    }

    private void setupSpinKit() {
        spinKitView = (SpinKitView) findViewById(R.id.spin_kit_admob);
        // The sprite is taken from the library's Style enum by position, so which one appears
        // depends on that enum's declaration order.
        Sprite doubleBounce = SpriteFactory.create(Style.values()[9]);
        spinKitView.setIndeterminateDrawable(doubleBounce);
    }

    private void setupBarcodeCapture() {
        // The fragment is null when the layout has no R.id.barcode fragment, and then the scanner
        // is left unconfigured. Each setter returns the capture object, so one chained statement
        // turns multiple scan on, hides the flash control and shows text.
        if (barcodeCapture != null) {
            barcodeCapture.k(true)
                    .setSupportMultipleScan(true)
                    .n(true)
                    .o(true)
                    .setShowFlash(false)
                    .setBarcodeFormat(0)
                    .setCameraFacing(0)
                    .setShouldShowText(true);
            barcodeCapture.x0();
            barcodeCapture.p(true);
        }
    }

    private void setupStatusBar() {
        // setStatusBarColor exists only from API 21, and the colour takes effect only after
        // translucent status is cleared and the window is set to draw system bar backgrounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorItem));
        }
    }

    private void startSlideTimer() {
        // Runs for 1500 ms with a 1000 ms interval, and only onFinish does work: it reveals the
        // overlay with slide_right about 1.5 s after the start, well before the hide at about 6 s.
        slideTimer = new CountDownTimer(1500, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                intructionLayout.setVisibility(View.VISIBLE);
                Animation slide = AnimationUtils.loadAnimation(MutilScanActivity.this, R.anim.slide_right);
                intructionLayout.startAnimation(slide);
            }

        }.start();
    }

    /**
     * Scanning is stopped before the result screen starts. CLEAR_TOP closes any activities above
     * an existing ResultMutilActivity, and finish removes this screen from the back stack.
     */
    private void goToResultMutil() {
        barcodeCapture.stopScanning();
        Intent intent = new Intent(MutilScanActivity.this, ResultMutilActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void setClickListeners() {
        imgHidenShow.setOnClickListener(this);
        actionsLayout.setOnClickListener(this);
    }

    /**
     * The overlay appears only while the stored flag is true, which is also the value when the key
     * is absent. commit writes the false flag synchronously, so later calls exit early even if the
     * app stops right after this.
     */
    private void showSupportOnce() {
        boolean shouldShow = prefs.getBoolean(EXTRA_SHOW_SUPPORT_MUTIL_SCANNER, true);
        if (!shouldShow) {
            return;
        }
        startSlideTimer();
        startInstructionTimer();
        prefsEditor = prefs.edit();
        prefsEditor.putBoolean(EXTRA_SHOW_SUPPORT_MUTIL_SCANNER, false);
        prefsEditor.commit();
    }

    private void goToResult() {
        Intent intent = new Intent(MutilScanActivity.this, ResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * runOnUiThread makes sure the dialog is built on the main thread, whichever thread delivers
     * the result. The dialog shows the barcode's d field and has no buttons.
     */
    @Override
    public void onRetrieved(final Barcode barcode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(MutilScanActivity.this);
                builder.setTitle("Kết quả");
                builder.setMessage(barcode.d);
                builder.show();

            }
        });
    }

    @Override
    public void onRetrievedMultiple(final Barcode barcode,
            final List<BarcodeGraphic> list) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Builds a summary of the selected code and the other codes in frame; it is not shown.
                StringBuilder message = new StringBuilder(
                        "Code selected : " + barcode.d + "\n\n" + "other codes in frame " + "include : \n");
                // Numbering starts at 1, so with two other codes in frame the lines read "1. ..."
                // and "2. ...".
                for (int index = 0; index < list.size(); index++) {
                    Barcode other = list.get(index).getBarcode();
                    message.append((index + 1)).append(". ").append(other.d).append("\n");
                }

            }
        });
    }

    @Override
    public void onPermissionRequestDenied() {

    }

    @Override
    public void onRetrievedFailed(String s) {

    }

    /**
     * Back never returns to the previous screen. It always opens ScanMainActivity, clearing the
     * activities above it if it is already in the task, and then closes this screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(MutilScanActivity.this, ScanMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Chooses by view id: R.id.img_back opens the single-result ResultActivity,
     * R.id.img_hident_show opens the multi-scan results, and any other id does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                goToResult();
                break;
            case R.id.img_hident_show:
                goToResultMutil();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, because Android throws once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main_mutil_scan);
        // bind must come after setContentView, since the binding looks up R.id.layout_ads among
        // the inflated views; the ad branch at the end of onCreate uses the slot it assigns.
        ButterKnife.bind(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.saveing_loading_ad));
        progressDialog.setCancelable(false);

        prefs = getSharedPreferences("save_full_ads", Context.MODE_PRIVATE);

        loadAnimations();
        // initViews must run before setClickListeners and setupBarcodeCapture, which use the views
        // and fragment it assigns. showSupportOnce needs prefs, which is set above.
        initViews();
        setClickListeners();
        setupBarcodeCapture();
        setupStatusBar();
        showSupportOnce();

        setupSpinKit();

        // If either flag is true, the ad slot is removed from the layout and no ad SDK code runs.
        if (PrefsHelper.getInstance(this).getBoolean("EXTRA_UPGRADE_VIP_VERSION", false)
                || PrefsHelper.getInstance(this).getBoolean("EXTRA_REMOVE_ALL_ADS", false))
            layoutAdsSmallBanner.setVisibility(View.GONE);
        else if (PrefsHelper.getInstance(this).getBoolean("EXTRA_UPGRADE_VIP_VERSION", false)
                || PrefsHelper.getInstance(this).getBoolean("EXTRA_REMOVE_ALL_ADS", false)) {
        } else {
            setupAds();
        }
    }

    @Override
    protected void onDestroy() {
        // The banner and the first-visit overlay's timers stop with the screen.
        if (adView != null) {
            adView.destroy();
        }
        if (countdownSubscription != null) {
            countdownSubscription.dispose();
        }
        if (slideTimer != null) {
            slideTimer.cancel();
        }
        // The capture fragment is stopped before the field is cleared, because the field is null
        // from then on.
        barcodeCapture.w0();
        barcodeCapture.stopScanning();
        barcodeCapture = null;
        System.gc();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Scanning is stopped each time the screen leaves the foreground, before the superclass
        // pause runs.
        barcodeCapture.w0();
        barcodeCapture.stopScanning();
        barcodeCapture.O();
        super.onPause();
    }
}
