/*
 * Connects Splansh2Activity's six text views to its fields and to its single onClick handler. For
 * each view the constructor does one required lookup by ID and casts the result to TextView into
 * the matching activity field. It then attaches a debounced listener that forwards the click, and
 * also keeps the same View privately. unbind reverses this by nulling the activity's six fields,
 * removing each listener and dropping its own references.
 */
package com.selrono.app.dating.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.dating.R;

public class Splansh2Activity_ViewBinding implements Unbinder {
  private Splansh2Activity target;

  private View tvLoginView;

  private View tvMan1View;

  private View tvMan2View;

  private View tvWoman1View;

  private View tvWoman2View;

  private View tvConfirmView;

  /**
   * Roots the lookups at the window's decor view, so the activity must have called setContentView
   * first.
   */
  @UiThread
  public Splansh2Activity_ViewBinding(Splansh2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Splansh2Activity_ViewBinding(final Splansh2Activity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding; the description string names both
    // uses, so the error for a missing view points at each.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClick'");
    // castView fails with an error naming the field if the view at that ID is not a TextView.
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    tvLoginView = view;
    // The debounced listener ignores taps that arrive before clicks are re-enabled after the
    // previous one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_man1, "field 'tv_man1' and method 'onClick'");
    target.tv_man1 = Utils.castView(view, R.id.tv_man1, "field 'tv_man1'", TextView.class);
    tvMan1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_woman1, "field 'tv_woman1' and method 'onClick'");
    target.tv_woman1 = Utils.castView(view, R.id.tv_woman1, "field 'tv_woman1'", TextView.class);
    tvWoman1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_man2, "field 'tv_man2' and method 'onClick'");
    target.tv_man2 = Utils.castView(view, R.id.tv_man2, "field 'tv_man2'", TextView.class);
    tvMan2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_woman2, "field 'tv_woman2' and method 'onClick'");
    target.tv_woman2 = Utils.castView(view, R.id.tv_woman2, "field 'tv_woman2'", TextView.class);
    tvWoman2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Splansh2Activity target = this.target;
    // Calling unbind twice throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_login = null;
    target.tv_man1 = null;
    target.tv_woman1 = null;
    target.tv_man2 = null;
    target.tv_woman2 = null;
    target.tv_confirm = null;

    // Removing each listener stops the views from holding the anonymous listeners, which reach the
    // activity through target.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvMan1View.setOnClickListener(null);
    tvMan1View = null;
    tvWoman1View.setOnClickListener(null);
    tvWoman1View = null;
    tvMan2View.setOnClickListener(null);
    tvMan2View = null;
    tvWoman2View.setOnClickListener(null);
    tvWoman2View = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
