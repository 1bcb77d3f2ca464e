/*
 * Shows one image per entry in a RecyclerView, loading each with Glide from the app's tips asset
 * folder. It uses the same row layout as SupportTipsAdapter.
 */
package dev.com.barcodescanner.tips;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import dev.com.qrcodefastest.R;

import java.util.List;

public class TipsAdapter extends RecyclerView.Adapter<TipsAdapter.TipViewHolder> {

    /**
     * Set from the parent in onCreateViewHolder, so it is null until the first holder is created.
     */
    Context context;
    List<String> tipPaths;

    public TipsAdapter(List<String> tipPaths) {
        this.tipPaths = tipPaths;
    }

    @Override public int getItemCount() {
        return tipPaths.size();
    }

    @Override
    public void onBindViewHolder(TipViewHolder holder, int position) {
        // The entry is appended to the tips folder path; e.g. "b.png" loads the asset tips/b.png.
        Glide.with(context).load("file:///android_asset/tips/" + tipPaths.get(position))
                .into(holder.tipImage);
    }

    @Override
    public TipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_tips_scanning, parent, false);
        return new TipViewHolder(itemView);
    }

    public class TipViewHolder extends RecyclerView.ViewHolder {

        ImageView tipImage;

        public TipViewHolder(View v) {
            super(v);
            tipImage = (ImageView) v.findViewById(R.id.img_tips);
        }
    }
}
