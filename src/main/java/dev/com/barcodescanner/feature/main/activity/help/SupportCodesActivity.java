/*
 * Lists the supported code types in a two-column grid. The file names under the "support" assets
 * folder become the data of a SupportTipsAdapter, shown in a RecyclerView that
 * SupportCodesActivity_ViewBinding assigns during ButterKnife.bind. onCreate must bind views
 * before building the list, and the back button is the only click it handles.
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

import dev.com.barcodescanner.tips.SupportTipsAdapter;
import dev.com.qrcodefastest.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SupportCodesActivity extends AppCompatActivity {

    /**
     * Assigned by the view binding during ButterKnife.bind; null until then.
     */
    RecyclerView recyclerViewSupport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_support_codes);

        ButterKnife.bind(this);
        // Runs after bind because it uses recyclerViewSupport.
        setupSupportList();
    }

    private void setupSupportList(){

        // May be null when the asset folder can't be listed; it is handed to the adapter as is.
        List<String> supportNames = loadSupportNames();
        SupportTipsAdapter supportAdapter = new SupportTipsAdapter(supportNames);

        // Two spans, vertical, not reversed, so names fill left to right: five names give three
        // rows, the last holding one cell.
        GridLayoutManager layoutManager = new GridLayoutManager(this,
                2,
                GridLayoutManager.VERTICAL,
                false);
        recyclerViewSupport.setLayoutManager(layoutManager);
        recyclerViewSupport.setAdapter(supportAdapter);
    }

    // Lists the file names in the "support" assets folder; null if it can't be read
    private List<String> loadSupportNames() {

        List<String> supportNames = null;
        try {

            String[] files;
            files = getAssets().list("support");

            // Copies into an ArrayList because Arrays.asList returns a fixed-size view of the
            // array.
            supportNames = new ArrayList<>(Arrays.asList(files));

        } catch (IOException e) {
            e.printStackTrace();
        }
        return supportNames;
    }

    public void onViewClicked(View view) {

        // Any other id is ignored.
        if(view.getId() == R.id.btnBack){
            finish();
        }
    }
}
