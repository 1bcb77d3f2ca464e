/*
 * Binds the back button of NotWorkActivity to its onViewClicked through a debouncing listener; the
 * lookup throws if btnBack is absent from the layout that activity inflates.
 */
package dev.com.barcodescanner.feature.main.activity.help;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dev.com.qrcodefastest.R;

public class NotWorkActivity_ViewBinding implements Unbinder {

	public NotWorkActivity_ViewBinding(final NotWorkActivity target, View view) {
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
