/*
 * Hooks up MenuActivity for ButterKnife.bind: it assigns layoutAdsSmallBanner from layout_ads and
 * attaches debouncing click listeners to eight views, all forwarding to
 * MenuActivity.onViewClicked. Each id bound here has a case in that switch. A new clickable view
 * needs both a binding here and a case there, because ids without a case fall to the default and
 * do nothing. The required lookups throw when a view is missing from the layout.
 */
package dev.com.barcodescanner.feature.menu;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dev.com.qrcodefastest.R;

public class MenuActivity_ViewBinding implements Unbinder {

	public MenuActivity_ViewBinding(final MenuActivity target, View view) {
		// Must resolve to a RelativeLayout or the typed lookup throws; onCreate reads it right
		// after binding to hide the ads.
		target.layoutAdsSmallBanner = Utils.findRequiredViewAsType(view, R.id.layout_ads, "field 'layoutAdsSmallBanner'",
		 		RelativeLayout.class);
		
		// The debouncing listener drops a tap that arrives before its reset runs on the main
		// thread, so a quick double tap opens history only once.
		View view1 = Utils.findRequiredView(view, R.id.layout_history, "method 'onViewClicked'");
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		
		View view2 = Utils.findRequiredView(view, R.id.layout_check_update, "method 'onViewClicked'");
		view2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		
		View view3 = Utils.findRequiredView(view, R.id.layout_share_app, "method 'onViewClicked'");
		view3.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		
		View view4 = Utils.findRequiredView(view, R.id.layout_policy, "method 'onViewClicked'");
		view4.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		
		View view5 = Utils.findRequiredView(view, R.id.layout_bubble, "method 'onViewClicked'");
		view5.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		
		View view6 = Utils.findRequiredView(view, R.id.img_banner_vip, "method 'onViewClicked'");
		view6.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		
		// img_back and system back share openMainScreen, so both leave the menu the same way.
		View view7 = Utils.findRequiredView(view, R.id.img_back, "method 'onViewClicked'");
		view7.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		
		// img_iap leads to CrossNewActivity and img_banner_vip to PurchasedActivity, both through
		// the switch's shared startActivity.
		View view8 = Utils.findRequiredView(view, R.id.img_iap, "method 'onViewClicked'");
		view8.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
	}

	@Override
	public void unbind() {
	}

}
