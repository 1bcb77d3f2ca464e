/*
 * Connects a newly built page's views to an AdsCrossAdapter. For each of eight ids it finds the
 * view, assigns one of seven fields where the id has one, and routes the view's clicks to
 * onViewClicked. ButterKnife.bind in instantiateItem constructs this for every new page, so each
 * construction repoints the target's fields at that page.
 */
package dev.com.barcodescanner.feature.cross;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dev.com.qrcodefastest.R;

public class AdsCrossAdapter_ViewBinding implements Unbinder {

  public AdsCrossAdapter_ViewBinding(final AdsCrossAdapter target, View view) {
    View boundView;
    // findRequiredView throws if the id is missing; the description text names the field and
    // method for that error message.
    boundView = Utils.findRequiredView(view, R.id.imgIcon, "field 'imgIconApp' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before the field takes it.
    target.imgIconApp = Utils.castView(boundView, R.id.imgIcon, "field 'imgIconApp'", ImageView.class);
    // The debouncing listener ignores rapid repeat clicks. It passes on the clicked view itself,
    // which onViewClicked uses both for its id and to find the page tag.
    boundView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    
    boundView = Utils.findRequiredView(view, R.id.titleName, "field 'txtNameApp' and method 'onViewClicked'");
    target.txtNameApp = Utils.castView(boundView, R.id.titleName, "field 'txtNameApp'", TextView.class);
    boundView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    
    boundView = Utils.findRequiredView(view, R.id.screen1, "field 'screen1' and method 'onViewClicked'");
    target.screen1 = Utils.castView(boundView, R.id.screen1, "field 'screen1'", ImageView.class);
    boundView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    
    boundView = Utils.findRequiredView(view, R.id.screen2, "field 'screen2' and method 'onViewClicked'");
    target.screen2 = Utils.castView(boundView, R.id.screen2, "field 'screen2'", ImageView.class);
    boundView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    
    boundView = Utils.findRequiredView(view, R.id.screen3, "field 'screen3' and method 'onViewClicked'");
    target.screen3 = Utils.castView(boundView, R.id.screen3, "field 'screen3'", ImageView.class);
    boundView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    
    boundView = Utils.findRequiredView(view, R.id.txtContent, "field 'txtDescriptionApp' and method 'onViewClicked'");
    target.txtDescriptionApp = Utils.castView(boundView, R.id.txtContent, "field 'txtDescriptionApp'", TextView.class);
    boundView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    
    boundView = Utils.findRequiredView(view, R.id.btn_install, "field 'btnInstall' and method 'onViewClicked'");
    // btn_install shares onViewClicked with the content views, so it opens the same store page
    // they do.
    target.btnInstall = Utils.castView(boundView, R.id.btn_install, "field 'btnInstall'", TextView.class);
    boundView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    
    // This view has no field; it only gets the click listener.
    boundView = Utils.findRequiredView(view, R.id.img_adchoice, "method 'onViewClicked'");
    boundView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
