/*
 * Screen that lists the barcode images saved to storage, with sharing, delete-all and a link to
 * the generator. onCreate binds the views and starts a FileLoader that reports back through
 * onFilesLoaded. onFilesLoaded sorts the list, stores it and installs a new SavedAdapter, which
 * calls back into onShare or reloads through the same loader. Unless either of two preference
 * flags is set, the banner area shows an in-app promo first and swaps to a network ad once one
 * loads. savedItems stays null until the first load finishes.
 */
package dev.com.barcodescanner.feature.savedgenerate;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import dev.com.barcodescanner.data.room.model.HistoryRecord;
import dev.com.barcodescanner.feature.generateqr.GenerateActivity;
import dev.com.barcodescanner.feature.util.AdViewFactory;
import dev.com.barcodescanner.feature.util.PrefsHelper;
import dev.com.barcodescanner.feature.util.PromoAppList;
import dev.com.qrcodefastest.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class SavedGenerateActivity extends AppCompatActivity implements SavedFilesListener {
    RecyclerView recyclerViewGenerate;
    ImageView imgIap;
    RelativeLayout layoutAdsSmallBanner;
    LinearLayout layoutGenerator;

    /**
     * Replaced on every load; it is the same list object the current adapter shows.
     */
    private ArrayList<HistoryRecord> savedItems;
    private SavedAdapter adapter;
    private FileLoader fileLoader;
    private AdView adView;

    /**
     * Deletes the listed files only when the list is non-empty and reports whether it did, so the
     * dialog shows the success toast only when there was something to delete.
     */
    private boolean deleteAllIfAny() {
        boolean hasDeletedAny = false;
        if (hasItems()) {
            deleteAllFiles();
            hasDeletedAny = true;
        }
        return hasDeletedAny;
    }

    /**
     * The adaptive banner size expects a width in dp, so the pixel width is divided by density;
     * for example, 1080 px at density 2.625 gives 411.
     */
    private AdSize createAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void initAds() {
        // The promo fills the banner area at once while the network ad loads.
        layoutAdsSmallBanner.addView(AdViewFactory.createView(this, PromoAppList.getRoomPro()));


        // The initialization result is ignored; the ad request goes out without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_screen_saved_qr));
        loadAdView();
    }

    /**
     * The loader made here is also passed to every adapter, so deletes from a row reload through
     * this same listener.
     */
    private void setupList() {
        recyclerViewGenerate.setLayoutManager(new LinearLayoutManager(this));
        fileLoader = new FileLoader();
        fileLoader.setListener(this);
        fileLoader.loadFiles();
    }

    private void loadAdView() {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("YOUR_TEST_DEVICE_ID");
        AdRequest adRequest = builder.build();

        // The ad size and unit id must both be set on the AdView before loadAd is called.
        final AdSize adSize = createAdSize();
        adView.setAdSize(adSize);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Fall back to the in-app promo view
                layoutAdsSmallBanner.removeAllViews();
                layoutAdsSmallBanner.addView(AdViewFactory.createView(SavedGenerateActivity.this, PromoAppList.getRoomPro()));
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The network ad joins the layout only after it has loaded, replacing the promo.
                layoutAdsSmallBanner.removeAllViews();
                layoutAdsSmallBanner.addView(adView);
            }
        });
        adView.loadAd(adRequest);
    }


    private void applyStatusBarColor() {
        // Setting the status bar colour needs API 21; older devices keep the default.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorItem));
        }
    }

    private void showDeleteDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.delete));
        builder.setMessage(getString(R.string.ask_delete_all));
        final AlertDialog dialog;
        dialog = builder.create();
        builder.setNegativeButton(getString(R.string.dl_no), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(getString(R.string.dl_yes), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // Any exception while deleting or updating shows the failure toast instead of the
                // success one.
                try {
                    if (deleteAllIfAny()) {
                        // Reloading is asynchronous, so this still reads the old list; the empty
                        // state is updated again when onFilesLoaded arrives.
                        updateEmptyState();
                        Toast.makeText(SavedGenerateActivity.this, getString(R.string.delete_success), Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();
                } catch (Exception e) {
                    Toast.makeText(SavedGenerateActivity.this, getString(R.string.delete_fail), Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.show();
    }

    private void shareUri(Uri outputUri) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, outputUri);
        // Lets the receiving app read the content URI that onShare builds.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.setType("image/jpg");
        startActivity(shareIntent);

    }

    /**
     * Paths that no longer exist are skipped; any file still on disk reappears after the next
     * reload.
     */
    private void deleteSavedFile(String path) {
        File fdelete = new File(path);
        if (fdelete.exists()) {
            fdelete.delete();
        }
    }

    private void updateEmptyState() {
        // The generator prompt is shown only when the list is empty.
        layoutGenerator.setVisibility(savedItems.size() > 0 ? View.GONE : View.VISIBLE);
    }

    private boolean hasItems() {
        return savedItems.size() > 0;
    }

    /**
     * Deletes by walking the current list and then rescans the folder; the list is not edited in
     * place, so the screen changes only when onFilesLoaded runs.
     */
    private void deleteAllFiles() {
        for (HistoryRecord record : savedItems) {
            deleteSavedFile(record.getKey());
        }
        fileLoader.loadFiles();
    }

    @Override
    public void onFilesLoaded(ArrayList<HistoryRecord> files) {
        // Sorted on the main thread, newest first, before the list is stored and given to the
        // adapter.
        Collections.sort(files, new DateComparator());
        savedItems = files;
        updateEmptyState();
        // Each load builds a new adapter rather than notifying the old one; it gets this activity
        // as listener and the shared loader for row deletes.
        adapter = new SavedAdapter(this, files, this, fileLoader);
        recyclerViewGenerate.setAdapter(adapter);
    }

    @Override
    public void onShare(String path) {

        File requestFile = new File(path);
        Uri fileUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(this,
                    "dev.com.qrcodefastest.provider", requestFile);
        } else {
            fileUri = Uri.fromFile(requestFile.getAbsoluteFile());
        }
        shareUri(fileUri);
    }

    @Override
    public void onBackPressed() {
        // The caller gets RESULT_OK whether the user leaves by the system back button or the back
        // icon.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_saved_generate);
        // Binding must come after setContentView and before setupList, which uses the bound
        // RecyclerView.
        ButterKnife.bind(this);
        setupList();
        applyStatusBarColor();
        // Both flags default to false. The banner area is hidden if either is true, and the
        // else-if is the exact opposite, so initAds runs in every other case and adView is created
        // only then.
        if (PrefsHelper.getInstance(this).getBoolean("EXTRA_UPGRADE_VIP_VERSION", false) ||
                PrefsHelper.getInstance(this).getBoolean("EXTRA_REMOVE_ALL_ADS", false)) {
            layoutAdsSmallBanner.setVisibility(View.GONE);
        } else if (!PrefsHelper.getInstance(this).getBoolean("EXTRA_UPGRADE_VIP_VERSION", false) &&
                !PrefsHelper.getInstance(this).getBoolean("EXTRA_REMOVE_ALL_ADS", false)) {
            initAds();
        }
    }

    @Override
    protected void onDestroy() {
        // adView is null when the ad setup was skipped.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Back and generator clicks fall through to finish(). The delete-all icon returns early so the
     * screen stays open behind the dialog, and other ids do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                setResult(Activity.RESULT_OK);
                break;
            case R.id.img_iap:
                showDeleteDialog();
                return;
            case R.id.layout_generator:
                startActivity(new Intent(SavedGenerateActivity.this, GenerateActivity.class));
                break;
            default:
                return;
        }
        finish();
    }
}
