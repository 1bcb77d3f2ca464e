/*
 * Shows saved scan history from the Room database in a list with the DAO's order reversed, and
 * shows an empty-state layout when no records remain. onCreate binds the views, builds the adapter
 * from the reversed DAO results, and sets up the search and back listeners. onResume checks again
 * whether history is empty and toggles imgIap from two preference flags. Tapping imgIap asks for
 * confirmation, deletes every record, reloads the adapter and refreshes the empty view. The
 * adapter receives this activity as its HistoryChangeListener, and that callback runs the same
 * emptiness check.
 */
package dev.com.barcodescanner.feature.history;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import dev.com.barcodescanner.history.HistoryAdapter;
import dev.com.barcodescanner.data.room.RoomDatabase;
import dev.com.barcodescanner.data.room.model.History;
import dev.com.barcodescanner.feature.main.activity.ScanMainActivity;
import dev.com.barcodescanner.feature.util.PrefsHelper;
import dev.com.qrcodefastest.R;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends AppCompatActivity implements View.OnClickListener, HistoryChangeListener {

    /**
     * Set by HistoryActivity_ViewBinding from menu_search_view rather than by bindViews, and it
     * must be set before setupSearchListener runs.
     */
    SearchView searchView;

    /**
     * Set, along with its click handler, by HistoryActivity_ViewBinding. onResume toggles its
     * visibility, and a tap on it opens the delete dialog.
     */
    ImageView imgIap;
    private ImageView backButton;
    /**
     * Empty-state layout, shown only when the DAO returns no records. A tap on it finishes the
     * activity.
     */
    private LinearLayout scannerLayout;
    private RecyclerView historyRecycler;
    private Animation clickAnimation;
    /**
     * After setupRecyclerView this holds the reversed list given to the adapter. updateEmptyView
     * later replaces it with the DAO list in stored order and uses only its size.
     */
    private List<History> historyItems;
    private HistoryAdapter historyAdapter;

    /**
     * Loads every record just to test whether there is at least one.
     */
    private boolean isHistoryNotEmpty() {
        RoomDatabase roomDatabase = RoomDatabase.getInstance(this);
        List<History> history = roomDatabase.historyDao().getAll();
        return history.size() > 0;
    }

    /**
     * Returns true only when records existed. On an empty table nothing is deleted and it returns
     * false, so the dialog shows no success toast.
     */
    private boolean deleteAllHistory() {
        boolean delete = false;
        if (isHistoryNotEmpty()) {
            RoomDatabase.getInstance(this).historyDao().deleteAll();
            // reload history
            List<History> historyList = RoomDatabase.getInstance(this).historyDao().getAll();
            // Passes the reloaded list to the existing adapter, so the list reflects the deletion
            // without the RecyclerView being rebuilt.
            historyAdapter.setItems(historyList);
            delete = true;
        }
        return delete;
    }

    private void returnToScanner() {
        Intent intent = new Intent(HistoryActivity.this, ScanMainActivity.class);
        // CLEAR_TOP closes any activities above an existing ScanMainActivity in the task instead
        // of stacking a new one, and finish() then removes this activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void bindViews() {
        // Only these three views are found here. searchView and imgIap come from ButterKnife.bind,
        // which onCreate calls first.
        historyRecycler = findViewById(R.id.recycler_history);
        backButton = findViewById(R.id.img_back);
        scannerLayout = findViewById(R.id.layout_scanner);
    }

    private void setupRecyclerView() {
        RoomDatabase roomDatabase = RoomDatabase.getInstance(this);
        // The list is reversed so the DAO's last element shows first; for example, a DAO result of
        // A, B, C displays as C, B, A.
        historyItems = roomDatabase.historyDao().getAll();
        // reverse history data
        historyItems = reverseList(historyItems);
        // The activity is passed both as context and as the HistoryChangeListener the adapter
        // notifies.
        historyAdapter = new HistoryAdapter(this, historyItems, this);
        historyRecycler.setLayoutManager(new LinearLayoutManager(this));
        historyRecycler.setAdapter(historyAdapter);
    }

    private void loadAnimation() {
        clickAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_click);
    }

    /**
     * The version check guards setStatusBarColor, which exists only from Lollipop on. Older
     * versions keep the status bar unchanged.
     */
    private void setupStatusBar() {
        // For LOLLIPOP and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorItem));
        }
    }

    private void showDeleteDialog() {

        // ask before deleting all history
        AlertDialog.Builder dialog_open = new AlertDialog.Builder(this);
        dialog_open.setTitle(getString(R.string.delete));
        dialog_open.setMessage(getString(R.string.ask_delete_all));
        final AlertDialog dialog = dialog_open.create();

        dialog_open.setNegativeButton(getString(R.string.dl_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialog.dismiss();
            }
        });
        dialog_open.setPositiveButton(getString(R.string.dl_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                // Any exception from deleting or reloading is caught and shown as a failure toast
                // instead of crashing the activity.
                try {
                    boolean delete = deleteAllHistory();
                    // When there was nothing to delete, no toast appears. Otherwise
                    // updateEmptyView now finds no records and shows the empty-state layout.
                    if (delete) {
                        updateEmptyView();
                        Toast.makeText(HistoryActivity.this, getString(R.string.delete_success), Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();
                } catch (Exception ex) {
                    Toast.makeText(HistoryActivity.this, getString(R.string.delete_fail), Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog_open.show();
    }

    /**
     * Builds a new list by walking the input from its last index down to 0; for example, size 3
     * adds indices 2, 1 and 0. An empty input gives an empty list, and the input list itself is
     * not changed.
     */
    private List<History> reverseList(List<History> listData) {
        List<History> list = new ArrayList<>();
        for (int i = listData.size() - 1; i >= 0; i--) {
            list.add(listData.get(i));
        }
        return list;
    }

    private void setBackListener() {
        backButton.setOnClickListener(this);
    }

    private void setupSearchListener() {
        // Callback a trims the query before passing it to historyAdapter.filter, so "  abc "
        // filters by "abc". Callback b ignores its argument, and both return false.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean a(String query) {
                String filterKey = query.trim();
                historyAdapter.filter(filterKey);
                return false;
            }

            @Override
            public boolean b(String query) {
                return false;
            }
        });
    }

    // Update view in HistoryActivity
    private void updateEmptyView() {
        // Reads the stored records again rather than the adapter's list, so the check follows the
        // database.
        RoomDatabase roomDatabase = RoomDatabase.getInstance(HistoryActivity.this);
        historyItems = roomDatabase.historyDao().getAll();
        if (historyItems.size() > 0) {
            scannerLayout.setVisibility(View.GONE);
        } else {
            scannerLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHistoryChanged() {
        // Callback for the listener given to HistoryAdapter. It reruns the emptiness check so the
        // empty-state layout follows changes to the items.
        updateEmptyView();
    }

    @Override
    public void onBackPressed() {
        // Back goes through returnToScanner rather than the default pop, so ScanMainActivity is
        // brought forward with CLEAR_TOP.
        returnToScanner();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // The click animation starts, and then returnToScanner finishes the activity right
                // away.
                backButton.startAnimation(clickAnimation);
                returnToScanner();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView; Android throws if content has
        // already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_history);
        // Runs after setContentView so the binding can find its views. setupSearchListener later
        // depends on the searchView set here.
        ButterKnife.bind(this);
        bindViews();
        setBackListener();
        // Depends on historyRecycler from bindViews, and setupSearchListener then depends on the
        // historyAdapter created here.
        setupRecyclerView();
        setupStatusBar();
        loadAnimation();
        setupSearchListener();
    }

    @Override
    protected void onResume() {
        super.onResume();

        //Update status view
        updateEmptyView();

        // imgIap is shown only when both flags read false, with false passed as the default. If
        // either flag is true, it is hidden.
        if (!PrefsHelper.getInstance(this).getBoolean("EXTRA_UPGRADE_VIP_VERSION", false)
                && !PrefsHelper.getInstance(this).getBoolean("EXTRA_REMOVE_ALL_ADS", false)) {
            imgIap.setVisibility(View.VISIBLE);
        } else {
            imgIap.setVisibility(View.GONE);
        }
    }

    /**
     * Target of the ButterKnife click bindings. img_iap asks whether to delete all history, while
     * layout_scanner only calls finish(), unlike back, which starts ScanMainActivity.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_iap:
                showDeleteDialog();
                break;
            case R.id.layout_scanner:
                finish();
                break;
        }
    }
}
