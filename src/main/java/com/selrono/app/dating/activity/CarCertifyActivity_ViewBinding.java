/*
 * Connects CarCertifyActivity's annotated fields and click handler to its views. It looks up each
 * required view in the source view, assigns the five fields, and attaches a
 * DebouncingOnClickListener to five views that forwards every click to target.onClick. It keeps a
 * reference to each clicked view so unbind can detach the listeners and null every field, and
 * unbind may run only once.
 */
package com.selrono.app.dating.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.dating.R;

public class CarCertifyActivity_ViewBinding implements Unbinder {
  private CarCertifyActivity target;

  private View view2131230875;

  private View view2131230877;

  private View view2131230989;

  private View view2131231001;

  private View view2131231288;

  @UiThread
  public CarCertifyActivity_ViewBinding(CarCertifyActivity target) {
    // With no source given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarCertifyActivity_ViewBinding(final CarCertifyActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has a different type; the string
    // names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_car = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tv_car'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_example, "field 'll_example' and method 'onClick'");
    target.ll_example = Utils.castView(view, R.id.ll_example, "field 'll_example'", LinearLayout.class);
    view2131231001 = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so one tap
    // cannot start, for example, two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_content, "field 'img_content' and method 'onClick'");
    target.img_content = Utils.castView(view, R.id.img_content, "field 'img_content'", ImageView.class);
    view2131230877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onClick'");
    target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    view2131231288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_back and ll_car have no field, only a click handler, so their views are kept just for
    // unbind.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131230875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car, "method 'onClick'");
    view2131230989 = view;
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
    CarCertifyActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_car = null;
    target.ll_example = null;
    target.img_content = null;
    target.tv_commit = null;

    // Removing the listeners stops the views from holding a reference to the activity through
    // target.onClick.
    view2131231001.setOnClickListener(null);
    view2131231001 = null;
    view2131230877.setOnClickListener(null);
    view2131230877 = null;
    view2131231288.setOnClickListener(null);
    view2131231288 = null;
    view2131230875.setOnClickListener(null);
    view2131230875 = null;
    view2131230989.setOnClickListener(null);
    view2131230989 = null;
  }
}
