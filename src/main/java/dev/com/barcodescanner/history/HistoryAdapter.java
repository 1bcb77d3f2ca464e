/*
 * Shows saved scan records in a RecyclerView whose position 0 is a slot that is collapsed to zero
 * height, so history rows sit one position later than their list index. The adapter keeps two
 * lists: items, which rows are drawn from, and allItems, the unfiltered copy that filter()
 * rebuilds items from and that setItems() replaces. Tapping a row opens ResultActivity with the
 * row's code. The row's remove icon asks for confirmation, then deletes the record from the
 * database and from both lists, refreshes, and tells the listener. Each row is labelled as link,
 * phone, email or text by testing the code against the platform's Patterns.
 */
package dev.com.barcodescanner.history;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import dev.com.barcodescanner.data.room.RoomDatabase;
import dev.com.barcodescanner.data.room.model.History;
import dev.com.barcodescanner.feature.history.HistoryChangeListener;
import dev.com.barcodescanner.feature.result.ResultActivity;
import dev.com.qrcodefastest.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the very list object passed to the constructor or setItems(), so filter() and deletion
     * change the caller's list in place.
     */
    private List<History> items;
    /**
     * View type codes: getItemViewType gives typeAds for position 0 and typeHistory for every
     * other position.
     */
    private static int typeHistory = 0;
    private static int typeAds = 1;
    /**
     * One Animation instance, loaded once, is started on every history row view this adapter
     * inflates.
     */
    private final Animation slideAnimation;
    private HistoryChangeListener listener;
    private Context context;
    /**
     * Copy of the list given to the constructor or to setItems(), less deleted entries. filter()
     * rebuilds items from this copy.
     */
    private List<History> allItems;

    /**
     * allItems is a separate copy taken here, so entries added to the caller's list afterwards are
     * not seen by filter() until setItems() is called.
     */
    public HistoryAdapter(Context context , List<History> items ,HistoryChangeListener listener){
        this.items = items;
        this.context = context;
        slideAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_left);
        this.listener = listener;
        allItems = new ArrayList<>();
        allItems.addAll(items);
    }

    @Override
    public int getItemCount() {
        // One extra row for the ad slot at position 0
        return items.size() + 1;
    }

    /**
     * Matches case-insensitively by substring on the code, in allItems order; e.g. codes "ABC123"
     * and "xyz" with text "Bc" give "bc", which keeps only "ABC123".
     */
    public void filter(String text) {
        text = text.toLowerCase(Locale.getDefault());
        items.clear();
        // An empty query puts every entry of allItems back.
        if (text.length() == 0) {
            items.addAll(allItems);
        }else {
            for (History model : allItems) {
                if (model.getCode().toLowerCase(Locale.getDefault()).contains(text)) {
                    items.add(model);
                }
            }
        }
        // The whole list is refreshed because both the row count and every position may have
        // changed.
        notifyDataSetChanged();
    }

    /**
     * Replaces the list, and the copy filter() works from, so a later filter() finds only these.
     */
    public void setItems(List<History> listHis) {
        // items takes the caller's list itself, so a later filter() clears and refills that same
        // list.
        this.items =listHis;
        allItems = new ArrayList<>(listHis);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the slot that getItemCount() counts as its extra row.
        if (position == 0) {
            return typeAds;
        }
        return typeHistory;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == typeAds) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_ads_history, parent, false);
            return new AdsViewHolder(itemView);
        }
        itemView = LayoutInflater.from(context).inflate(R.layout.item_history, parent, false);
        // Runs only when a row view is created, so a recycled holder that is rebound does not play
        // it again.
        itemView.startAnimation(slideAnimation);
        return new HistoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // History rows read index position - 1 because of the slot at 0; e.g. adapter position 1
        // shows items.get(0).
        if (holder.getItemViewType() == typeAds) {
            ((AdsViewHolder)holder).hideAd();
        } else {
            ((HistoryViewHolder)holder).bind(items.get(position-1));
        }
    }

    /**
     * Click handlers are set once per holder, and bind() updates item, so each handler acts on the
     * entry bound most recently.
     */
    class HistoryViewHolder extends RecyclerView.ViewHolder{

        String[] dates = null;
        private TextView txtType;
        private TextView tvDate;
        private TextView tvHour;
        private TextView tvCode;
        private ImageView ivImage;
        private ImageView imgRemove;
        private ImageView imgContactEmail;
        private History item;
        private Animation blinkAnimation;
        private Animation rotateAnimation;

        HistoryViewHolder(View itemView) {
            super(itemView);
            // Order matters: bindViews() starts rotateAnimation, so animations must be loaded
            // first, and setListeners() uses imgRemove, which bindViews() looks up.
            initAnimations();
            bindViews(itemView);
            setListeners(itemView);
        }

        private void initAnimations() {
            blinkAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_click);
            rotateAnimation =  AnimationUtils.loadAnimation(context, R.anim.anim_rotate_contact);
        }

        private void setListeners(View itemView) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The code, not the History object, is passed under the key "EXTRA_HISTORY".
                    itemView.startAnimation(blinkAnimation);
                    Intent intent = new Intent(context, ResultActivity.class);
                    intent.putExtra("EXTRA_HISTORY", item.getCode());
                    context.startActivity(intent);
                }
            });
            imgRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(R.string.confirm);
                    builder.setMessage(R.string.dialog_delete);
                    builder.setIcon(R.drawable.ic_delete);
                    builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) { }
                    });
                    builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // The entry leaves both lists, so the rest keep their newest-first
                            // order and the current filter, and a later filter() leaves it out.
                            RoomDatabase.getInstance(context).historyDao().delete(item);
                            items.remove(item);
                            allItems.remove(item);
                            notifyDataSetChanged();
                            // The listener is called only after the adapter has dropped the entry
                            // and has been notified.
                            listener.onHistoryChanged();
                        }
                    });
                    builder.show();
                }
            });
        }

        private void bindViews(View itemView) {
            txtType = (TextView) itemView.findViewById(R.id.txt_type);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            tvHour = (TextView) itemView.findViewById(R.id.tv_date_hour);
            tvCode = (TextView) itemView.findViewById(R.id.tv_code);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_image);
            imgRemove = (ImageView) itemView.findViewById(R.id.img_remove);
            ImageView imgContactPhone = (ImageView) itemView.findViewById(R.id.img_contact_phone);
            imgContactEmail = (ImageView) itemView.findViewById(R.id.img_contact_email);
            // Started once when the holder is built, not on each bind.
            imgContactEmail.startAnimation(rotateAnimation);
        }

        void bind(History item) {
            this.item = item;
            // The date string is split on single spaces; "x y z" gives date "z" and hour "x y", "x
            // y" gives hour "x" and date "y", and any other count sets only the date, to the first
            // part.
            dates = item.getDate().split(" ");
            if(dates.length==3){
                tvDate.setText(dates[2]);
                tvHour.setText(dates[0] + " " + dates[1]);

            }else if(dates.length==2){
                tvHour.setText(dates[0]);
                tvDate.setText(dates[1]);

            }else{
                tvDate.setText(dates[0]);
            }

            // The code is kept to one line, cut with an ellipsis at the end.
            tvCode.setMaxLines(1);
            tvCode.setEllipsize(TextUtils.TruncateAt.END);
            try {
                // All three patterns are tested, but the label follows the order URL, then phone,
                // then email, so a code matching more than one gets the first.
                boolean isUrl = Patterns.WEB_URL.matcher(item.getCode()).matches();
                boolean isPhone = Patterns.PHONE.matcher(item.getCode()).matches();
                boolean isEmail = Patterns.EMAIL_ADDRESS.matcher(item.getCode()).matches();

                if (isUrl) {
                    ivImage.setImageResource(R.drawable.ic_url);
                    txtType.setText(context.getString(R.string.link_url_result));
                } else if (isPhone) {
                    ivImage.setImageResource(R.drawable.ic_barcode);
                    txtType.setText(context.getString(R.string.phone_result));
                } else if (isEmail) {
                    ivImage.setImageResource(R.drawable.ic_email);
                    txtType.setText(context.getString(R.string.email_result));
                } else {
                    ivImage.setImageResource(R.drawable.ic_text);
                    txtType.setText(context.getString(R.string.text_result));
                }
            } catch (Exception e) {
                // Returns before tvCode is set, so after an exception here the code text is not
                // set for this bind.
                return;
            }
            tvCode.setText(item.getCode());
        }
    }

    /**
     * Holder for the position 0 slot; the inflated view is kept so hideAd() can resize it.
     */
    class AdsViewHolder extends RecyclerView.ViewHolder {

        final View adView;

        AdsViewHolder(View itemView) {
            super(itemView);
            adView = itemView;
        }

        void hideAd() {
            // Fresh params with height 0 plus GONE make the slot take no space, while
            // getItemCount() still counts it and history rows stay offset by one.
            ViewGroup.MarginLayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.height = 0;
            adView.setLayoutParams(params);
            adView.setVisibility(View.GONE);
        }
    }

}
