/*
 * Connects UserInfoDetailActivity's layout views and clicks to the activity. The constructor binds
 * rl_parent and img_like as fields. It then sends clicks on img_like and img_message through
 * debouncing listeners to the activity's single onClick, which tells the two apart by view id.
 * unbind clears both fields and both listeners, and it can run only once.
 */
package com.selrono.app.dating.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.dating.R;

public class UserInfoDetailActivity_ViewBinding implements Unbinder {
  private UserInfoDetailActivity target;

  /**
   * The like button, kept so unbind can detach its listener.
   */
  private View view2131230883;

  /**
   * The message button, kept for the same reason, although it is not a field on the activity.
   */
  private View view2131230887;

  @UiThread
  public UserInfoDetailActivity_ViewBinding(UserInfoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoDetailActivity_ViewBinding(final UserInfoDetailActivity target, View source) {
    this.target = target;

    View view;
    target.rl_parent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rl_parent'", RelativeLayout.class);
    // One lookup serves both as a field and as a click source, and castView checks that the view
    // is an ImageView.
    view = Utils.findRequiredView(source, R.id.img_like, "field 'img_like' and method 'onClick'");
    target.img_like = Utils.castView(view, R.id.img_like, "field 'img_like'", ImageView.class);
    view2131230883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_message is needed only for clicks, so it is not assigned to the activity.
    view = Utils.findRequiredView(source, R.id.img_message, "method 'onClick'");
    view2131230887 = view;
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
    UserInfoDetailActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_parent = null;
    target.img_like = null;

    // Both listeners are removed, so taps after unbinding no longer reach the activity.
    view2131230883.setOnClickListener(null);
    view2131230883 = null;
    view2131230887.setOnClickListener(null);
    view2131230887 = null;
  }
}
