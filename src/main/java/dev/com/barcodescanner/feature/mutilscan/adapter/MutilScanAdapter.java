/*
 * Shows a list of saved history keys under a single header row that holds a banner ad and a
 * cross-promo pager. Position 0 is always the header and every later position maps to the item one
 * index earlier. When the header is bound, it is collapsed if the list is empty or if either
 * ad-removal flag is set in PrefsHelper. Otherwise it loads the banner and pager, and the ad
 * listener switches between them: the pager is shown when the ad fails and hidden when it loads.
 * Tapping the icon on an item row opens ResultActivity for that row's key.
 */
package dev.com.barcodescanner.feature.mutilscan.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import dev.com.barcodescanner.data.room.model.HistoryKey;
import dev.com.barcodescanner.feature.cross.AdsCrossAdapter;
import dev.com.barcodescanner.feature.result.ResultActivity;
import dev.com.barcodescanner.feature.util.PrefsHelper;
import dev.com.barcodescanner.feature.util.PromoAppList;
import dev.com.qrcodefastest.R;

import java.util.ArrayList;
import java.util.List;

public class MutilScanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * With no initializer this holds the int default 0, which keeps it distinct from TYPE_ADS (1);
     * getItemViewType and onCreateViewHolder rely on the two values differing.
     */
    private static int TYPE_ITEM;
    private static int TYPE_ADS = 1;
    private Context context;
    /**
     * Loaded once in the constructor and shared by all rows; it is started only when an item view
     * is inflated in onCreateViewHolder, so recycled rows do not slide in again.
     */
    private Animation animation;
    /**
     * Assigned by setupPager and read by the listener from setupAdView when an ad callback fires,
     * so that listener relies on setupPager having run in the same header bind before the callback
     * arrives.
     */
    private ViewPager viewPager;
    private List<HistoryKey> items;

    public MutilScanAdapter(Context context, List<HistoryKey> items) {
        this.context = context;
        this.items = items;
        animation = AnimationUtils.loadAnimation(context, R.anim.slide_left);
    }

    /**
     * Builds a new AdsCrossAdapter from PromoAppList.getAltPromo() on every call, so each header
     * bind replaces the pager's adapter; the padding values are raw pixels.
     */
    private void setupPager(View v) {
        new ArrayList<>();
        viewPager = (ViewPager) v.findViewById(R.id.viewPager);
        final AdsCrossAdapter adsAdapter = new AdsCrossAdapter(PromoAppList.getAltPromo(), context);
        viewPager.setAdapter(adsAdapter);

        viewPager.setPadding(10, 0, 10, 0);
    }

    /**
     * Each call sends a new ad request and installs a new listener on the same AdView.
     */
    private void setupAdView(View v) {
        final AdView adView = (AdView) v.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (adView != null) {
                    adView.pause();
                }
                viewPager.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoaded() {
                viewPager.setVisibility(View.GONE);
                if (adView != null) {
                    adView.resume();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, e.g. 3 history keys give 4 rows, positions 0 to 3.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The first row holds the ad banner and the cross-promo pager.
        if (position == 0) {
            return TYPE_ADS;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        if (viewType == TYPE_ADS) {
            v = LayoutInflater.from(context).inflate(R.layout.item_ads_mutil, parent, false);
            return new AdsItemHolder(v);
        } else {
            v = LayoutInflater.from(context).inflate(R.layout.item_mutil_scan, parent, false);
            v.startAnimation(animation);
            return new ScanItemHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Item rows are shifted by one because of the header: position 1 binds items.get(0), and
        // position 3 binds items.get(2).
        if (holder.getItemViewType() == TYPE_ADS) {
            ((AdsItemHolder) holder).updateAdVisibility();
        } else {
            ((ScanItemHolder) holder).bind(items.get(position - 1));
        }
    }

    class ScanItemHolder extends RecyclerView.ViewHolder {
        private HistoryKey item;
        private TextView codeText;
        private ImageView moreButton;
        private Animation clickAnimation;

        /**
         * The order matters: clickAnimation must be loaded before findViews starts it on
         * moreButton, and moreButton must be found before setupClick attaches its listener.
         */
        ScanItemHolder(View itemView) {
            super(itemView);
            setupAnimation();
            findViews(itemView);
            setupClick();
        }

        private void setupClick() {
            // The item field is read at tap time, not when the listener is attached, so a recycled
            // holder opens ResultActivity with the key of the item it was last bound to, sent
            // under "EXTRA_MUTIL".
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(context, ResultActivity.class);
                    mIntent.putExtra("EXTRA_MUTIL", item.getKey());
                    context.startActivity(mIntent);
                }
            });
        }

        private void setupAnimation() {
            clickAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_click);
        }

        private void findViews(View v) {
            codeText = (TextView) v.findViewById(R.id.txt_code);
            moreButton = (ImageView) v.findViewById(R.id.img_more_scan);
            moreButton.startAnimation(clickAnimation);
        }

        void bind(HistoryKey item) {
            this.item = item;
            codeText.setText(item.getKey());
            // Keeps each key on one line and cuts a long key with an ellipsis at its end.
            codeText.setMaxLines(1);
            codeText.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    class AdsItemHolder extends RecyclerView.ViewHolder {
        final View adsView;

        AdsItemHolder(View itemView) {
            super(itemView);
            this.adsView = itemView;
        }

        /**
         * Runs on every header bind, so with ads allowed each bind reloads the banner and rebuilds
         * the pager.
         */
        void updateAdVisibility() {
            if (items.size() > 0) {
                if (PrefsHelper.getInstance(context).getBoolean("EXTRA_UPGRADE_VIP_VERSION", false)
                        || PrefsHelper.getInstance(context).getBoolean("EXTRA_REMOVE_ALL_ADS", false)) {
                    // Zero height together with GONE collapses the header so it leaves no gap
                    // above the first item.
                    RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                    params.height = 0;
                    adsView.setLayoutParams(params);
                    adsView.setVisibility(View.GONE);
                } else {
                    if (!PrefsHelper.getInstance(context).getBoolean("EXTRA_UPGRADE_VIP_VERSION", false)
                            && !PrefsHelper.getInstance(context).getBoolean("EXTRA_REMOVE_ALL_ADS", false)) {
                        // Undoes the hiding from a bind while the list was empty.
                        adsView.setLayoutParams(new RecyclerView.LayoutParams(
                                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                        adsView.setVisibility(View.VISIBLE);
                        setupAdView(adsView);
                        setupPager(adsView);
                    }
                }
            } else {
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                params.height = 0;
                adsView.setLayoutParams(params);
                adsView.setVisibility(View.GONE);
            }
        }
    }
}
