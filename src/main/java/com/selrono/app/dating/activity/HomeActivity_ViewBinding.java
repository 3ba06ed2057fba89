/*
 * Connects HomeActivity's badge and tab-icon fields to layout views and routes clicks on the three
 * tab containers to its onClick. Construction fills the fields and installs the listeners, and
 * unbind clears both, once only.
 */
package com.selrono.app.dating.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.dating.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View llTab1View;

  private View llTab2View;

  private View llTab3View;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view is of another
    // type.
    target.tv_unread_num = Utils.findRequiredViewAsType(source, R.id.tv_unread_num, "field 'tv_unread_num'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.tab_iv_1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.tab_iv_2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.tab_iv_3, "field 'iv3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab1, "method 'onClick'");
    // Each tab view is kept in a field so that unbind can detach its listener afterwards.
    llTab1View = view;
    // The debouncing listener suppresses rapid repeat taps before forwarding to onClick, which
    // picks the tab by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab2, "method 'onClick'");
    llTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab3, "method 'onClick'");
    llTab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // Calling unbind a second time throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_unread_num = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;

    llTab1View.setOnClickListener(null);
    llTab1View = null;
    llTab2View.setOnClickListener(null);
    llTab2View = null;
    llTab3View.setOnClickListener(null);
    llTab3View = null;
  }
}
