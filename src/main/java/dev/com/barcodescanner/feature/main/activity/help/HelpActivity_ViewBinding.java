/*
 * Wires the help screen for ButterKnife.bind(HelpActivity): it looks up five required views by id
 * and gives each a debouncing click listener. Every listener forwards to
 * HelpActivity.onViewClicked, which tells the views apart by id. A view missing from the layout
 * makes its lookup throw, so the ids here and in activity_help must match.
 */
package dev.com.barcodescanner.feature.main.activity.help;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dev.com.qrcodefastest.R;

public class HelpActivity_ViewBinding implements Unbinder {

	public HelpActivity_ViewBinding(final HelpActivity target, View view) {
		// All five listeners call the same method; a tap that arrives before the debounce reset
		// runs on the main thread is dropped, so a quick double tap opens a screen only once.
		View view1 = Utils.findRequiredView(view, R.id.layout_support, "method 'onViewClicked'");
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		
		View view2 = Utils.findRequiredView(view, R.id.layout_tips, "method 'onViewClicked'");
		view2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		
		View view3 = Utils.findRequiredView(view, R.id.layout_not_work, "method 'onViewClicked'");
		view3.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		
		View view4 = Utils.findRequiredView(view, R.id.layout_send_email, "method 'onViewClicked'");
		view4.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		
		View view5 = Utils.findRequiredView(view, R.id.btnBack, "method 'onViewClicked'");
		view5.setOnClickListener(new DebouncingOnClickListener() {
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
