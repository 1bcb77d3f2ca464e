/*
 * Lets the user place the QR image held in BitmapConstants.placeholderBitmap on a chosen frame or
 * gallery picture, save the flattened result as a PNG, and then move to the share screen. onCreate
 * builds the choice list, binds the horizontal picker and, once llPip has been laid out, selects
 * position 0. Each pick loads a frame bitmap and its QR box off the UI thread and posts them back
 * to showDefaultFrame, which rebuilds the background layer and the single QR sticker. Saving
 * checks write permission, draws the layers in the same order as on screen through
 * createBitmapFromView, and writes the file. After one second it shows a preloaded interstitial or
 * opens ShareActivity directly, and a save counter in PrefsHelper decides, on the next opening of
 * the screen, whether an interstitial is prepared at all.
 */
package dev.com.barcodescanner.feature.editqrcode;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import dev.com.barcodescanner.constants.BitmapConstants;
import dev.com.barcodescanner.feature.editqrcode.sticker.BackgroundView;
import dev.com.barcodescanner.feature.editqrcode.sticker.StickerView;
import dev.com.barcodescanner.feature.share.ShareActivity;
import dev.com.barcodescanner.feature.util.FilePathUtil;
import dev.com.barcodescanner.feature.util.ImageMatrixUtils;
import dev.com.barcodescanner.feature.util.ImageRotationHelper;
import dev.com.barcodescanner.feature.util.PrefsHelper;
import dev.com.qrcodefastest.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditQrcodeActivity extends AppCompatActivity {

    private ProgressDialog dialog;
    private InterstitialAd mInterstitialAd;
    private boolean isVisible;
    private BackgroundView backgroundView;
    /**
     * Prefix of the saved file name, taken from the "message" extra; it stays empty when the
     * intent has no extras.
     */
    String frameName = "";
    RelativeLayout llPip, llContainer;
    /**
     * Picker entries: the two sentinels "none" and "gallery" at positions 0 and 1, then every name
     * listed under the assets folder qr/template.
     */
    List<String> files;
    ProgressBar progress;

    /**
     * Absolute path of the last PNG named by saveBitmap; it is passed to ShareActivity as the
     * DUC_IMAGE extra.
     */
    private String pathToFile = "";
    QrTemplateAdapter.OnTemplateClickListener onItemClickListener;
    RecyclerView reQR;
    TextView btnSave;
    ImageButton btnBack;
    QrTemplateAdapter adapter;
    /**
     * Current layer under or over the QR sticker: a frame asset, the QR placeholder itself, or a
     * gallery picture. Its size sets the size of the saved image.
     */
    Bitmap inputBitmap;

    /**
     * Size of llPip, read once in the first global layout; the background's fit matrix is computed
     * against it, so no frame is shown before it is known.
     */
    int inputImageWidth, inputImageHeight;
    /**
     * QR placement box in inputBitmap pixels, taken from the frame's JSON or covering the whole
     * placeholder for the other choices.
     */
    RectF qrCodeBox;

    StickerView.EditModeListener editModeListener;

    /**
     * True when the frame or picture layer is drawn after the sticker in the saved image. It is
     * set as the inverse of showOnTop, so the output matches the on-screen z-order.
     */
    boolean isInputImageOnTop = false;

    /**
     * Picker position last tapped; -1 until the first pick, which selectBg1 makes position 0.
     */
    private int idx = -1;

    /**
     * Raised only by onAdLoaded while the screen is visible, and cleared on load failure or once
     * read. finishIfInterstitialFailedInit uses it to choose between the ad and the share screen.
     */
    private boolean waitForAd;

    private FirebaseAnalytics myFirebaseInstance;
    private void initBgView() {
        backgroundView = new BackgroundView(this);
    }

    /**
     * The adapter receives the same list object as files, so positions passed to the listener
     * index into files directly.
     */
    private void initRecyclerViewFrame() {
        adapter = new QrTemplateAdapter(files);
        adapter.setClickListener(onItemClickListener);
        reQR.setLayoutManager(new LinearLayoutManager(EditQrcodeActivity.this, LinearLayoutManager.HORIZONTAL, false));
        reQR.setAdapter(adapter);
    }

    /**
     * Flattens the layers into a bitmap sized like inputBitmap. The background is drawn first
     * unless isInputImageOnTop, in which case it is drawn last and covers the stickers except
     * where it is transparent. Each StickerView child gets applyInverseRoot and is then drawn
     * through its own canvas matrix, which is reset to null so the next draw starts untransformed.
     */
    private Bitmap createBitmapFromView() {
        Bitmap merged = Bitmap.createBitmap(inputBitmap.getWidth(), inputBitmap.getHeight(), inputBitmap.getConfig());
        Canvas canvas = new Canvas(merged);
        if (!isInputImageOnTop) {
            canvas.drawBitmap(inputBitmap, 0, 0, null);
        }
        for (int i = 0; i < llContainer.getChildCount(); i++) {
            View child = llContainer.getChildAt(i);
            if (child instanceof StickerView) {
                StickerView childView = (StickerView) child;
                childView.applyInverseRoot();
                Bitmap preview = childView.getStickerBitmap();
                canvas.setMatrix(childView.getCanvasMatrix());
                canvas.drawBitmap(preview, 0, 0, null);
                canvas.setMatrix(null);
            }
        }
        if (isInputImageOnTop) {
            canvas.drawBitmap(inputBitmap, 0, 0, null);
        }
        return merged;
    }

    /**
     * Waits 1000 ms, then restores the save button and hides the spinner. The ad path needs both
     * waitForAd and isVisible, and onAdClosed then opens the share screen. Otherwise the dialog is
     * dismissed and the share screen opens at once, so a save goes on without an ad.
     */
    private void finishIfInterstitialFailedInit() {

        new Handler().postDelayed(() -> {
            progress.setVisibility(View.INVISIBLE);
            btnSave.setVisibility(View.VISIBLE);
            if (waitForAd && isVisible) {
                waitForAd = false;
                dialog.dismiss();
                mInterstitialAd.show();
            } else {
                dialog.dismiss();
                waitForAd = false;
                openShareScreen();
            }
        }, 1000);
    }

    /**
     * Sends the saved path under DUC_IMAGE with request code 200, the code onActivityResult
     * checks, and then finishes this activity.
     */
    private void openShareScreen() {
        Intent intent = new Intent(EditQrcodeActivity.this, ShareActivity.class);
        intent.putExtra("DUC_IMAGE", pathToFile);
        startActivityForResult(intent, 200);
        finish();
    }

    private void setupClickListeners() {
        // Each tap raises KEY_SHOW_FULL_AD_EDIT_QR before saving. onCreate prepares an
        // interstitial only when the count is at least 1, and the count returns to 0 when an ad is
        // closed. Example: the count is 0 on a first visit, so no ad; after one save it is 1, so
        // the next visit loads an ad.
        btnSave.setOnClickListener(v -> {
            int adCounter = PrefsHelper.getInstance(this).getInt("KEY_SHOW_FULL_AD_EDIT_QR", 0);
            adCounter++;
            PrefsHelper.getInstance(this).putInt2("KEY_SHOW_FULL_AD_EDIT_QR", adCounter);
            dialog.show();
            saveQrCode();
        });
        btnBack.setOnClickListener(v -> onBackPressed());
    }

    private void initListeners() {
        // Updates idx and the highlight at once, then loads assets on a worker thread and posts
        // the display back with runOnUiThread, since views may only be touched on the UI thread.
        onItemClickListener = position -> {
            if (adapter != null) {
                idx = position;
                adapter.updateSelection(position);
                new Thread(() -> {
                    try {
                        String name = files.get(position);
                        // "none" uses the QR placeholder itself as the layer and lets the QR box
                        // cover all of it.
                        if (name.equals("none")) {
                            inputBitmap = BitmapConstants.placeholderBitmap;
                            qrCodeBox = new RectF(0, 0, inputBitmap.getWidth(), inputBitmap.getHeight());
                        } else if (name.equals("gallery")) {
                            // The picked picture is shown when the picker returns, in
                            // onActivityResult; until then the shown frame stays.
                            runOnUiThread(() -> GalleryPermissionHelper.requestGalleryAccess(EditQrcodeActivity.this));
                            return;
                        } else {
                            // A template name is opened under qr/frame with the same file name,
                            // and its box is read from qr/json, so every listed template needs
                            // both files.
                            try (InputStream frame = getAssets().open("qr/frame/" + name)) {
                                inputBitmap = BitmapFactory.decodeStream(frame);
                            }
                            qrCodeBox = loadFrameRect(name);
                            // Logs one analytics event per picker position, e.g.
                            // scr_edit_qr_item_5.
                            myFirebaseInstance.logEvent("scr_edit_qr_item_" + position, new Bundle());
                        }
                        // A failed decode leaves inputBitmap null, and then nothing is redrawn.
                        if (inputBitmap != null) {
                            runOnUiThread(() -> showDefaultFrame(inputBitmap, qrCodeBox, false));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }).start();
            }
        };
        // All four callbacks are empty; the object is still handed to every sticker in addQrBox.
        editModeListener = new StickerView.EditModeListener() {
            @Override
            public void onDelete(StickerView stickerView) {

            }

            @Override
            public void onMoveStateChanged(boolean b) {

            }

            @Override
            public void onSelected(StickerView stickerView) {

            }

            @Override
            public void onDeselected(StickerView stickerView) {

            }
        };
    }

    private void initFullScreenAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.full_screen_click_save_qrcode));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Resetting the counter means the next visit prepares no ad until another save is
                // made.
                PrefsHelper.getInstance(EditQrcodeActivity.this).putInt2("KEY_SHOW_FULL_AD_EDIT_QR", 0);
                openShareScreen();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // Clearing waitForAd sends the next save straight to the share screen.
                waitForAd = false;
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                boolean fullScreenAdLoaded = mInterstitialAd.isLoaded();

                // waitForAd is raised only if the ad is ready and the screen is visible, so a load
                // that finishes after onStop leaves it false.
                if (fullScreenAdLoaded && isVisible) {
                    waitForAd = true;
                }
            }
        });
    }


    private void loadFiles() {
        try {
            // The sentinels are added before listing, so if the asset listing throws, the picker
            // still shows "none" and "gallery". Template positions therefore start at 2.
            files = new ArrayList<>();
            files.add("none");
            files.add("gallery");
            String[] list = getAssets().list("qr/template");
            if (list.length > 0) {
                for (int i = 0; i < list.length; i++) {
                    files.add(list[i]);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void loadAd() {
        // Does nothing unless initFullScreenAd has run, which onCreate does only when an ad is
        // due.
        if (mInterstitialAd != null) {
            AdRequest interstitialRequest = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .build();
            mInterstitialAd.loadAd(interstitialRequest);
        }
    }

    private void selectBg1() {
        // Position 0 is "none", so the screen opens with the QR image alone.
        onItemClickListener.onItemClick(0);
    }


    /**
     * Runs after the share screen returns OK. It redoes the current pick like the click handler,
     * but uses BitmapConstants.errorBitmap for "none" and for the sticker, and shows the result
     * through showSelectedFrame. inputBitmap is set to errorBitmap first, so for "gallery", which
     * does not return early here, showSelectedFrame still runs with that bitmap and the previous
     * qrCodeBox while the picker is requested.
     */
    private void reloadCurrentFrame() {
        if (adapter != null) {
            inputBitmap = BitmapConstants.errorBitmap;
            adapter.updateSelection(idx);
            new Thread(() -> {
                try {
                    String name = files.get(idx);
                    if (name.equals("none")) {
                        inputBitmap = BitmapConstants.errorBitmap;
                        qrCodeBox = new RectF(0, 0, inputBitmap.getWidth(), inputBitmap.getHeight());
                    } else if (name.equals("gallery")) {
                        runOnUiThread(() -> GalleryPermissionHelper.requestGalleryAccess(EditQrcodeActivity.this));
                    } else {
                        try (InputStream frame = getAssets().open("qr/frame/" + name)) {
                            inputBitmap = BitmapFactory.decodeStream(frame);
                        }
                        qrCodeBox = loadFrameRect(name);
                        myFirebaseInstance.logEvent("scr_edit_qr_item_" + idx, new Bundle());
                    }

                    if (inputBitmap != null) {
                        runOnUiThread(() -> showSelectedFrame(inputBitmap, qrCodeBox, false));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }).start();
        }
    }

    // Copies the bitmap, limits its longer side to 1500 px and recycles the original.
    private Bitmap scaleBitmap(Bitmap bmp) {
        Bitmap scaled = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), bmp.getConfig());
        Canvas canvas = new Canvas(scaled);
        canvas.drawBitmap(bmp, 0, 0, null);
        // Example: 3000x2000 takes the width branch, 1500 / 1.5 gives 1500x1000; 1000x2400 takes
        // the height branch, 1500 * 0.4167 gives 625x1500; a 1600x1600 square takes the width
        // branch. Callers must not use the passed bitmap afterwards.
        if (scaled.getWidth() > 1500 && scaled.getWidth() >= scaled.getHeight()) {
            int newWidth = 1500;
            int newHeight = (int) (newWidth / ((float) bmp.getWidth() / bmp.getHeight()));
            scaled = Bitmap.createScaledBitmap(scaled, newWidth, newHeight, false);
        } else if (scaled.getHeight() > 1500) {
            int newHeight = 1500;
            int newWidth = (int) (newHeight * ((float) bmp.getWidth() / bmp.getHeight()));
            scaled = Bitmap.createScaledBitmap(scaled, newWidth, newHeight, false);
        }
        bmp.recycle();
        return scaled;
    }

    /**
     * Replaces whatever llContainer held with one new sticker, so the container holds just this
     * sticker when createBitmapFromView runs. The sticker is editable and drawn selected only when
     * showSelected. It copies the background's current canvas matrix, so backgroundView.setMatrix
     * must already have run.
     */
    private void addQrBox(Bitmap bitmap, RectF rect, boolean showSelected) {
        StickerView childView = new StickerView(this, bitmap);
        childView.setRectPosition(rect);
        childView.editable = showSelected;
        if (showSelected) {
            childView.selected = true;
            childView.invalidate();
        }
        childView.setEditModeListener(editModeListener);
        childView.setMatrixOffRoot(backgroundView.getCanvasMatrix());
        llContainer.removeAllViews();
        llContainer.addView(childView);
    }

    private void showDefaultFrame(Bitmap bitmap, RectF rect, boolean showOnTop) {
        // Order matters: the background gets its bitmap and fit matrix before addQrBox copies that
        // matrix. showOnTop true (gallery) brings the sticker container to the front and makes the
        // picture the bottom layer for saving; false (frames) brings the frame layer to the front
        // and makes it the top layer in createBitmapFromView.
        isInputImageOnTop = !showOnTop;
        backgroundView.setBgBitmap(bitmap);
        backgroundView.setMatrix(ImageMatrixUtils.createFitMatrix(bitmap, inputImageWidth, inputImageHeight));
        if (showOnTop) {
            llContainer.bringToFront();
        } else {
            llPip.bringToFront();
        }
        addQrBox(BitmapConstants.placeholderBitmap, rect, showOnTop);
        llPip.removeAllViews();
        llPip.addView(backgroundView);
    }

    /**
     * Same steps as showDefaultFrame, except that the sticker shows BitmapConstants.errorBitmap in
     * place of the placeholder.
     */
    private void showSelectedFrame(Bitmap bitmap, RectF rect, boolean showOnTop) {
        isInputImageOnTop = !showOnTop;
        backgroundView.setBgBitmap(bitmap);
        backgroundView.setMatrix(ImageMatrixUtils.createFitMatrix(bitmap, inputImageWidth, inputImageHeight));
        if (showOnTop) {
            llContainer.bringToFront();
        } else {
            llPip.bringToFront();
        }
        addQrBox(BitmapConstants.errorBitmap, rect, showOnTop);
        llPip.removeAllViews();
        llPip.addView(backgroundView);
    }

    // Parses the "list" array of x/y/w/h boxes from a frame description.
    private List<RectF> parseFrameRects(final String jsonStr) {
        List<RectF> result = new ArrayList<>();
        JSONObject jsonData;
        try {
            jsonData = new JSONObject(jsonStr);
            JSONArray jsonArray = jsonData.getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject box = (JSONObject) jsonArray.get(i);
                int x = box.getInt("x");
                int y = box.getInt("y");
                int w = box.getInt("w");
                int h = box.getInt("h");
                // w and h become right and bottom: x 100, y 50, w 300, h 300 gives RectF(100, 50,
                // 400, 350). A missing key throws JSONException, which ends the whole parse and
                // returns null.
                int right = x + w;
                int bottom = y + h;
                result.add(new RectF(x, y, right, bottom));
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    // Reads the JSON file matching the frame image and returns its first QR box.
    private RectF loadFrameRect(String name) {
        // Swaps the .webp part of the name, so a.webp reads qr/json/a.json; other names are looked
        // up unchanged.
        String jsonDataName = name.replace(".webp", ".json");
        try (InputStream is = getAssets().open("qr/json/" + jsonDataName)) {
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length;
            // Reads the stream in 1024-byte chunks until read returns -1, then decodes the
            // collected bytes as UTF-8.
            while ((length = is.read(buffer, 0, buffer.length)) != -1) {
                result.write(buffer, 0, length);
            }
            result.flush();
            byte[] data = result.toByteArray();
            List<RectF> frameRects = parseFrameRects(new String(data, StandardCharsets.UTF_8));
            return frameRects.get(0);
        } catch (IOException e) {
            // On a read failure the method returns null, which becomes qrCodeBox.
            e.printStackTrace();
        }
        return null;
    }

    public void openGalleryPicker() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Request code 999 is the code onActivityResult handles.
        startActivityForResult(intent, 999);
    }

    public void saveQrCode() {
        // Without write permission, only a request with code 1200 is made, and
        // onRequestPermissionsResult repeats the save steps. After saving, the flattened image
        // replaces BitmapConstants.placeholderBitmap, the bitmap later drawn as the sticker and
        // used for "none".
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1200);
        } else {
            progress.setVisibility(View.VISIBLE);
            btnSave.setVisibility(View.INVISIBLE);
            Bitmap bmpPreview = createBitmapFromView();
            saveBitmap(bmpPreview, frameName, ".png");
            BitmapConstants.placeholderBitmap = bmpPreview;
            finishIfInterstitialFailedInit();
        }
    }

    /**
     * Names the file from name plus the current time, picks a DCIM subfolder, creates it if needed
     * and writes the bitmap as PNG. pathToFile is set before the write, so it holds the path even
     * if writing fails.
     */
    public void saveBitmap(Bitmap bitmap, String name, String type) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1. HOUR is the 12-hour field, so 14:07 appears
        // as 2_7, and no part is zero-padded.
        int month = calendar.get(Calendar.MONTH) + 1;
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        int ms = calendar.get(Calendar.MILLISECOND);
        String pictureFileName = name + "_at_" + year + "_" + month + "_" + dayOfMonth + "_" + hour + "_" + minute + "_" + second + "_" + ms;
        String dateStr = dayOfMonth + "/" + month + "/" + year + "  -  " + hour + ":" + minute;
        File token;
        String PATH;
        // One device brand gets a Camera subfolder under DCIM; every other device writes into a
        // folder directly under DCIM.
        if (Build.BRAND.equals("Xiaomi")) {
            PATH = "/DCIM/Camera/" + "AndroidBarcodeGenerator" + "/";
            String fileName = Environment.getExternalStorageDirectory().getPath() + PATH + pictureFileName + type;
            String folderName = Environment.getExternalStorageDirectory().getPath() + PATH;
            Log.d("file_location", fileName);
            token = new File(fileName);
            pathToFile = fileName;
            File folderToken = new File(folderName);
            if (!folderToken.exists()) {
                folderToken.mkdirs();
            }
        } else {
            PATH = "/DCIM/" + "AndroidBarcodeGenerator" + "/";
            token = new File(Environment.getExternalStorageDirectory().getPath() + PATH + pictureFileName + type);

            String fileName = Environment.getExternalStorageDirectory().getPath() + PATH + pictureFileName + type;
            Log.d("file_location", fileName);

            pathToFile = fileName;

            File folderToken = new File(Environment.getExternalStorageDirectory().getPath() + PATH);
            if (!folderToken.exists()) {
                folderToken.mkdirs();
            }
        }
        // An existing file with the same name is deleted before writing.
        if (token.exists()) {
            token.delete();
        }
        try (FileOutputStream outputStream = new FileOutputStream(token)) {
            // PNG is lossless, so the quality value 90 has no effect.
            boolean isCompress = bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
            if (isCompress) {
                outputStream.flush();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked image is decoded from its resolved file path and rotated by the orientation
        // ImageRotationHelper reads, which is 0 when that fails. It is then limited to 1500 px and
        // shown with showOnTop true, so the QR sticker sits above the picture and is editable.
        if (resultCode == Activity.RESULT_OK && requestCode == 999) {
            Uri uri = data.getData();
            String path = FilePathUtil.resolveFilePath(this, uri);
            Bitmap picked = BitmapFactory.decodeFile(path);
            // A pick that resolves to no readable file is refused, and the shown frame stays.
            if (picked == null) {
                Toast.makeText(this, getString(R.string.picture_not_readable), Toast.LENGTH_SHORT).show();
                return;
            }
            inputBitmap = picked;
            int orientation = 0;
            try {
                orientation = ImageRotationHelper.readOrientation(path);
            } catch (IOException e) {
                e.printStackTrace();
            }
            inputBitmap = ImageRotationHelper.rotate(inputBitmap, orientation);
            // scaleBitmap recycles the rotated bitmap it receives, so only its return value is
            // kept.
            inputBitmap = scaleBitmap(inputBitmap);
            // The sticker box starts at the picture's origin with the placeholder's own size.
            showDefaultFrame(inputBitmap, new RectF(0, 0, BitmapConstants.placeholderBitmap.getWidth(), BitmapConstants.placeholderBitmap.getHeight()), true);
        } else if (resultCode == RESULT_OK && requestCode == 200 && idx != -1) {
            reloadCurrentFrame();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_edit_qrcode);
        // ButterKnife fills the view fields here, so every later step may use them.
        ButterKnife.bind(this);
        dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.saveing_loading_ad));
        dialog.setCancelable(false);

        myFirebaseInstance = FirebaseAnalytics.getInstance(this);

        if (getIntent() != null && getIntent().getExtras() != null) {
            frameName = getIntent().getExtras().getString("message");
        }
        // files and the click listener must exist before the adapter is built.
        loadFiles();
        initListeners();
        setupClickListeners();
        initRecyclerViewFrame();
        // The listener removes itself, so it runs once, when llPip first has a size. Only then is
        // the background view built and position 0 picked.
        llPip.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        llPip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        inputImageWidth = llPip.getWidth();
                        inputImageHeight = llPip.getHeight();
                        initBgView();
                        selectBg1();
                    }
                });
        // Ads are prepared only when neither upgrade flag is set and at least one earlier save was
        // counted; the inner test repeats the flag checks and adds the counter check.
        if (!PrefsHelper.getInstance(this).getBoolean("EXTRA_UPGRADE_VIP_VERSION", false)
                && !PrefsHelper.getInstance(this).getBoolean("EXTRA_REMOVE_ALL_ADS", false)) {
            if (!PrefsHelper.getInstance(this).getBoolean("EXTRA_UPGRADE_VIP_VERSION", false)
                    && !PrefsHelper.getInstance(this).getBoolean("EXTRA_REMOVE_ALL_ADS", false)
                    && PrefsHelper.getInstance(this).getInt("KEY_SHOW_FULL_AD_EDIT_QR", 0) >= 1) {
                initFullScreenAd();
                loadAd();
            }
        }
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request 1200 from saveQrCode is handled here; on grant it performs the same steps
        // as the granted branch of saveQrCode.
        if (requestCode == 1200) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                progress.setVisibility(View.VISIBLE);
                btnSave.setVisibility(View.INVISIBLE);

                Bitmap bmpPreview = createBitmapFromView();
                saveBitmap(bmpPreview, frameName, ".png");
                BitmapConstants.placeholderBitmap = bmpPreview;
                finishIfInterstitialFailedInit();
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isVisible gates both raising waitForAd and showing the ad.
        isVisible = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isVisible = false;
    }
}
