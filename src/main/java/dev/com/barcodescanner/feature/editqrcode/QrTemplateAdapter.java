/*
 * Shows the picker entries in a row: "none" and "gallery" get fixed icons, and every other name is
 * loaded with Glide from the asset folder qr/template. A mask view marks the one selected
 * position, and a tap passes the bound position to the listener. updateSelection redraws only the
 * old and new rows.
 */
package dev.com.barcodescanner.feature.editqrcode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import dev.com.qrcodefastest.R;

import java.util.List;

public class QrTemplateAdapter extends RecyclerView.Adapter<QrTemplateAdapter.TemplateViewHolder> {
    List<String> items;
    Context context;
    OnTemplateClickListener clickListener;
    /**
     * -1 means nothing is selected, so no row shows the mask.
     */
    private int selectedPos = -1;
    private int previousPos = selectedPos;

    public class TemplateViewHolder extends RecyclerView.ViewHolder {

        ImageView imv;
        View mask;
        View root;
        TextView txtPosition;

        public TemplateViewHolder(View itemView) {
            super(itemView);
            imv = itemView.findViewById(R.id.imv);
            mask = itemView.findViewById(R.id.mask);
            root = itemView.findViewById(R.id.root);
            txtPosition = itemView.findViewById(R.id.txt_position);
        }
    }

    public interface OnTemplateClickListener {
        void onItemClick(int position);
    }

    public QrTemplateAdapter(List<String> files) {
        this.items = files;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setClickListener(OnTemplateClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(QrTemplateAdapter.TemplateViewHolder holder, int position) {
        String fname = items.get(position);
        // The label shows the raw list index, so templates are numbered from 2.
        holder.txtPosition.setText(String.valueOf(position));

        if (fname.equals("none")) {
            holder.imv.setImageResource(R.drawable.ic_none);
        } else if (fname.equals("gallery")) {
            holder.imv.setImageResource(R.drawable.ic_gallery2);
        } else {
            // context is captured in onCreateViewHolder, which runs before any holder is bound.
            Glide.with(context)
                    .load("file:///android_asset/qr/template/" + items.get(position))
                    .into(holder.imv);
        }

        if (position == selectedPos) {
            holder.mask.setVisibility(View.VISIBLE);
        } else {
            holder.mask.setVisibility(View.INVISIBLE);
        }

        holder.root.setOnClickListener(view -> {
            // The listener is given the position captured when this row was bound.
            if (clickListener != null) clickListener.onItemClick(position);
        });
    }

    @Override
    public TemplateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_qr_bg, parent, false);
        return new TemplateViewHolder(view);
    }

    /**
     * Example: with 1 selected, selecting 3 sets previousPos 1 and selectedPos 3, then rebinds
     * rows 3 and 1 so only row 3 shows the mask.
     */
    public void updateSelection(int position) {
        previousPos = selectedPos;
        selectedPos = position;
        notifyItemChanged(this.selectedPos);
        notifyItemChanged(previousPos);
    }
}
