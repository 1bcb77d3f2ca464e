/*
 * Feeds a ViewPager with one promotion page for each PromoApp in the list. instantiateItem
 * inflates a page and has ButterKnife bind this adapter's view fields to it. It then fills texts
 * and images for three known package names, labels the install button by
 * PromoAppList.isPackageInstalled, and tags the page with its app. onViewClicked is reached
 * through the generated binding; it finds that tag by walking up from the clicked view and opens a
 * store page.
 */
package dev.com.barcodescanner.feature.cross;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import dev.com.barcodescanner.feature.crossnew.PromoApp;
import dev.com.barcodescanner.feature.util.PromoAppList;
import dev.com.qrcodefastest.R;

import java.util.List;

public class AdsCrossAdapter extends PagerAdapter {

    private Context context;
    private List<PromoApp> apps;

    ImageView imgIconApp;
    TextView txtNameApp;
    ImageView screen1;
    ImageView screen2;
    ImageView screen3;
    TextView txtDescriptionApp;
    TextView btnInstall;

    private LayoutInflater inflater;
    private View rootView;
    /**
     * These fields are overwritten on every page build, so they always refer to the most recently
     * built page. Each page keeps its own app as its tag, which clicks read.
     */
    private PromoApp currentApp;

    public AdsCrossAdapter(List<PromoApp> apps, Context context) {
        this.apps = apps;
        this.context = context;
    }

    @Override
    public int getCount() {
        // There is one page per app, so an empty list shows no pages.
        return apps.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.layout_ads_cross, container, false);
        // Assigns the seven bound view fields through AdsCrossAdapter_ViewBinding, which fails if
        // the inflated layout lacks any of the required ids.
        ButterKnife.bind(this, rootView);

        currentApp = apps.get(position);
        // Only three package names get a name, description, icon and screenshots. Any other app
        // keeps the layout's own content and only gets the install label below.
        if (currentApp.getPackageName().equals("dev.com.testwifi.networkspeedtest")) {
            txtNameApp.setText(currentApp.getName());
            txtDescriptionApp.setText(currentApp.getDescription());
            imgIconApp.setBackgroundResource(R.drawable.ic_icon_speed_test);
            Glide.with(context).load(R.drawable.ic_speedtest_1).into(screen1);
            Glide.with(context).load(R.drawable.ic_speedtest_2).into(screen2);
            Glide.with(context).load(R.drawable.ic_speedtest_3).into(screen3);
        } else if (currentApp.getPackageName().equals("dev.com.camerafilter")) {

            txtNameApp.setText(currentApp.getName());
            txtDescriptionApp.setText(currentApp.getDescription());
            imgIconApp.setBackgroundResource(R.drawable.ic_icon_signature);
            Glide.with(context).load(R.drawable.ic_signature_1).into(screen1);
            Glide.with(context).load(R.drawable.ic_signature_2).into(screen2);
            Glide.with(context).load(R.drawable.ic_signature_3).into(screen3);
        } else if (currentApp.getPackageName().equals("com.dev.quotesmaker.imagequotes")) {

            txtNameApp.setText(currentApp.getName());
            txtDescriptionApp.setText(currentApp.getDescription());
            imgIconApp.setBackgroundResource(R.drawable.ic_icon_quotes);
            Glide.with(context).load(R.drawable.ic_quotes_1).into(screen1);
            Glide.with(context).load(R.drawable.ic_quotes_2).into(screen2);
            Glide.with(context).load(R.drawable.ic_quotes_3).into(screen3);
        }

        // The context must be an Activity for this cast to succeed.
        if (PromoAppList.isPackageInstalled((Activity) context, currentApp.getPackageName())) {
            btnInstall.setText("INSTALLED");
        } else {
            btnInstall.setText("INSTALL");
        }

        rootView.setTag(currentApp);
        // The page is inserted at index 0 of the container; the pager tracks pages by the returned
        // view, not by that index.
        container.addView(rootView, 0);
        return rootView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned, so it can be cast and removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page is identified by its view itself, matching the object returned from
        // instantiateItem.
        return view.equals(object);
    }

    /**
     * Every content view opens the store page for the app of the page it sits on, whichever page
     * was built last. The ad-choice view opens a fixed page, and any other id does nothing.
     */
    public void onViewClicked(View view) {
        Intent intent;
        View page = view;
        // Climbs from the clicked view through its parents to the page root tagged in
        // instantiateItem. For example, a view one level below the root reaches it after one step.
        while (!(page.getTag() instanceof PromoApp)) {
            page = (View) page.getParent();
        }
        switch (view.getId()) {
            case R.id.titleName:
            case R.id.imgIcon:
            case R.id.screen1:
            case R.id.screen2:
            case R.id.screen3:
            case R.id.txtContent:
            case R.id.btn_install:
                intent = new Intent(Intent.ACTION_VIEW);
                // The store link is built from the package name of the tagged page's app.
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + ((PromoApp) page.getTag()).getPackageName()));
                context.startActivity(intent);
                break;
            case R.id.img_adchoice:
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://publisher.example/2019/12/inhouse-ads.html"));
                context.startActivity(intent);
                break;
        }
    }
}
