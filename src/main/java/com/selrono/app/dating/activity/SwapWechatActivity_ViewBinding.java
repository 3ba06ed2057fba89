/*
 * Wires SwapWechatActivity's title, list and empty-state views into its fields, and makes the back
 * image call its onClick through a debounced listener. unbind, allowed once, nulls those fields
 * and detaches the listener.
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
import com.selrono.app.dating.view.NiuRecycleView;

public class SwapWechatActivity_ViewBinding implements Unbinder {
  private SwapWechatActivity target;

  private View imgBackView;

  /**
   * The decor view is the lookup root, so setContentView must run before this constructor.
   */
  @UiThread
  public SwapWechatActivity_ViewBinding(SwapWechatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwapWechatActivity_ViewBinding(final SwapWechatActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The rlv view must be a NiuRecycleView; a different class at that ID makes the lookup fail.
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", NiuRecycleView.class);
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
    // The back image has no field, so only this private reference lets unbind remove its listener.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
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
    SwapWechatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rlv = null;
    target.tv_nodata = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
