/*
 * Binds the views of a promoted-app card to a UtilAdsCrossNative holder. The constructor looks up
 * seven required views in source and stores each in the holder's matching field. It gives each
 * view a debouncing click listener that forwards to onViewClicked. That method opens the
 * in-house-ads page for the ad-choice icon and the app's store page for every other view, so the
 * whole card is clickable. Construction must come after the card layout is inflated, since every
 * id has to be present.
 */
package dev.com.barcodescanner.feature.util;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dev.com.qrcodefastest.R;

public class UtilAdsCrossNative_ViewBinding implements Unbinder {
    public UtilAdsCrossNative_ViewBinding(UtilAdsCrossNative target, View source) {
        View view;
        // findRequiredView fails with the quoted description if the id is absent, and the
        // ImageView type check fails the same way on a wrong type. The same pattern repeats for
        // each view below.
        view = Utils.findRequiredView(source, R.id.img_icon_app, "field 'imgIcon' and method 'onViewClicked'");
        target.imgIcon = Utils.findRequiredViewAsType(view, R.id.img_icon_app, "field 'imgIcon'", ImageView.class);
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled, so a double tap opens one page rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_name, "field 'txtName' and method 'onViewClicked'");
        target.txtName = Utils.findRequiredViewAsType(view, R.id.txt_name, "field 'txtName'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.screen1, "field 'screen1' and method 'onViewClicked'");
        target.screen1 = Utils.findRequiredViewAsType(view, R.id.screen1, "field 'screen1'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.screen2, "field 'screen2' and method 'onViewClicked'");
        target.screen2 = Utils.findRequiredViewAsType(view, R.id.screen2, "field 'screen2'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.screen3, "field 'screen3' and method 'onViewClicked'");
        target.screen3 = Utils.findRequiredViewAsType(view, R.id.screen3, "field 'screen3'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_description, "field 'txtDescription' and method 'onViewClicked'");
        target.txtDescription = Utils.findRequiredViewAsType(view, R.id.txt_description, "field 'txtDescription'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This is the only view whose id onViewClicked checks; it sends the user to the
        // in-house-ads page instead of the store page.
        view = Utils.findRequiredView(source, R.id.img_adchoice, "field 'imgAdchoice' and method 'onViewClicked'");
        target.imgAdchoice = Utils.findRequiredViewAsType(view, R.id.img_adchoice, "field 'imgAdchoice'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The install button behaves like the other card views and opens the store page for the
        // app's package.
        view = Utils.findRequiredView(source, R.id.btn_install, "field 'btnInstall' and method 'onViewClicked'");
        target.btnInstall = Utils.findRequiredViewAsType(view, R.id.btn_install, "field 'btnInstall'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Nothing is released here: the target's fields and click listeners stay set after unbind.
     */
    @Override
    public void unbind() {
    }
}
