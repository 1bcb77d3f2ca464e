/*
 * Runs the app's home scanning screen: a live camera preview decodes codes, and each decoded text
 * goes to the result screen, which replaces this one. The lifecycle drives the camera. onCreate
 * binds views and asks for camera access, onResume restarts the scanner and re-reads the stored
 * upgrade and ad flags, and onPause stops the camera. Taps on the bound views arrive in
 * onViewClicked and open other screens, some only after a storage permission request whose code is
 * matched in onRequestPermissionsResult. Numeric request codes link each startActivityForResult
 * call to onActivityResult, where the rate and share prompts are counted.
 */
package dev.com.barcodescanner.feature.main.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.zxing.Result;

import com.blikoon.qrcodescanner.QrCodeActivity;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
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
import com.google.firebase.analytics.FirebaseAnalytics;

import dev.com.barcodescanner.share.ShareDialog;
import dev.com.barcodescanner.feature.crossnew.CrossNewActivity;
import dev.com.barcodescanner.feature.generateqr.GenerateActivity;
import dev.com.barcodescanner.feature.history.HistoryActivity;
import dev.com.barcodescanner.feature.main.activity.help.HelpActivity;
import dev.com.barcodescanner.feature.menu.MenuActivity;
import dev.com.barcodescanner.feature.mutilscan.MutilScanActivity;
import dev.com.barcodescanner.feature.purchased.PurchasedActivity;
import dev.com.barcodescanner.feature.result.ResultActivity;
import dev.com.barcodescanner.feature.savedgenerate.SavedGenerateActivity;
import dev.com.barcodescanner.feature.util.AdViewFactory;
import dev.com.barcodescanner.feature.util.PrefsHelper;
import dev.com.barcodescanner.feature.util.PromoAppList;
import dev.com.barcodescanner.feature.util.RateDialog;
import dev.com.qrcodefastest.R;

import io.fabric.sdk.android.Fabric;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Acts as its own click listener for the flash and menu buttons and as the ZXing result handler,
 * so handleResult is called once startScanning has registered it.
 */
public class ScanMainActivity extends AppCompatActivity implements View.OnClickListener, ZXingScannerView.ResultHandler {

    /**
     * Camera preview that decodes frames. bindViews takes it from the layout, and initScanner
     * builds a new one as the whole content only when that lookup returned null.
     */
    private ZXingScannerView scannerView;
    private ImageView flashButton;
    private ImageView menuButton;

    private Animation clickAnimation;

