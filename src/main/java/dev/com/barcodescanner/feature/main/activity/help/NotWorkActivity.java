/*
 * Shows a fixed help layout full screen; its only behaviour is closing itself, through
 * onViewClicked, when back is tapped.
 */
package dev.com.barcodescanner.feature.main.activity.help;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import dev.com.qrcodefastest.R;

/**
 * The "scanner not working?" help page: advice as text and a back button.
 */
public class NotWorkActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, since feature requests fail once the window has
        // content; the fullscreen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_not_work);

        // Must follow setContentView, because binding looks its views up in the content just set.
        ButterKnife.bind(this);
    }

    /**
     * Back is the only view wired to this method.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btnBack) {
            finish();
        }
    }
}
