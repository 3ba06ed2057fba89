/*
 * Connects RecommendFragment to its layout. Three view lookups fail through Utils when a required
 * id is missing, and clicks on img_pick, tv_next and tv_swap go to target.onClick through
 * DebouncingOnClickListener. The clicked views are kept so that unbind can detach their listeners
 * and null the fragment's fields, and unbind works only once.
 */
package com.selrono.app.dating.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.dating.R;

public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  /**
   * Views that carry click listeners, kept only so that unbind can remove them.
   */
  private View view2131230888;
  private View view2131231341;
  private View view2131231372;

  @UiThread
  public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
    this.target = target;

    View view;
    target.rl_parent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rl_parent'", RelativeLayout.class);
    target.ll_icon = Utils.findRequiredViewAsType(source, R.id.ll_icon, "field 'll_icon'", LinearLayout.class);
    // img_pick is needed both as a field and as a click source, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.img_pick, "field 'img_pick' and method 'onClick'");
    target.img_pick = Utils.castView(view, R.id.img_pick, "field 'img_pick'", ImageView.class);
    view2131230888 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    view2131231341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_swap, "method 'onClick'");
    view2131231372 = view;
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
    RecommendFragment target = this.target;
    // A second call throws instead of passing silently, because the target reference is already
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_parent = null;
    target.ll_icon = null;
    target.img_pick = null;

    view2131230888.setOnClickListener(null);
    view2131230888 = null;
    view2131231341.setOnClickListener(null);
    view2131231341 = null;
    view2131231372.setOnClickListener(null);
    view2131231372 = null;
  }
}
