/*
 * Shows the help screen and routes its taps: ButterKnife.bind attaches the click listeners built
 * in HelpActivity_ViewBinding, and each of them calls onViewClicked. That method logs a Firebase
 * Analytics event, then opens the matching help page or an email chooser. The back button finishes
 * the activity without logging anything.
 */
package dev.com.barcodescanner.feature.main.activity.help;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;

import dev.com.barcodescanner.AppConstants;
import dev.com.qrcodefastest.R;

public class HelpActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate; every click case except back logs through it.
     */
    private FirebaseAnalytics analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because Android throws once the
        // window's content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_help);

        // Must follow setContentView, since the binding looks up btnBack and the four layout_*
        // views in the inflated layout and throws if any is missing.
        ButterKnife.bind(this);
        analytics = FirebaseAnalytics.getInstance(this);
    }

    public void onViewClicked(View view) {

        // Stays null only on the back and unknown-id paths, and both return before startActivity;
        // every case that breaks assigns it.
        Intent intent = null;
        switch (view.getId()) {

            case R.id.btnBack:
                finish();
                return;

            case R.id.layout_support:
                analytics.logEvent("scr_help_click_support", new Bundle());
                intent = new Intent(this, SupportCodesActivity.class);
                break;

            case R.id.layout_tips:
                analytics.logEvent("scr_help_click_tip", new Bundle());
                intent = new Intent(this, TipsScanningActivity.class);
                break;

            case R.id.layout_not_work:
                analytics.logEvent("scr_help_click_not_work", new Bundle());
                intent = new Intent(this, NotWorkActivity.class);
                break;

            case R.id.layout_send_email:
                analytics.logEvent("scr_help_click_send_email", new Bundle());
                String subject = getString(R.string.mail_subject);
                String content = getString(R.string.mail_content);

                Intent sendEmail = new Intent(Intent.ACTION_SEND);
                sendEmail.setType("text/email");
                sendEmail.putExtra(Intent.EXTRA_EMAIL, AppConstants.EMAIL);
                sendEmail.putExtra(Intent.EXTRA_SUBJECT, subject);
                sendEmail.putExtra(Intent.EXTRA_TEXT, content);

                // The chooser is titled with the subject plus a colon, so a subject of "Feedback"
                // gives "Feedback:".
                intent = Intent.createChooser(sendEmail, subject + ":");
                break;

            default:
                return;
        }
        startActivity(intent);
    }
}
