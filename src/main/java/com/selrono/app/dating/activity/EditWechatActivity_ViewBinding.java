/*
 * Wires the WeChat screen's views into its activity with ButterKnife. The constructor finds
 * tv_title, tv_right and edt_wechat under the source and stores them on the activity. It also
 * attaches debouncing click listeners on tv_right and img_back that forward to the activity's
 * onClick. unbind clears the three fields, detaches both listeners, and rejects a second call.
 */
package com.selrono.app.dating.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.dating.R;

public class EditWechatActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private EditWechatActivity target;

  /**
   * Both view fields exist only so unbind can remove the listeners set in the constructor.
   */
  private View view2131231360;

  private View view2131230875;

  @UiThread
  public EditWechatActivity_ViewBinding(EditWechatActivity target) {
    // Uses the window's decor view as the lookup root, which needs the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditWechatActivity_ViewBinding(final EditWechatActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    // tv_right is both a field and a click source, so it is cast for the field and also kept here
    // for unbind.
    view2131231360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_wechat, "field 'edt_wechat'");
    target.edt_wechat = Utils.castView(view, R.id.edt_wechat, "field 'edt_wechat'", EditText.class);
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
    EditWechatActivity target = this.target;
    // Throws on a second unbind, since the fields and listeners are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_right = null;
    target.edt_wechat = null;

    // Listeners are detached before the references are dropped, so taps cannot reach the released
    // activity.
    view2131231360.setOnClickListener(null);
    view2131231360 = null;
    view2131230875.setOnClickListener(null);
    view2131230875 = null;
  }
}
