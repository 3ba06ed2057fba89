/*
 * Binds EditHeightActivity's title text and height list from the activity's layout and sends
 * back-button clicks to the activity's onClick. unbind nulls those fields and removes the
 * listener, and throws if it was already called on the same binding.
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

public class EditHeightActivity_ViewBinding implements Unbinder {
  private EditHeightActivity target;

  private View backClickView;

  @UiThread
  public EditHeightActivity_ViewBinding(EditHeightActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditHeightActivity_ViewBinding(final EditHeightActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The list is looked up by id rlv but stored in rlv_height; a layout without rlv makes this
    // lookup throw.
    target.rlv_height = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv_height'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    backClickView = view;
    // The debouncing listener ignores quick repeat taps, so back triggers onClick once per tap
    // burst.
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
    EditHeightActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rlv_height = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
