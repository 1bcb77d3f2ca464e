/*
 * Shows the image decoded from the "DUC_IMAGE" path and logs an analytics event when the screen
 * opens and for each share or saved-list click. Sharing asks for write-storage permission under
 * request code 100. It then inserts the bitmap into the media store and sends the resulting URI
 * with ACTION_SEND. Back, either from the button or the system key, returns RESULT_OK to the
 * caller, while the saved-list button opens the saved list and closes this screen.
 */
package dev.com.barcodescanner.feature.share;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.facebook.e_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import dev.com.barcodescanner.constants.BitmapConstants;
import dev.com.barcodescanner.feature.savedgenerate.SavedGenerateActivity;
import dev.com.qrcodefastest.R;

import java.io.ByteArrayOutputStream;

public class ShareActivity extends AppCompatActivity {
    /**
     * Assigned by the binding class during ButterKnife.bind; it is the only view kept as a field.
     */
    ImageView imgResult;

    /**
     * Decoded once in onCreate; it is null when the path is missing or unreadable, and saveImage
     * then returns null.
     */
    private Bitmap bitmap;
    private String imagePath;
    private FirebaseAnalytics analytics;

    private void shareImage(Uri imageUri) {
        // A null URI, from a null bitmap or a refused save, means nothing is shared and no
        // message is shown.
        if (imageUri != null) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_STREAM, imageUri);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.setType("image/jpg");
            startActivity(share);
        }
    }

    public Uri saveImage(Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (bitmap == null) {
            return null;
        }
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Title", null);
        // The image store answers null when it refuses the insert, and so does this.
        return path == null ? null : Uri.parse(path);
    }

    /**
     * Reports RESULT_OK on the system back key as well, so the caller sees the same result as from
     * the back button.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * This method is package-private, and the binding class in the same package calls it for all
     * three buttons.
     */
    void onClick(View view) {
        Bundle params;
        switch (view.getId()) {
            case R.id.img_back:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.img_share:
                params = new Bundle();
                // analytics is created in onCreate, which runs before any click can arrive.
                analytics.logEvent("scr_share_click_share", params);

                shareWithPermission();
                break;
            case R.id.img_list_saved:
                params = new Bundle();
                analytics.logEvent("scr_share_click_list_saved", params);

                // This path sets no result, so the caller receives the default RESULT_CANCELED.
                Intent savedGenerateIntent = new Intent(this, SavedGenerateActivity.class);
                startActivity(savedGenerateIntent);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);
        e_2.a_2.a();
        // decodeFile returns null when the extra is absent or the file can't be decoded, and the
        // image view is then left empty.
        imagePath = getIntent().getStringExtra("DUC_IMAGE");
        bitmap = BitmapFactory.decodeFile(imagePath);

        // The instance must exist before the open event just below and before any click handler
        // logs.
        analytics = FirebaseAnalytics.getInstance(this);

        Bundle params = new Bundle();
        analytics.logEvent("scr_share_open", params);

        imgResult.setImageBitmap(bitmap);
        // This overwrites the static placeholder in BitmapConstants for the rest of the process,
        // so any later reader sees the error bitmap.
        BitmapConstants.placeholderBitmap = BitmapConstants.errorBitmap;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 100 is the one used by shareWithPermission.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Uri uri = saveImage(bitmap);
                shareImage(uri);
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void shareWithPermission() {
        // Without permission this only issues the request; the save and share continue in
        // onRequestPermissionsResult if the user grants it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        } else {
            Uri uri = saveImage(bitmap);
            shareImage(uri);
        }
    }

}
