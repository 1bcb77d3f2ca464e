/*
 * Runs the startup screen, then hands off to ScanMainActivity. When either the VIP or the
 * remove-ads preference is set, it leaves right away. Otherwise it loads an interstitial ad,
 * advances a progress bar every 100 ms and runs a one-second countdown, and the countdown shows
 * the ad, leaves on ad failure, or leaves on timeout. adResult is written by the ad listener and
 * read by the countdown, and isInForeground, kept by onResume and onStop, gates every ad show and
 * every navigation. After the ad is shown, its close callback does the leaving.
 */
package dev.com.barcodescanner.feature.splash;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import dev.com.barcodescanner.feature.main.activity.ScanMainActivity;
import dev.com.barcodescanner.feature.util.PrefsHelper;
import dev.com.qrcodefastest.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends AppCompatActivity {

    /**
     * Bound to the progress_next_circle ProgressBar despite the field's name.
     */
    ProgressBar seekBar;
    TextView txtSplash;
    TextView txtFeature;
    LinearLayout layoutProgress;

    private Disposable timerDisposable;
    private Disposable progressDisposable;
    /**
     * Grows by one on each 100 ms tick and is never reset; ProgressBar clamps values past its
     * maximum.
     */
    private int progressCount;
    /**
     * Tick values 0 through 8 wait on the ad, and the first tick above 8 in the foreground leaves.
     * That gives nine tick intervals of waiting.
     */
    private int maxCountdownSeconds = 8;
    private InterstitialAd interstitialAd;
    // -1 while the ad is pending, 0 when it failed to load, 1 when it is ready to show
    private int adResult = -1;
    /**
     * Stays true until the countdown shows the ad or decides to leave; while it is true, back
     * presses are ignored.
     */
    private boolean isWaiting = true;
    /**
     * Starts false and becomes true in onResume, so nothing navigates before the screen has first
     * resumed.
     */
    private boolean isInForeground;

    private void setupProgressBar() {
        seekBar.getIndeterminateDrawable().setColorFilter(Color.GRAY, android.graphics.PorterDuff.Mode.SRC_IN);
        seekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
        // observeOn moves each tick to the main thread, which is required for setProgress, and the
        // empty error consumer keeps RxJava from raising an unhandled-error exception.
        progressDisposable = Observable.interval(100L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(tick -> {
                    progressCount = progressCount + 1;
                    seekBar.setProgress(progressCount);
                }, e -> {

                });
    }

    /**
     * A missing flag counts as a first install, and in that case the counters and reward flags are
     * seeded before the flag is written as false.
     */
    private void setupFirstInstall() {
        boolean isFirstInstall = PrefsHelper.getInstance(this).getBoolean("PRE_FIRST_INSTALL", true);
        if (isFirstInstall) {
            PrefsHelper.getInstance(this).putInt2("EXTRA_USE_FEATURE_GENERATE", 0);
            PrefsHelper.getInstance(this).putBoolean2("EXTRA_EARN_REWARD", true);
            PrefsHelper.getInstance(this).putInt2("EXTRA_USE_FEATURE_MULTIPLE", 0);
            PrefsHelper.getInstance(this).putBoolean2("EXTRA_EARN_REWARD_MULTIPLE", true);
            PrefsHelper.getInstance(this).putBoolean2("PRE_FIRST_INSTALL", false);
        }
    }

    /**
     * Called from the no-ads post, the countdown, the ad close callback and the back key; it stops
     * both timers whether or not it navigates.
     */
    private void goToMainIfReady() {
        // Both disposables are null on the no-ads path, because no timer was ever started there.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        if (progressDisposable != null) {
            progressDisposable.dispose();
        }
        if (isInForeground) {
            Intent goToMainActivity = new Intent(this, ScanMainActivity.class);
            startActivity(goToMainActivity);
            finish();
        }
    }

    /**
     * interval emits 0, 1, 2 and so on, one value per second. For example, when the ad loads at
     * 3.5 s, the tick with value 3 arrives at 4 s, sees adResult 1 and shows the ad.
     */
    private void startCountdown() {
        timerDisposable = Observable.interval(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(timer -> {
                    if (timer <= maxCountdownSeconds) {
                        long timeRemaining = maxCountdownSeconds - timer;
                        // A ready ad is shown only in the foreground; in the background the ticks
                        // keep coming until the user returns or the countdown runs out.
                        if (adResult == 1) {
                            if (isInForeground) {
                                interstitialAd.show();
                                layoutProgress.setVisibility(View.GONE);
                                isWaiting = false;
                                // Stopping the countdown here keeps it from showing the ad again;
                                // leaving is then left to onAdClosed.
                                disposeTimers();
                            }
                        } else if (adResult == 0) {
                            if (isInForeground) {
                                isWaiting = false;
                                disposeTimers();
                                goToMainIfReady();
                            }
                        }
                    } else if (isInForeground) {
                        // The timeout path leaves even if the ad is still pending. In the
                        // background it waits, so the first tick after the return leaves.
                        isWaiting = false;
                        disposeTimers();
                        goToMainIfReady();
                    }
                });
    }

    /**
     * Does the same as the first half of goToMainIfReady, but without navigating.
     */
    private void disposeTimers() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        if (progressDisposable != null) {
            progressDisposable.dispose();
        }
    }

    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.full_screen_splash));
        // The listener is set before requestAd calls loadAd, so no load outcome can arrive
        // unobserved.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                goToMainIfReady();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // A failure is recorded even in the background, and the next foreground tick then
                // leaves.
                adResult = 0;
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (interstitialAd.isLoaded()) {
                    // An ad that loads while the screen is in the background leaves adResult at
                    // -1, so the countdown falls through to its timeout branch.
                    if (isInForeground) {
                        adResult = 1;
                    }
                }
            }
        });
    }

    private void requestAd() {
        // The field is null only if loadInterstitialAd has not run; onCreate calls it first.
        if (interstitialAd != null) {
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addTestDevice("YOUR_TEST_DEVICE_ID");
            AdRequest adRequest = builder.build();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * The superclass is not called, so back never closes the splash by itself: it is ignored while
     * waiting and goes to the main screen afterwards.
     */
    @Override
    public void onBackPressed() {
        if (!isWaiting) {
            goToMainIfReady();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // The second condition is the exact negation of the first, so one and only one branch
        // runs.
        if (PrefsHelper.getInstance(this).getBoolean("EXTRA_UPGRADE_VIP_VERSION", false)
                || PrefsHelper.getInstance(this).getBoolean("EXTRA_REMOVE_ALL_ADS", false)) {
            // Posted so that it runs after onResume, once the screen is in the foreground.
            getWindow().getDecorView().post(this::goToMainIfReady);
        } else if (!PrefsHelper.getInstance(this).getBoolean("EXTRA_UPGRADE_VIP_VERSION", false)
                && !PrefsHelper.getInstance(this).getBoolean("EXTRA_REMOVE_ALL_ADS", false)) {
            loadInterstitialAd();
            requestAd();
            setupProgressBar();
            startCountdown();
        }
        // Runs on both paths, after the ad decision has been scheduled.
        setupFirstInstall();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isInForeground = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The flag is cleared in onStop rather than onPause, so a screen that is paused but still
        // visible still counts as in the foreground.
        isInForeground = false;
    }
}