    /**
     * Holds the torch state the next flash tap will apply, not the current one. It starts true, so
     * the first tap turns the torch on and flips this to false.
     */
    private boolean flashOn = true;
    /**
     * Set once the camera has been asked for, so a resume after the prompt does not ask again; a
     * denial is answered in onRequestPermissionsResult.
     */
    private boolean cameraRequested;
    private FirebaseAnalytics analytics;
    private AdView adView;
    private SpinKitView spinKitView;
    private ProgressDialog loadingDialog;
    private Animation alphaAnimation;
    /**
     * These package-visible fields are assigned by ScanMainActivity_ViewBinding during
     * ButterKnife.bind in onCreate, so they are null before that call.
     */
    ImageView imgAdsCross;
    RelativeLayout layoutAdsSmallBanner;
    ImageView imgSavedQr;
    RelativeLayout layoutGiftPro;
    ImageView imgGiftPro;
    ImageView imgKeyMutil;
    ImageView imgKeyCreateQr;
    TextView txtInstruction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which follows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_scan_main);
        // Must follow setContentView, because the binding looks up views in the inflated layout,
        // and must precede the animation of imgKeyCreateQr just below, which uses a bound field.
        ButterKnife.bind(this);
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.loading_ad));
        loadingDialog.setCancelable(false);
        analytics = FirebaseAnalytics.getInstance(this);
        alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_alpha);
        imgKeyCreateQr.startAnimation(alphaAnimation);
        getSharedPreferences("save_full_ads", MODE_PRIVATE);
        initAnalytics();
        readScreenMetrics();
        loadAnimations();
        bindViews();
        setClickListeners();
        // Sets cameraRequested when it asks, so the onResume that runs while the prompt is open
        // does not ask a second time.
        checkCameraPermission();
        setTransparentStatusBar();
        initSpinKit();
        // Glide decodes the raw GIF resource and plays it in the gift image.
        RequestBuilder<GifDrawable> gifRequest = Glide.with(this).asGif();
        gifRequest.load(R.raw.ic_gift_pro);
        gifRequest.into(imgGiftPro);
        updateInstructionVisibility();
        // Acts only when the launching intent carries the rate marker extra.
        checkRateFromResult();
    }

    private void initAnalytics() {
        FirebaseAnalytics.getInstance(this);
        initCrashlytics();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a change to the stored flags made while another screen was open
        // shows up on return.
        updateAdsVisibility();
        if (PrefsHelper.getInstance(this).getBoolean("EXTRA_UPGRADE_VIP_VERSION", false)) {
            imgKeyMutil.setVisibility(View.GONE);
            imgKeyCreateQr.clearAnimation();
            imgKeyCreateQr.setVisibility(View.GONE);
        }
        // Restarts the camera that onPause stopped.
        initScanner();
    }

    /**
     * Either stored flag hides the banner area and the cross-promo icon, and with neither set a
     * banner load starts. The gift entry is hidden only by the upgrade flag, so removing ads alone
     * keeps it visible.
     */
    private void updateAdsVisibility() {
        if (PrefsHelper.getInstance(this).getBoolean("EXTRA_UPGRADE_VIP_VERSION", false) || PrefsHelper.getInstance(this).getBoolean("EXTRA_REMOVE_ALL_ADS", false)) {
            layoutAdsSmallBanner.setVisibility(View.GONE);
            imgAdsCross.setVisibility(View.GONE);
        } else {
            if (!PrefsHelper.getInstance(this).getBoolean("EXTRA_UPGRADE_VIP_VERSION", false) && !PrefsHelper.getInstance(this).getBoolean("EXTRA_REMOVE_ALL_ADS", false)) {
                loadBannerAd();
            }
        }
        if (PrefsHelper.getInstance(this).getBoolean("EXTRA_UPGRADE_VIP_VERSION", false)) {
            layoutGiftPro.setVisibility(View.GONE);
        }
    }

    private void updateInstructionVisibility() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        // Shows the instruction text only on displays taller than 1024 pixels. A 1920-pixel-high
        // screen shows it, while an 800-pixel one hides it.
        if (screenHeight > 1024) {
            txtInstruction.setVisibility(View.VISIBLE);
        } else {
            txtInstruction.setVisibility(View.GONE);
        }
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void checkCameraPermission() {
        // Below API 23 the camera permission is granted at install, so only newer versions prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!hasCameraPermission()) {
                requestCameraPermission();
            }
        }
    }

    /**
     * Until a good rating has been stored, each call counts toward the rate dialog, and afterwards
     * the count goes to the share dialog instead. The dialog shows on every second call. A stored
     * 0 becomes 1 and is saved, then the next call computes 1 + 1 = 2, shows the dialog and resets
     * the stored count to 0.
     */
    private void handleRateAndShareCounters() {
        boolean star_good = PrefsHelper.getInstance(this).getBoolean("RATE_GOOD_EXCELLENT", false);
        int maxCountRate = PrefsHelper.getInstance(this).getInt("KEY_MAX_COUNT_RATE", 0);
        int maxCountShare = PrefsHelper.getInstance(this).getInt("KEY_MAX_SHARE_FRIENDS", 0);
        int countRate = maxCountRate + 1;
        int countShare = maxCountShare + 1;
        if (!star_good) {
            if (countRate >= 2) {
                RateDialog.show(this);
                PrefsHelper.getInstance(this).putInt2("KEY_MAX_COUNT_RATE", 0);
            } else {
                PrefsHelper.getInstance(this).putInt2("KEY_MAX_COUNT_RATE", countRate);
            }
        } else {
            if (countShare >= 2) {
                ShareDialog.showShareDialog(this);
                PrefsHelper.getInstance(this).putInt2("KEY_MAX_SHARE_FRIENDS", 0);
            } else {
                PrefsHelper.getInstance(this).putInt2("KEY_MAX_SHARE_FRIENDS", countShare);
            }
        }
    }

    private void openGenerate() {
        startActivity(new Intent(this, GenerateActivity.class));
    }

    private void openHistory() {
        Intent history = new Intent(this, HistoryActivity.class);
        // CLEAR_TOP reuses a history screen already in the task by closing the activities above
        // it, instead of stacking a second copy.
        history.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(history);
    }

    private void openMultiScan() {
        Intent intent = new Intent(this, MutilScanActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Finishing here means that pressing back in multi-scan does not return to this screen.
        finish();
    }

    /**
     * Converts the display width from pixels to dp for the adaptive banner. For example, 1080
     * pixels at density 2.75 gives 392.7, which the cast truncates to 392 dp.
     */
    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Ad size for the screen width in dp.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void checkRateFromResult() {
        String value = getIntent().getStringExtra("EXTRA_RATE_FROM_RESULT");
        // The extra must equal the marker exactly, and a missing extra is null and skipped, so
        // only a launch that carries it counts toward the prompts.
        if (value != null && value.equals("VALUE_RATE_FROM_RESULT")) {
            handleRateAndShareCounters();
        }
    }

    private void readScreenMetrics() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        int screenWidth = displayMetrics.widthPixels;
    }


    /**
     * Puts a promo view in the banner slot at once, so the slot is filled while the ad loads. The
     * listener set in loadBannerAdRequest later swaps it for the loaded ad, or rebuilds the promo
     * if loading fails.
     */
    private void loadBannerAd() {
        layoutAdsSmallBanner.addView(
                AdViewFactory.createView(this, PromoAppList.getRoomPro())
        );
        // The ad load below does not wait for this callback, whose body is empty.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {

            }
        });
        adView = new AdView(this);
        // The ad unit id has to be set before loadBannerAdRequest issues the request.
        adView.setAdUnitId(getString(R.string.banner_screen_main));
        loadBannerAdRequest();
    }


    private void bindViews() {
        scannerView = findViewById(R.id.scannerView);
        flashButton = findViewById(R.id.img_flash);
        menuButton = findViewById(R.id.img_menu);
    }

    private void loadAnimations() {
        clickAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_click);
        Animation scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_scale);
    }

    private void loadBannerAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest request = builder.build();
        AdSize adSize = computeAdSize();

        // The size must be set before loadAd; it is the adaptive width from computeAdSize.
        adView.setAdSize(adSize);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Clears the slot, the placeholder promo included, before adding a fresh promo, so
                // only one view remains.
                layoutAdsSmallBanner.removeAllViews();
                layoutAdsSmallBanner.addView(
                        AdViewFactory.createView(ScanMainActivity.this, PromoAppList.getRoomPro())
                );
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The ad view joins the slot only after it has loaded, replacing the placeholder
                // promo.
                layoutAdsSmallBanner.removeAllViews();
                layoutAdsSmallBanner.addView(adView);
                layoutAdsSmallBanner.setVisibility(View.VISIBLE);
            }
        });
        adView.loadAd(request);
    }

    private void initSpinKit() {
        spinKitView = findViewById(R.id.spin_kit);
        int styleIndex = 9;
        // Takes the tenth Style constant in declaration order, so reordering that enum changes the
        // spinner shape.
        Style style = Style.values()[styleIndex];
        Sprite drawable = SpriteFactory.create(style);
        spinKitView.setIndeterminateDrawable(drawable);
    }

    private void initScanner() {
        // Without permission on API 23+, this returns before startScanning, asking for it only if
        // it has not been asked yet. The scanner starts on a later resume after it is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasCameraPermission()) {
                // bindViews normally supplies the preview from the layout. Only when that lookup
                // found nothing is a bare scanner view built and made the whole content, which
                // drops the rest of the layout.
                if (scannerView == null) {
                    scannerView = new ZXingScannerView(this);
                    setContentView(scannerView);
                }
            } else {
                if (!cameraRequested) {
                    requestCameraPermission();
                }
                return;
            }
        } else {
            if (scannerView == null) {
                scannerView = new ZXingScannerView(this);
                setContentView(scannerView);
            }
        }
        startScanning();
    }

    private void requestCameraPermission() {
        // The flag is set before asking, so initScanner, running on the resume that follows the
        // prompt, does not ask again. Request code 1 is matched in onRequestPermissionsResult.
        cameraRequested = true;
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
    }

    private void startScanning() {
        scannerView.setAutoFocus(true);
        // Registering the handler before startCamera makes every decoded frame arrive in
        // handleResult.
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    private void setTransparentStatusBar() {
        // Status bar colouring needs API 21. setStatusBarColor only takes effect while the window
        // draws system bar backgrounds and the translucent status flag is clear, hence the two
        // flag changes first.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorItem));
        }
    }

    private void openVip() {
        startActivity(new Intent(this, PurchasedActivity.class));
    }

    private void initCrashlytics() {
        Crashlytics.Builder factory = new Crashlytics.Builder();
        CrashlyticsCore.Builder coreBuilder = new CrashlyticsCore.Builder();
        // Leaves the Crashlytics core explicitly enabled before Fabric starts with this kit.
        coreBuilder.disabled(false);
        factory.core(coreBuilder.build());
        Fabric.with(this, factory.build());
    }

    private void showDialog(String message, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        // The positive button runs the given listener, and the negative button has no listener, so
        // it only dismisses the dialog.
        builder.setPositiveButton(R.string.comfirm_ok, listener);
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.create().show();

    }

    private void openResult(String text) {
        Intent intent = new Intent(this, ResultActivity.class);
        // The text may be null when the gallery scanner returned no string extra.
        intent.putExtra("EXTRA_QRCODE", text);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Finishing with NEW_TASK means a scan ends this screen, and the camera is released
        // through onPause and onDestroy.
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 108 is the saved-codes screen, and an OK result there counts toward the rate or
        // share prompt.
        if (requestCode == 108) {
            if (resultCode == RESULT_OK) {
                handleRateAndShareCounters();
            }
        }
        switch (resultCode) {
            // -1 is the value of RESULT_OK. Request 101 is the gallery scanner, whose decoded text
            // goes to the result screen.
            case -1:
                switch (requestCode) {
                    case (101):
                        // With no intent there is nothing to read, and the return skips the rest
                        // of the method.
                        if (data == null) return;
                        //Getting the passed result
                        String result = data.getStringExtra("com.blikoon.qrcodescanner.got_qr_scan_relult");
                        openResult(result);
                        break;
                }
                break;
            default:
                // Any other result code, whatever the request, lands here, and a dialog appears
                // only when the data carries the decoding-error extra.
                if (data == null) return;
                String error = data.getStringExtra("com.blikoon.qrcodescanner.error_decoding_image");
                if (error != null) {
                    AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                    alertDialog.setTitle(getString(R.string.bl_title_scan));
                    alertDialog.setMessage(getString(R.string.lb_content_scan));
                    alertDialog.setIcon(R.drawable.ic_error);
                    alertDialog.setCanceledOnTouchOutside(false);
                    // -3 is the neutral button slot.
                    alertDialog.setButton(-3, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.show();

                }
                break;
        }
    }


    private void setClickListeners() {
        flashButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_flash:
                analytics.logEvent("EVENT_CLICK_FLASH_MAIN", new Bundle());
                flashButton.startAnimation(clickAnimation);
                // Applies the stored state, then flips it for the next tap. The icon set in each
                // branch matches the state just applied, so true turns the torch on and shows
                // ic_flash_on.
                boolean flash = this.flashOn;
                scannerView.setFlash(flash);
                if (flash) {
                    flashOn = false;
                    flashButton.setImageResource(R.drawable.ic_flash_on);
                } else {
                    flashOn = true;
                    flashButton.setImageResource(R.drawable.ic_flash_off);
                }
                break;

            case R.id.img_menu:
                analytics.logEvent("EVENT_CLICK_MENU_MAIN", new Bundle());
                startActivity(new Intent(ScanMainActivity.this, MenuActivity.class));
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Hides the spinner and releases the camera before the activity is torn down.
        spinKitView.setVisibility(View.GONE);
        scannerView.stopCameraPreview();
        scannerView.stopCamera();
        super.onDestroy();
    }

    @Override
    public void handleResult(Result rawResult) {
        // ZXing calls this with the decoded frame, and only its text is forwarded.
        openResult(rawResult.getText());
    }

    @Override
    protected void onPause() {
        // Releases the camera whenever the screen leaves the foreground, and onResume starts it
        // again through initScanner.
        scannerView.stopCameraPreview();
        scannerView.stopCamera();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 is the camera request, 100 is the storage grant for gallery scanning and 1010 is
        // the storage grant for the saved-codes screen. The two storage codes continue to the
        // screen they were guarding, using request codes 101 and 108. An empty grantResults array,
        // as when the prompt is interrupted, counts as no answer for code 1 and as a denial for
        // the others.
        if (requestCode == 1) {
            if (grantResults.length > 0) {
                boolean cameraAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (!cameraAccepted) {
                    Toast.makeText(getApplicationContext(), getString(R.string.permission_denied), Toast.LENGTH_LONG).show();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // While the system still allows a rationale, a dialog offers to ask again.
                        // After a permanent denial this returns false, and only the toast appears.
                        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                            showDialog(getString(R.string.allow_permission), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
                                    }
                                }
                            });
                            return;
                        }
                    }
                }
            }
        } else if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(new Intent(ScanMainActivity.this, QrCodeActivity.class), 101);
            } else {
                Toast.makeText(this, getString(R.string.permission_denined), Toast.LENGTH_SHORT).show();
            }

        } else if (requestCode == 1010) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult((new Intent(ScanMainActivity.this, SavedGenerateActivity.class)), 108);
            } else {
                Toast.makeText(this, getString(R.string.permission_denined), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * The ButterKnife binding calls this for each tapped view. Image and text pairs share a case
     * so both open the same screen, and each event is logged to analytics before navigating.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_ads_cross:
                startActivity(new Intent(this, CrossNewActivity.class));
                break;
            case R.id.img_help:
                analytics.logEvent("scr_main_click_help", new Bundle());
                startActivity(new Intent(this, HelpActivity.class));
                break;
            case R.id.img_saved_qr:
            case R.id.txt_saved_qr:
                analytics.logEvent("scr_main_click_saved_qr", new Bundle());
                openSavedQr();
                break;
            case R.id.layout_gift_pro:
                analytics.logEvent("scr_main_click_vip_pro", new Bundle());
                openVip();
                break;
            case R.id.img_history:
            case R.id.txt_history:
                analytics.logEvent("EVENT_CLICK_HISTORY_MAIN", new Bundle());
                openHistory();
                break;
            case R.id.img_multil_scanner:
            case R.id.txt_multil_scanner:
                analytics.logEvent("scr_main_click_multi_scanner", new Bundle());
                openMultiScan();
                break;
            case R.id.img_scanner_picture:
            case R.id.txt_scanner_picture:
                analytics.logEvent("EVENT_CLICK_SCANNER_GALLERY_MAIN", new Bundle());
                scanFromGallery();
                break;
            case R.id.img_generate:
            case R.id.txt_generator:
                analytics.logEvent("scr_main_click_create_qr", new Bundle());
                openGenerate();
                break;
            default:
                break;
        }
    }

    /**
     * Needs storage write access first. Without it, the request goes out with code 100, and
     * onRequestPermissionsResult opens the gallery scanner once access is granted. Either path
     * starts that scanner with request code 101, so onActivityResult can route its result.
     */
    public void scanFromGallery() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    100);
        } else {
            startActivityForResult(new Intent(ScanMainActivity.this, QrCodeActivity.class), 101);
        }
    }

    /**
     * Works like scanFromGallery but with permission code 1010 and request code 108. An OK result
     * from the saved-codes screen later counts toward the rate or share prompt.
     */
    public void openSavedQr() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1010);
        } else {
            startActivityForResult((new Intent(ScanMainActivity.this, SavedGenerateActivity.class)), 108);
        }
    }
}
