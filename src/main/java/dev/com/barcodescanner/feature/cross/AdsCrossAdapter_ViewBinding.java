package dev.com.barcodescanner.feature.cross;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import dev.com.qrcodefastest.R;

/**
 * Looks up each view by id in the page, stores it in the matching adapter field and routes its
 * clicks to onViewClicked.
 */
public class AdsCrossAdapter_ViewBinding implements Unbinder {

  public AdsCrossAdapter_ViewBinding(final AdsCrossAdapter target, View view) {
    View boundView;
    // The quoted text names the field and handler tied to this id. The id given in both calls must
    // be the same.
    boundView = c_2.a(view, R.id.imgIcon, "field 'imgIconApp' and method 'onViewClicked'");
    target.imgIconApp = c_2.a(boundView, R.id.imgIcon, "field 'imgIconApp'", ImageView.class);
    // target is captured, so clicks on this view always reach the adapter that was bound, with its
    // current currentApp.
    boundView.setOnClickListener(new b_2() {
      @Override
      public void a(View view) {
        target.onViewClicked(view);
      }
    });
    
    boundView = c_2.a(view, R.id.titleName, "field 'txtNameApp' and method 'onViewClicked'");
    target.txtNameApp = c_2.a(boundView, R.id.titleName, "field 'txtNameApp'", TextView.class);
    boundView.setOnClickListener(new b_2() {
      @Override
      public void a(View view) {
        target.onViewClicked(view);
      }
    });
    
    boundView = c_2.a(view, R.id.screen1, "field 'screen1' and method 'onViewClicked'");
    target.screen1 = c_2.a(boundView, R.id.screen1, "field 'screen1'", ImageView.class);
    boundView.setOnClickListener(new b_2() {
      @Override
      public void a(View view) {
        target.onViewClicked(view);
      }
    });
    
    boundView = c_2.a(view, R.id.screen2, "field 'screen2' and method 'onViewClicked'");
    target.screen2 = c_2.a(boundView, R.id.screen2, "field 'screen2'", ImageView.class);
    boundView.setOnClickListener(new b_2() {
      @Override
      public void a(View view) {
        target.onViewClicked(view);
      }
    });
    
    boundView = c_2.a(view, R.id.screen3, "field 'screen3' and method 'onViewClicked'");
    target.screen3 = c_2.a(boundView, R.id.screen3, "field 'screen3'", ImageView.class);
    boundView.setOnClickListener(new b_2() {
      @Override
      public void a(View view) {
        target.onViewClicked(view);
      }
    });
    
    boundView = c_2.a(view, R.id.txtContent, "field 'txtDescriptionApp' and method 'onViewClicked'");
    target.txtDescriptionApp = c_2.a(boundView, R.id.txtContent, "field 'txtDescriptionApp'", TextView.class);
    boundView.setOnClickListener(new b_2() {
      @Override
      public void a(View view) {
        target.onViewClicked(view);
      }
    });
    
    boundView = c_2.a(view, R.id.btn_install, "field 'btnInstall' and method 'onViewClicked'");
    target.btnInstall = c_2.a(boundView, R.id.btn_install, "field 'btnInstall'", TextView.class);
    boundView.setOnClickListener(new b_2() {
      @Override
      public void a(View view) {
        target.onViewClicked(view);
      }
    });
    
    // img_adchoice has no field. It is wired only for clicks, which onViewClicked sends to its own
    // URL branch.
    boundView = c_2.a(view, R.id.img_adchoice, "method 'onViewClicked'");
    boundView.setOnClickListener(new b_2() {
      @Override
      public void a(View view) {
        target.onViewClicked(view);
      }
    });
  }
}
