/*
 * Connects SystemMessageActivity's annotated fields and back-button click to views in its layout.
 * The constructor looks up the title and list views by id (findRequired* fails if one is missing).
 * It also sends clicks on img_back through a debouncing listener to the activity's onClick. unbind
 * reverses this by clearing the fields and the listener, and it works once per binding.
 */
package com.selrono.app.dating.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.dating.R;

public class SystemMessageActivity_ViewBinding implements Unbinder {
  private SystemMessageActivity target;

  /**
   * Kept only so unbind can remove the click listener it attached.
   */
  private View view2131230875;

  @UiThread
  public SystemMessageActivity_ViewBinding(SystemMessageActivity target) {
    // When no root view is given, the window's decor view is searched, which covers the whole
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemMessageActivity_ViewBinding(final SystemMessageActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    // The back button is looked up only for its click and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131230875 = view;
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
    SystemMessageActivity target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rlv = null;

    // Clearing the listener stops the button from calling the activity after unbinding.
    view2131230875.setOnClickListener(null);
    view2131230875 = null;
  }
}
