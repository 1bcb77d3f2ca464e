/*
 * Shows one scanned code and the actions a user can take on it: copy, share, open as a web link,
 * web search, email, and an origin and check-digit test for 13-digit codes. onCreate binds views
 * through ButterKnife and findViewById, reads the code from one of three intent extras, stores
 * fresh scans in the Room history table, labels the result by matching Android's URL, phone and
 * email patterns, and then runs the origin check. Which extra supplied the code decides both
 * whether it is saved and where leaving goes: fresh scans return to ScanMainActivity, while
 * history or list entries just finish. Taps reach onClick for the views wired in
 * bindClickListeners and onViewClicked for those wired by the view binding.
 */
package dev.com.barcodescanner.feature.result;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.SpriteFactory;
import com.github.ybq.android.spinkit.Style;
import com.github.ybq.android.spinkit.sprite.Sprite;
import com.google.android.gms.ads.AdView;

import dev.com.barcodescanner.constants.IntConstants;
import dev.com.barcodescanner.data.room.RoomDatabase;
import dev.com.barcodescanner.data.room.model.History;
import dev.com.barcodescanner.feature.main.activity.ScanMainActivity;
import dev.com.barcodescanner.feature.purchased.PurchasedActivity;
import dev.com.qrcodefastest.R;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ResultActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Text the screen shows and acts on; readExtras fills it from whichever extra is present,
     * otherwise it stays null.
     */
    private String qrCode;
    private Intent intent;
    private SharedPreferences prefs;
    private RelativeLayout layoutScan;
    RelativeLayout layoutOriginResult;
    private RelativeLayout lnAccessWeb;
    private RelativeLayout lnSearch;
    private TextView txtResult;
    private LinearLayout lnCopy, lnShare;
    private AdView adView;
    /**
     * imgWebHint and imgGgHint are found by the same ids as imgInstructionWeb and
     * imgInstructionGG, so each pair refers to one view.
     */
    private ImageView imgWebHint,imgGgHint;
    /**
     * Starts true so that, when none of the three extras is present, saveToHistory inserts
     * nothing; readExtras sets it false only for a fresh scan.
     */
    private boolean fromHistory = true;
    private String history;
    private String mutil;

    private ImageView imgBack;
    ImageView imgIap;
    ImageView imgAction;
    RelativeLayout layoutOrigin;
    TextView txtOrigin, txtCheckOrigin;
    ImageView imgCheckOrigin;
    ImageView imgInstructionGG, imgInstructionWeb;
    private Animation animClick, animClickInstruction;
    private TextView txtTitleResult;
    private SpinKitView spinKit;

    private void showOriginCheck() {
        // Only codes matching Patterns.PHONE are considered; among them exactly 13 digits shows
        // the origin rows and anything else hides them, while a code failing the phone pattern
        // leaves their visibility untouched.
        if (Patterns.PHONE.matcher(qrCode).matches()) {
            if (qrCode.length() == 13 && TextUtils.isDigitsOnly(qrCode)) {
                layoutOrigin.setVisibility(View.VISIBLE);
                layoutOriginResult.setVisibility(View.VISIBLE);
                if (isValidCheckDigit(qrCode)) {
                    imgCheckOrigin.setImageResource(R.drawable.ic_origin_ok);
                    // Context.getColor needs API 23, so on older devices the text keeps its
                    // current color; the warning branch needs no guard because Color.RED is a
                    // constant.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                        txtCheckOrigin.setTextColor(getColor(R.color.color_status_barcode));
                    }
                    txtCheckOrigin.setText(getString(R.string.check_origin_ok));
                } else {
                    imgCheckOrigin.setImageResource(R.drawable.ic_warning);
                    txtCheckOrigin.setTextColor(Color.RED);
                    txtCheckOrigin.setText(getString(R.string.check_waring));
                }
                showOriginText();
            }else {
                layoutOrigin.setVisibility(View.GONE);
                layoutOriginResult.setVisibility(View.GONE);
            }

        }
    }

    private void copyResult() {
        // Null and empty codes get the copy_empty toast instead of an empty clip being put on the
        // clipboard.
        if (qrCode != null && !qrCode.equals("")) {
            ClipboardManager clipboard = (ClipboardManager)
                    getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(getString(R.string.lb_label), qrCode);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this, getString(R.string.lb_copied), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getString(R.string.copy_empty), Toast.LENGTH_SHORT).show();
        }
    }

    private void openScanner() {
        Intent ittScanner = new Intent(this, ScanMainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing ScanMainActivity in the task and removes the
        // activities above it; finish() then drops this screen as well.
        ittScanner.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ittScanner.putExtra("EXTRA_RATE_FROM_RESULT", "VALUE_RATE_FROM_RESULT");
        startActivity(ittScanner);
        finish();
    }

    /**
     * Reads the "save_rate" preferences opened in onCreate, so prefs must be set before this runs;
     * returns 0 when the key is absent.
     */
    private int getAdsCount() {
        return prefs.getInt("EXTRA_ADS", 0);
    }

    private void readExtras() {
        intent = getIntent();
        qrCode = intent.getStringExtra("EXTRA_QRCODE");
        history = intent.getStringExtra("EXTRA_HISTORY");
        mutil = intent.getStringExtra("EXTRA_MUTIL");
        // EXTRA_QRCODE takes precedence and is the only extra marking a fresh scan that
        // saveToHistory stores; EXTRA_HISTORY is tried before EXTRA_MUTIL.
        if (qrCode != null) {
            fromHistory = false;
        } else {
            if (history != null) {
                qrCode = history;
                fromHistory = true;
            } else if (mutil != null) {
                qrCode = mutil;
                fromHistory = true;
            }
        }
        // Runs after fromHistory is settled; it queries and writes the database on the calling
        // thread, here the one running onCreate.
        saveToHistory();
    }

    private void findViews() {
        txtResult = findViewById(R.id.txt_result);
        lnCopy = findViewById(R.id.ln_copy);
        lnAccessWeb = findViewById(R.id.ln_access_web);
        imgWebHint = findViewById(R.id.img_instruction_web);
        layoutScan = findViewById(R.id.ln_scan);
        lnSearch = findViewById(R.id.ln_search);
        imgGgHint = findViewById(R.id.img_instruction_gg);
        lnShare = findViewById(R.id.ln_share);
        imgBack = findViewById(R.id.img_back);
        txtTitleResult = findViewById(R.id.txt_title_result);
    }

    private void initAnimations() {
        animClick = AnimationUtils.loadAnimation(this, R.anim.anim_click);
        animClickInstruction = AnimationUtils.loadAnimation(this, R.anim.anim_click_instruction);
        // Whenever the hint animation ends both hint images are hidden, whichever one played it;
        // those fields come from the view binding, so ButterKnife.bind must have run first.
        animClickInstruction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                imgInstructionGG.setVisibility(View.GONE);
                imgInstructionWeb.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
    }

    private void initSpinKit(){
        spinKit = (SpinKitView) findViewById(R.id.spin_kit);
        // Picks the Style constant at ordinal 9, so the sprite depends on that enum's declaration
        // order.
        Sprite doubleBounce = SpriteFactory.create(Style.values()[9]);
        spinKit.setIndeterminateDrawable(doubleBounce);
    }

    private void openWebLink() {
        if (qrCode == null){
            return;
        }
        PackageManager pm = getPackageManager();
        // This first check asks whether any app views web addresses. webIntent then checks the
        // real URI, and if that fails the same not-supported toast is shown.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
        if (intent.resolveActivity(pm) != null){
            if (Patterns.WEB_URL.matcher(qrCode).matches()){
                Uri webpage = Uri.parse(qrCode);
                if (!qrCode.startsWith("http://") && !qrCode.startsWith("https://"))
                    webpage = Uri.parse("http://" + qrCode);

                Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                if (webIntent.resolveActivity(pm) != null){
                    startActivity(webIntent);
                }else {
                    Toast.makeText(this, getString(R.string.device_not_support),Toast.LENGTH_SHORT).show();
                }
            }else {
                Toast.makeText(this, getString(R.string.not_url_format),Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(this, getString(R.string.device_not_support),Toast.LENGTH_SHORT).show();
        }
    }

    private void shareResult() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, qrCode);
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
    }

    private void saveToHistory() {
        if (!fromHistory) {
            Date now = Calendar.getInstance().getTime();
            // Twelve-hour time with an AM/PM marker, then day/month/year, formatted in the
            // device's default locale.
            SimpleDateFormat df = new SimpleDateFormat("hh:mm aa dd/MM/yyyy");
            String formattedDate = df.format(now);
            // keyId is the table's rowid, which orders getAll(): one above the highest stored id
            // keeps that order the scan order, which HistoryActivity reverses to newest first.
            int id = 1;
            // Reads every row to find the highest keyId; with an empty table id stays 1.
            for (History row : RoomDatabase.getInstance(this).historyDao().getAll()) {
                id = Math.max(id, row.getKeyId() + 1);
            }
            RoomDatabase.getInstance(this).historyDao()
                    .insert(new History[]{new History(id, formattedDate, qrCode)});
        }
    }

    private void searchOnGoogle() {
        if (qrCode == null){
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://"));
        PackageManager pm = getPackageManager();
        if(intent.resolveActivity(pm) != null){
            // Uri.encode escapes the code for the query string, so "a b&c" becomes "a%20b%26c" and
            // the & cannot start a new parameter.
            Uri webPage = Uri.parse("https://www.google.com/search?query=" + Uri.encode(qrCode));
            Intent webIntent = new Intent(Intent.ACTION_VIEW, webPage);
            if (webIntent.resolveActivity(pm) != null){
                startActivity(webIntent);
                return;
            }
        }
        // Reached when either resolveActivity check finds no handler.
        Toast.makeText(this, getString(R.string.device_not_support), Toast.LENGTH_SHORT).show();
    }

    private void updateResultView() {
        if (qrCode == null) return;
        // All three patterns are tested, but the if-chain ranks website, then phone, then email,
        // then plain text, so a string matching several gets the first label.
        boolean isWebsite = Patterns.WEB_URL.matcher(qrCode).matches();
        boolean isPhone = Patterns.PHONE.matcher(qrCode).matches();
        boolean isEmail = Patterns.EMAIL_ADDRESS.matcher(qrCode).matches();

        if (isWebsite) {
            imgInstructionWeb.startAnimation(animClickInstruction);
            imgInstructionWeb.setVisibility(View.VISIBLE);
            imgInstructionGG.setVisibility(View.GONE);

            txtTitleResult.setText(getString(R.string.link_url_result));
        } else if (isPhone) {
            imgInstructionGG.startAnimation(animClickInstruction);
            imgInstructionGG.setVisibility(View.VISIBLE);
            imgInstructionWeb.setVisibility(View.GONE);
            
            txtTitleResult.setText(getString(R.string.phone_result));
        } else if (isEmail) {
            txtTitleResult.setText(getString(R.string.email_result));
        } else {
            imgInstructionGG.startAnimation(animClickInstruction);
            imgInstructionGG.setVisibility(View.VISIBLE);
            imgInstructionWeb.setVisibility(View.GONE);
            
            txtTitleResult.setText(getString(R.string.text_result));
        }
        txtResult.setText(qrCode);
        // imgAction is the email button handled in onViewClicked and is shown only for email
        // addresses.
        if (Patterns.EMAIL_ADDRESS.matcher(qrCode).matches()){
            imgAction.setVisibility(View.VISIBLE);
            imgAction.setImageResource(R.drawable.ic_email);
        }else {
            imgAction.setVisibility(View.GONE);
        }
    }

    private void showOriginText(){
        List<String> charList = Arrays.asList(getResources().getStringArray(R.array.arr_check_code));
        // The first three digits select the origin entry, e.g. "1234567890128" gives 123;
        // showOriginCheck has already ensured 13 digits.
        int firstThreeDigit = Integer.parseInt("" + qrCode.charAt(0) + qrCode.charAt(1) + qrCode.charAt(2));
        // Entries in arr_check_code must follow PrefixLookup's fixed columns; a leading "GS1 " is
        // stripped from the label, and no match shows empty text.
        String result = PrefixLookup.findCountry(firstThreeDigit, charList).replace("GS1 ","");
        txtOrigin.setText(result);
    }

    private void setTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // setStatusBarColor takes effect only with the translucent flag cleared and system bar
            // backgrounds drawn.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorItem));
        }
    }

    // Valid when the weighted digit sum of the 13-digit code ends in 0.
    private boolean isValidCheckDigit(String input){
        // Expects 13 decimal digits, which showOriginCheck verifies before calling.
        int oddDigit = 0;
        int evenDigit = 0;
        int weightedSum = 0;
        // Both loops advance i twice per pass, once in the body and once in the header, so
        // evenDigit sums indexes 0,2,...,10 and oddDigit sums indexes 1,3,...,11.
        for (int i = 0; i < 11; i++){
            evenDigit = evenDigit + Integer.parseInt(""+input.charAt(i));
            i++;
        }
        for (int i = 1; i < 13; i++){
            oddDigit = oddDigit + Integer.parseInt(""+input.charAt(i));
            i++;
        }
        // The digit at index 12 adds with weight 1; for "1234567890128", evenDigit is
        // 1+3+5+7+9+1=26 and oddDigit is 2+4+6+8+0+2=22, so 66+26+8=100, which ends in 0 and
        // passes.
        weightedSum = (oddDigit * 3) + evenDigit + Integer.parseInt(""+input.charAt(12));
        String weightedSumText = ""+weightedSum;
        // weightedSum is never negative, so its last decimal digit equals weightedSum % 10.
        return Integer.parseInt("" + weightedSumText.charAt(weightedSumText.length() - 1)) == 0;
    }

    private void bindClickListeners() {
        lnCopy.setOnClickListener(this);
        lnAccessWeb.setOnClickListener(this);
        imgWebHint.setOnClickListener(this);
        lnSearch.setOnClickListener(this);
        imgGgHint.setOnClickListener(this);
        layoutScan.setOnClickListener(this);
        lnShare.setOnClickListener(this);
        // imgBack already has a listener from the view binding; setting this one replaces it, so
        // back taps reach onClick, not onViewClicked.
        imgBack.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_result);
        // Fills imgIap, imgAction, the origin views and the instruction images, so every line
        // below that touches them depends on this running first.
        ButterKnife.bind(this);


        RequestBuilder<GifDrawable> requestBuilder = Glide.with(this)
                .asGif();

        Integer resourceUri = R.raw.ic_gift_pro;
        requestBuilder.load(resourceUri);
        requestBuilder.into(imgIap);
        prefs = getSharedPreferences("save_rate", Context.MODE_PRIVATE);
        findViews();
        initAnimations();
        bindClickListeners();
        // readExtras must precede updateResultView and showOriginCheck, which read qrCode, and
        // initAnimations must precede updateResultView, which starts animClickInstruction.
        readExtras();
        updateResultView();
        setTransparentStatusBar();
        initSpinKit();
        // Sets the shared counter to the stored EXTRA_ADS value plus one; only the in-memory value
        // rises, and nothing here writes it back to prefs.
        IntConstants.defaultCount = getAdsCount();
        IntConstants.defaultCount++;
        showOriginCheck();
    }

    @Override
    public void onBackPressed() {
        // Skips exitResult once the activity is already finishing; super is not called, so
        // exitResult alone decides where back leads.
        if (!isFinishing()) {
            exitResult();
        }
    }

    private void exitResult() {
        // Fresh scans, which carry neither extra, return to the scanner, while entries opened from
        // history or the list finish back to their caller.
        boolean isFromHistory = history != null;
        boolean isFromListCode = mutil != null;

        if (isFromHistory || isFromListCode) {
            finish();
            return;
        }
        openScanner();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // spinKit is set by initSpinKit during onCreate, so it is non-null here once onCreate has
        // completed.
        spinKit.setVisibility(View.GONE);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                imgBack.startAnimation(animClick);
                exitResult();
                break;
            // Tapping a hint image does the same as tapping its row, and the click animation plays
            // on the row either way.
            case R.id.img_instruction_web:
            case R.id.ln_access_web:
                lnAccessWeb.startAnimation(animClick);
                openWebLink();
                break;
            case R.id.ln_copy:
                lnCopy.startAnimation(animClick);
                copyResult();
                break;
            case R.id.img_instruction_gg:
            case R.id.ln_search:
                lnSearch.startAnimation(animClick);
                searchOnGoogle();
                break;
            case R.id.ln_scan:
                // Opens the scanner without a click animation, unlike the other rows.
                openScanner();
                break;
            case R.id.ln_share:
                lnShare.startAnimation(animClick);
                shareResult();
                break;
            default:
                break;
        }
    }

    /**
     * Target of the view binding's listeners on img_iap, img_action, layout_origin and img_back;
     * ids with no case here do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_iap:
                startActivity(new Intent(this, PurchasedActivity.class));
                break;
            case R.id.img_back:
                break;
            case R.id.img_action:
                // Sends ACTION_SEND with the code as the sole recipient and an empty subject and
                // body, through a chooser titled ":".
                if (Patterns.EMAIL_ADDRESS.matcher(qrCode).matches()) {
                    String[] TO = {qrCode};
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.setType("text/email");
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                    startActivity(Intent.createChooser(emailIntent, "" + ":"));
                }
                break;
        }
    }
}
