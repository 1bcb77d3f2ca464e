/*
 * Shows an image decoded from the file path in the "EXTRA_SAVED" intent extra and offers back,
 * home and share buttons. The views are filled in by ButterKnife.bind in onCreate, and every click
 * reaches onViewClicked, which switches on the view id. Sharing runs onViewClicked, then
 * shareSavedImage, then saveImage, then shareImage. When write-storage permission is missing, the
 * chain pauses and resumes in onRequestPermissionsResult under request code 100. savedBitmap is
 * the state these steps share; it is set once in onCreate and is null when decoding fails, so the
 * share click checks it first.
 */
package dev.com.barcodescanner.feature.savedqr;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import dev.com.barcodescanner.feature.main.activity.ScanMainActivity;
import dev.com.qrcodefastest.R;

import java.io.ByteArrayOutputStream;

public class SavedQRCodeActivity extends AppCompatActivity {

    /**
     * These four fields stay null until ButterKnife.bind runs in onCreate, which assigns them
     * through the generated binding class.
     */
    ImageView imgSaved;
    ImageView imgShare;
    ImageView imgBack;
    ImageView imgHome;

    private Animation clickAnimation;
    private Bitmap savedBitmap;

    /**
     * On API 21 and later, clearing the translucent flag and adding the system-bar-background flag
     * is what lets setStatusBarColor take effect; on older versions the method does nothing.
     */
    private void configureStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorItem));
        }
    }

    /**
     * The read-grant flag lets the receiving app open the content URI. A null URI, from a save
     * the image store refused, shows the "Not avaiable" toast instead.
     */
    private void shareImage(Uri imageUri) {
        if (imageUri == null) {
            Toast.makeText(this, "Not avaiable", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_STREAM, imageUri);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.setType("image/jpg");
        startActivity(share);
    }

    /**
     * Finishing after the start removes this screen from the back stack, so back from the main
     * screen does not return here.
     */
    private void goToMainActivity() {
        Intent goToMainActivity = new Intent(this, ScanMainActivity.class);
        startActivity(goToMainActivity);
        finish();
    }

    private void loadClickAnimation() {
        clickAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_click);
    }

    /**
     * Stores the bitmap in the shared image store under the title "Title" and returns its content
     * URI, or null when the store refuses it. The bitmap must not be null; callers check
     * savedBitmap before reaching here.
     */
    public Uri saveImage(Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Title", null);
        return path == null ? null : Uri.parse(path);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because Android rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_saved_qrcode);
        // The bind must follow setContentView, since it looks up the views by id in the inflated
        // layout.
        ButterKnife.bind(this);

        String path = getIntent().getStringExtra("EXTRA_SAVED");
        // BitmapFactory.decodeFile returns null for a missing extra or an undecodable file;
        // setImageBitmap(null) then leaves the view empty.
        savedBitmap = BitmapFactory.decodeFile(path);
        imgSaved.setImageBitmap(savedBitmap);
        loadClickAnimation();
        configureStatusBar();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 100 matches the request made in shareSavedImage; any other code goes to the
        // superclass.
        if (requestCode == 100) {
            // An empty results array means the request was interrupted, and it is handled as a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Uri uri = saveImage(savedBitmap);
                shareImage(uri);
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A click on the displayed image is routed here but does nothing.
            case R.id.img_saved:
                break;
            case R.id.img_home:
                // The click animation starts and the screen changes at once, so the animation may
                // barely be seen.
                imgHome.startAnimation(clickAnimation);
                goToMainActivity();
                break;
            case R.id.img_share:
                imgShare.startAnimation(clickAnimation);
                if (savedBitmap != null) {
                    shareSavedImage();
                } else {
                    Toast.makeText(this, "Not avaiable", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.img_back:
                imgBack.startAnimation(clickAnimation);
                finish();
                break;
        }
    }

    public void shareSavedImage() {
        // When permission is missing, this only asks for it and returns; the save and share then
        // happen in onRequestPermissionsResult once the user grants it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        } else {
            Uri uri = saveImage(savedBitmap);
            shareImage(uri);
        }
    }

}
