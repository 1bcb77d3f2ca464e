/*
 * Shows one image per entry in a RecyclerView, loading each with Glide from the app's support
 * asset folder. The context is taken from the parent in onCreateViewHolder and reused when
 * binding.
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

public class SupportTipsAdapter extends RecyclerView.Adapter<SupportTipsAdapter.SupportTipViewHolder> {
    /**
     * Null until onCreateViewHolder has run; binding depends on RecyclerView creating a holder
     * first.
     */
    Context context;
    List<String> supportPaths;

    public SupportTipsAdapter(List<String> tipPaths) {
        this.supportPaths = tipPaths;
    }

    @Override public int getItemCount() {
        return supportPaths.size();
    }

    @Override
    public void onBindViewHolder(SupportTipViewHolder holder, int position) {
        // The entry is appended to the support folder path; e.g. "a.png" loads the asset
        // support/a.png.
        Glide.with(context).load("file:///android_asset/support/" + supportPaths.get(position))
                .into(holder.tipImage);
    }

    @Override
    public SupportTipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_tips_scanning, parent, false);
        return new SupportTipViewHolder(itemView);
    }

    public class SupportTipViewHolder extends RecyclerView.ViewHolder {

        ImageView tipImage;

        public SupportTipViewHolder(View v) {
            super(v);
            tipImage = (ImageView) v.findViewById(R.id.img_tips);
        }

    }
}
