/*
 * Shows the saved-file records in a list whose first row is a collapsed ad slot, so every adapter
 * position is one higher than its list index. A record row shows the code text, the date as
 * month/day/year and the image loaded from the record's key, which is its file path. Tapping a row
 * passes the path to the listener for sharing. Tapping delete removes the file and asks the shared
 * FileLoader to reload, and its listener then builds a new adapter.
 */
package dev.com.barcodescanner.feature.savedgenerate;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import dev.com.barcodescanner.data.room.model.HistoryRecord;
import dev.com.qrcodefastest.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

public class SavedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<HistoryRecord> items;
    /**
     * View type ids; getItemViewType gives viewTypeAd only to position 0.
     */
    private static int viewTypeItem = 0;
    private static int viewTypeAd = 1;
    private Context context;
    private SavedFilesListener listener;
    private FileLoader fileLoader;

    public SavedAdapter(Context context, List<HistoryRecord> items, SavedFilesListener listener, FileLoader fileLoader) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.fileLoader = fileLoader;
    }

    @Override
    public int getItemCount() {
        // One extra row at position 0 for the ad slot
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return viewTypeAd;
        } else {
            return viewTypeItem;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == viewTypeAd) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_ads_generate_qr, viewGroup, false);
            return new AdHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_generate_qr, viewGroup, false);
            return new GalleryHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Chosen by the holder's view type, which matches the position because only position 0 is
        // the ad type; for example, position 3 binds items.get(2).
        if (holder.getItemViewType() == viewTypeAd) {
            ((AdHolder) holder).collapse();
        } else {
            // Shift by one to skip the ad row
            ((GalleryHolder) holder).bind(position - 1);
        }
    }

    class GalleryHolder extends RecyclerView.ViewHolder {
        ImageView imgItem;
        TextView txtContent;
        TextView txtDate;
        /**
         * List index of the bound record, already shifted past the ad row; click handling reads
         * it, so it must be reset on every bind when holders are recycled.
         */
        private int position;

        GalleryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Long code text is cut to two lines ending in an ellipsis.
            txtContent.setMaxLines(2);
            txtContent.setEllipsize(TextUtils.TruncateAt.END);
        }

        void bind(int position) {
            this.position = position;
            txtContent.setText(items.get(position).getCode());
            String strDateFormat = "MM/dd/yyyy";
            // A new formatter per bind; the pattern pads month and day to two digits and prints a
            // four-digit year.
            SimpleDateFormat sdf = new SimpleDateFormat(strDateFormat);
            String txtDate = sdf.format(items.get(position).getDate());
            this.txtDate.setText(txtDate);
            // The key is a file path, so Glide loads the image from disk straight into the row.
            Glide.with(context).load(items.get(position).getKey()).into(imgItem);
        }

        /**
         * Called by the generated binding for both the row and the delete icon; any other id is
         * ignored.
         */
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.layout_item:
                    listener.onShare(items.get(position).getKey());
                    break;
                case R.id.img_delete:
                    deleteFile(items.get(position).getKey());
                    break;
            }
        }

        /**
         * A path that no longer exists is skipped with no toast. After a successful delete the
         * list is rebuilt by rescanning disk, not by removing the entry from items.
         */
        private void deleteFile(String path) {
            File file = new File(path);
            if (file.exists()) {
                if (file.delete()) {
                    Toast.makeText(context, "Delete succcess", Toast.LENGTH_SHORT).show();
                    fileLoader.loadFiles();
                } else Toast.makeText(context, "File not delete", Toast.LENGTH_SHORT).show();
            }
        }
    }

    class AdHolder extends RecyclerView.ViewHolder {
        final View adContainer;

        AdHolder(View adContainer) {
            super(adContainer);
            this.adContainer = adContainer;
        }

        // Hides the ad row by giving it zero height
        void collapse() {
            // New params replace those inflated from the ad layout, so its size settings no longer
            // apply; the height is then forced to 0.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT);
            params.height = 0;
            adContainer.setLayoutParams(params);
            adContainer.setVisibility(View.GONE);
        }
    }
}
