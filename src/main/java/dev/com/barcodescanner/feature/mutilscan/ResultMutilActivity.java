/*
 * Shows the codes from the list a_2.a in a RecyclerView with duplicates removed, and lets the user
 * copy or share them as newline-separated text. The adapter gets the list once in onCreate, but
 * copy and share rebuild the distinct text from the current list on each tap. Leaving through back
 * or the back image clears the list and reopens MutilScanActivity. The home image also clears it,
 * then opens ScanMainActivity. onResume shows the no-result text only when the list is empty.
 */
package dev.com.barcodescanner.feature.mutilscan;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.gms.samples.vision.barcodereader.d.a_2;

import dev.com.barcodescanner.data.room.model.HistoryKey;
import dev.com.barcodescanner.feature.main.activity.ScanMainActivity;
import dev.com.barcodescanner.feature.mutilscan.adapter.MutilScanAdapter;
import dev.com.qrcodefastest.R;

import java.util.ArrayList;
import java.util.List;

public class ResultMutilActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Not private, so ResultMutilActivity_ViewBinding can assign it during ButterKnife.bind;
     * initViews then assigns it again from the same id.
     */
    Button btnCopyAll;

    Button btnShareAll;

    private Animation clickAnimation;
    private ImageView btnBack, btnHome;
    private RecyclerView recyclerView;
    private TextView txtNoResult;

    /**
     * A distinct copy made in setupRecycler; it does not follow later changes to a_2.a.
     */
    private List<HistoryKey> scannedItems;

    private MutilScanAdapter resultAdapter;

    /**
     * Go to Scan Menu
     */
    private void goToScanMain() {
        Intent intent = new Intent(ResultMutilActivity.this, ScanMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recycler_mutil);
        btnBack = findViewById(R.id.img_back);
        btnHome = findViewById(R.id.img_home);
        btnCopyAll = findViewById(R.id.btn_copy_all);
        btnShareAll = findViewById(R.id.btn_share_all);
        txtNoResult = findViewById(R.id.txt_not_result);
    }

    private void setupRecycler() {
        // Duplicates are removed before display, so a code scanned three times appears once.
        scannedItems = toDistinctItems(a_2.a);
        resultAdapter = new MutilScanAdapter(this, scannedItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(resultAdapter);
    }

    private void loadClickAnimation() {
        clickAnimation = AnimationUtils.loadAnimation(ResultMutilActivity.this, R.anim.anim_click);
    }

    private void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorItem));
        }
    }

    /**
     * Build Result Text
     */
    private String buildShareText(List<HistoryKey> itemsList) {
        StringBuilder stringBuilder = new StringBuilder();
        // Every key gets a trailing newline, so keys A and B give "A\nB\n". An empty list gives
        // the empty string, which shareText turns into a toast.
        for (HistoryKey item : itemsList) {
            stringBuilder.append(item.getKey() + "\n");
        }
        return stringBuilder.toString();
    }

    /**
     * Drop duplicate codes, keeping the first-seen order, and wrap each in a HistoryKey
     */
    private List<HistoryKey> toDistinctItems( ArrayList<String> listCode) {
        ArrayList<String> scanCodes = new ArrayList<String>();
        List<HistoryKey> scanItems = new ArrayList<>();
        HistoryKey item;

        // The first pass keeps the first occurrence of each code in order, comparing with equals:
        // [A, B, A, C] becomes [A, B, C].
        for (String code : listCode) {
            if (!scanCodes.contains(code)) {
                scanCodes.add(code);
            }
        }
        // The second pass wraps each kept code in its own HistoryKey, in the same order.
        for (String distinctCode : scanCodes) {
            item = new HistoryKey(distinctCode);
            scanItems.add(item);
        }
        return scanItems;
    }
    /**
     * Share Data
     */
    private void shareText(String text) {
        // Only the empty string triggers the toast and early return; any other text is sent as a
        // plain-text ACTION_SEND intent.
        if (text != null && text.equals("")) {
            Toast.makeText(this, getString(R.string.dialog_share), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
    }

    private void setClickListeners() {
        btnBack.setOnClickListener(this);
        btnHome.setOnClickListener(this);
        btnCopyAll.setOnClickListener(this);
        btnShareAll.setOnClickListener(this);
    }

    /**
     * Go Back To Scaning Again
     */
    private void goBackToMutilScan() {
        // Clearing first means the next scanning session starts with an empty list, and finish
        // keeps this screen off the back stack.
        a_2.a.clear();
        Intent intent = new Intent(ResultMutilActivity.this, MutilScanActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Copy All Items To Clipboard
     */
    private void copyAllToClipboard() {
        int msgId;
        // Emptiness is checked on the raw list. A non-empty list always yields at least one
        // distinct code, so the copied text is never empty.
        if (a_2.a.size() == 0) {
            msgId = R.string.copy_empty;
        } else {
            String resultStr = buildShareText(toDistinctItems(a_2.a));
            ClipData clipData = ClipData.newPlainText(getString(R.string.lb_label), resultStr);
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setPrimaryClip(clipData);
            msgId = R.string.lb_copied;
        }
        Toast.makeText(this, getString(msgId), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        goBackToMutilScan();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_copy_all:
                // Each button plays the shared click animation loaded in onCreate before it acts.
                btnCopyAll.startAnimation(clickAnimation);
                copyAllToClipboard();
                break;
            case R.id.btn_share_all:
                btnShareAll.startAnimation(clickAnimation);
                shareText(buildShareText(toDistinctItems(a_2.a)));
                break;
            case R.id.img_back:
                btnBack.startAnimation(clickAnimation);
                goBackToMutilScan();
                break;
            case R.id.img_home:
                btnHome.startAnimation(clickAnimation);
                // Home clears the list as goBackToMutilScan does, but then opens ScanMainActivity
                // instead of the scanner.
                a_2.a.clear();
                goToScanMain();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_result_mutil);
        ButterKnife.bind(this);

        // initViews must run before setClickListeners and setupRecycler, which use the views it
        // finds. clickAnimation is loaded last, which works because clicks are handled only after
        // onCreate returns.
        initViews();
        setClickListeners();
        setupRecycler();
        setupStatusBar();
        loadClickAnimation();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the list's current size on every resume rather than the adapter's copy.
        if (a_2.a.size() > 0) {
            txtNoResult.setVisibility(View.GONE);
        } else {
            txtNoResult.setVisibility(View.VISIBLE);
        }
    }
}
