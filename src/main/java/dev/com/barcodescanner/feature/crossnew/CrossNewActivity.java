/*
 * Shows the cross-promotion pages in a full-screen window. onCreate removes the title bar, sets
 * the layout and lets ButterKnife fill viewPager through CrossNewActivity_ViewBinding. It then
 * colors the status bar and gives the pager an AdsCrossAdapter over PromoAppList.getPro(). The
 * binding sends back-button taps to onViewClicked, which closes the screen.
 */
package dev.com.barcodescanner.feature.crossnew;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import dev.com.barcodescanner.feature.cross.AdsCrossAdapter;
import dev.com.barcodescanner.feature.util.PromoAppList;
import dev.com.qrcodefastest.R;

/**
 * The cross-promotion screen: one AdsCrossAdapter page per promoted app, and a back button.
 */
public class CrossNewActivity extends AppCompatActivity {

    /**
     * Package-private so CrossNewActivity_ViewBinding can assign it.
     */
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView adds content, because the
        // window refuses feature requests once it holds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_cross_new);
        // viewPager stays null until this bind, so the adapter can only be set after it.
        ButterKnife.bind(this);
        applyStatusBarColor();

        // The adapter casts its context to Activity, so it gets this screen, not the application.
        viewPager.setAdapter(new AdsCrossAdapter(PromoAppList.getPro(), this));
    }

    private void applyStatusBarColor() {
        // setStatusBarColor exists from API 21; a translucent status bar would ignore the color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorItem));
        }
    }

    /**
     * Public because the binding's listener calls it from another class; any id other than btnBack
     * is ignored.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btnBack) {
            finish();
        }
    }
}
