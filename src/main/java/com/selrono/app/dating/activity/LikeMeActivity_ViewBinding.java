/*
 * Looks up the no-data text, the list view and the title in the given root view, stores them in
 * the LikeMeActivity's fields, and routes clicks on img_back to its onClick through a debouncing
 * listener. unbind clears those fields and the listener, and a second call throws.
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

public class LikeMeActivity_ViewBinding implements Unbinder {
  private LikeMeActivity target;

  private View view2131230875;

  @UiThread
  public LikeMeActivity_ViewBinding(LikeMeActivity target) {
    // With no root given, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LikeMeActivity_ViewBinding(final LikeMeActivity target, View source) {
    this.target = target;

    View view;
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", NiuRecycleView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The view is kept in view2131230875 so that unbind can remove its click listener.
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
    LikeMeActivity target = this.target;
    // target is nulled on the first unbind, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_nodata = null;
    target.rlv = null;
    target.tv_title = null;

    view2131230875.setOnClickListener(null);
    view2131230875 = null;
  }
}
