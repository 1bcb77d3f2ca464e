/*
 * Fills TipsScanningActivity.recyclerViewTips and routes back-button clicks to onViewClicked. The
 * required lookups throw if recycler_view_tips or btnBack is absent, or if the tips view is not a
 * RecyclerView.
 */
package dev.com.barcodescanner.feature.main.activity.help;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dev.com.qrcodefastest.R;

public class TipsScanningActivity_ViewBinding implements Unbinder {

	public TipsScanningActivity_ViewBinding(final TipsScanningActivity target, View view) {
		target.recyclerViewTips = Utils.findRequiredViewAsType(view, R.id.recycler_view_tips, "field 'recyclerViewTips'",
		 		RecyclerView.class);
		// The listener is debounced, so a second tap before its reset runs on the main thread is
		// ignored.
		View view1 = Utils.findRequiredView(view, R.id.btnBack, "method 'onViewClicked'");
		view1.setOnClickListener(new DebouncingOnClickListener() {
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
