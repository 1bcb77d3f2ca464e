/*
 * Shows scanning tips in a two-column grid. The names of the files in the "tips" assets folder
 * feed a TipsAdapter on a RecyclerView that TipsScanningActivity_ViewBinding fills in during
 * ButterKnife.bind, so the list is set up only after binding. The back button finishes the screen.
 */
package dev.com.barcodescanner.feature.main.activity.help;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import dev.com.barcodescanner.tips.TipsAdapter;
import dev.com.qrcodefastest.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TipsScanningActivity extends AppCompatActivity {

    /**
     * Set by the view binding; null before ButterKnife.bind.
     */
    RecyclerView recyclerViewTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_tips_scanning);

        ButterKnife.bind(this);
        // Must come after bind, which assigns recyclerViewTips.
        setupTipsList();
    }


    private void setupTipsList(){

        // Null if listing the asset folder threw; passed to the adapter unchanged.
        List<String> tipsNames = loadTipNames();
        TipsAdapter tipsAdapter = new TipsAdapter(tipsNames);

        // Two columns, vertical: four tip files give two full rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this,
                2,
                GridLayoutManager.VERTICAL,
                false);
        recyclerViewTips.setLayoutManager(layoutManager);
        recyclerViewTips.setAdapter(tipsAdapter);

    }

    // Lists the file names in the "tips" assets folder; null if it can't be read
    private List<String> loadTipNames(){

        List<String> tipsNames = null;
        try {

            String[] files;
            files = getAssets().list("tips");

            // Arrays.asList is fixed-size, so copying gives a resizable list.
            tipsNames = new ArrayList<>(Arrays.asList(files));

        } catch (IOException e) {
            e.printStackTrace();
        }
        return tipsNames;
    }

    public void onViewClicked(View view) {
        if( view.getId() == R.id.btnBack ){
            finish();
        }
    }
}
