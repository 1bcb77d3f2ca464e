/*
 * Wires ResultActivity's views when ButterKnife.bind(this) runs in its onCreate: the constructor
 * finds each required view in source, casts it, assigns it to the activity's package-visible
 * field, and sends clicks on img_iap, img_action, layout_origin and img_back to onViewClicked
 * through DebouncingOnClickListener, which ignores rapid repeat taps. A missing view or a wrong
 * type throws during binding rather than leaving a null field.
 */
package dev.com.barcodescanner.feature.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dev.com.qrcodefastest.R;

public class ResultActivity_ViewBinding implements Unbinder {
  public ResultActivity_ViewBinding(final ResultActivity target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.img_iap, "field 'imgIap' and method 'onViewClicked'");
    target.imgIap = Utils.castView(view, R.id.img_iap, "field 'imgIap'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_action, "field 'imgAction' and method 'onViewClicked'");
    target.imgAction = Utils.castView(view, R.id.img_action, "field 'imgAction'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_origin, "field 'layoutOrigin' and method 'onViewClicked'");
    target.layoutOrigin = Utils.castView(view, R.id.layout_origin, "field 'layoutOrigin'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These six views receive fields only, with no click listener.
    target.imgCheckOrigin = Utils.findRequiredViewAsType(source, R.id.img_check_origin, "field 'imgCheckOrigin'", ImageView.class);
    target.txtCheckOrigin = Utils.findRequiredViewAsType(source, R.id.txt_check_origin, "field 'txtCheckOrigin'", TextView.class);
    target.txtOrigin = Utils.findRequiredViewAsType(source, R.id.txt_origin, "field 'txtOrigin'", TextView.class);
    target.layoutOriginResult = Utils.findRequiredViewAsType(source, R.id.layout_origin_result, "field 'layoutOriginResult'", RelativeLayout.class);
    target.imgInstructionGG = Utils.findRequiredViewAsType(source, R.id.img_instruction_gg, "field 'imgInstructionGG'", ImageView.class);
    target.imgInstructionWeb = Utils.findRequiredViewAsType(source, R.id.img_instruction_web, "field 'imgInstructionWeb'", ImageView.class);
    // img_back gets a listener but no field; ResultActivity.bindClickListeners later replaces that
    // listener with the activity itself, so onClick, not onViewClicked, handles back taps after
    // onCreate.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears nothing, so the activity's fields and listeners stay set after unbind.
   */
  @Override
  public void unbind() {
  }
}
