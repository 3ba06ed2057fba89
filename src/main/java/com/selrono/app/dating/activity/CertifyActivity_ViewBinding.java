/*
 * Connects CertifyActivity to its layout. It looks up each annotated view, stores it into the
 * activity's fields and routes clicks on the five click targets to CertifyActivity.onClick.
 * ButterKnife.bind(this) in the activity's onCreate builds it against the window's decor view, so
 * the layout must already be set. unbind reverses the work by nulling fields and detaching
 * listeners, and it may run only once.
 */
package com.selrono.app.dating.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.dating.R;

public class CertifyActivity_ViewBinding implements Unbinder {
  /**
   * Kept for unbind and set to null there, which is how a second unbind is detected.
   */
  private CertifyActivity target;

  /**
   * The five view fields keep each click target so unbind can remove its listener after the
   * activity's fields are cleared.
   */
  private View view2131230875;

  private View view2131231122;

  private View view2131231285;

  private View view2131231286;

  private View view2131231287;

  @UiThread
  public CertifyActivity_ViewBinding(CertifyActivity target) {
    // Searches the whole window, so setContentView must have run first or the required lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertifyActivity_ViewBinding(final CertifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Click targets are first found as plain views, because the same object is both cast into the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view2131230875 = view;
    // DebouncingOnClickListener ignores further clicks until an earlier one has been handled and
    // re-enabled on the main thread, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_certify0, "field 'rl_certify0' and method 'onClick'");
    target.rl_certify0 = Utils.castView(view, R.id.rl_certify0, "field 'rl_certify0'", RelativeLayout.class);
    view2131231122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Rows rl_certify1 to rl_certify3 and tv_certify1 get no listener; only the five views listed
    // in @OnClick do.
    target.rl_certify1 = Utils.findRequiredViewAsType(source, R.id.rl_certify1, "field 'rl_certify1'", RelativeLayout.class);
    target.rl_certify2 = Utils.findRequiredViewAsType(source, R.id.rl_certify2, "field 'rl_certify2'", RelativeLayout.class);
    target.rl_certify3 = Utils.findRequiredViewAsType(source, R.id.rl_certify3, "field 'rl_certify3'", RelativeLayout.class);
    target.tv_certify1 = Utils.findRequiredViewAsType(source, R.id.tv_certify1, "field 'tv_certify1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_certify2, "field 'tv_certify2' and method 'onClick'");
    target.tv_certify2 = Utils.castView(view, R.id.tv_certify2, "field 'tv_certify2'", TextView.class);
    view2131231285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_certify3, "field 'tv_certify3' and method 'onClick'");
    target.tv_certify3 = Utils.castView(view, R.id.tv_certify3, "field 'tv_certify3'", TextView.class);
    view2131231286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_certify4, "field 'tv_certify4' and method 'onClick'");
    target.tv_certify4 = Utils.castView(view, R.id.tv_certify4, "field 'tv_certify4'", TextView.class);
    view2131231287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_certify1 = Utils.findRequiredViewAsType(source, R.id.ll_certify1, "field 'll_certify1'", LinearLayout.class);
    target.ll_certify2 = Utils.findRequiredViewAsType(source, R.id.ll_certify2, "field 'll_certify2'", LinearLayout.class);
    target.ll_certify3 = Utils.findRequiredViewAsType(source, R.id.ll_certify3, "field 'll_certify3'", LinearLayout.class);
    target.ll_certify4 = Utils.findRequiredViewAsType(source, R.id.ll_certify4, "field 'll_certify4'", LinearLayout.class);
  }

  /**
   * Throws IllegalStateException on a second call, because target is nulled during the first.
   */
  @Override
  @CallSuper
  public void unbind() {
    CertifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity no longer refers to its views after unbinding.
    target.rl_title = null;
    target.tv_title = null;
    target.img_back = null;
    target.rl_certify0 = null;
    target.rl_certify1 = null;
    target.rl_certify2 = null;
    target.rl_certify3 = null;
    target.tv_certify1 = null;
    target.tv_certify2 = null;
    target.tv_certify3 = null;
    target.tv_certify4 = null;
    target.ll_certify1 = null;
    target.ll_certify2 = null;
    target.ll_certify3 = null;
    target.ll_certify4 = null;

    // Listeners are removed from the saved views, which would otherwise keep the anonymous
    // listeners that hold the target.
    view2131230875.setOnClickListener(null);
    view2131230875 = null;
    view2131231122.setOnClickListener(null);
    view2131231122 = null;
    view2131231285.setOnClickListener(null);
    view2131231285 = null;
    view2131231286.setOnClickListener(null);
    view2131231286 = null;
    view2131231287.setOnClickListener(null);
    view2131231287 = null;
  }
}
