/*
 * Sets SupportCodesActivity.recyclerViewSupport from the layout and sends back-button clicks to
 * onViewClicked through a debouncing listener. It runs inside ButterKnife.bind, so the activity
 * can use the RecyclerView only after that call.
 */
package dev.com.barcodescanner.feature.main.activity.help;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dev.com.qrcodefastest.R;

public class SupportCodesActivity_ViewBinding implements Unbinder {

	public SupportCodesActivity_ViewBinding(final SupportCodesActivity target, View view) {
		// Throws if recycler_view_support is missing or is not a RecyclerView.
		target.recyclerViewSupport = Utils.findRequiredViewAsType(view, R.id.recycler_view_support, "field 'recyclerViewSupport'",
		 		RecyclerView.class);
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
