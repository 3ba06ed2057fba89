/*
 * Wires the name-editing screen's views into its activity with ButterKnife. The two-argument
 * constructor finds each required view under a source view, casts it and stores it in the
 * activity's fields. The tappable views (tv_right, img_back and ll_parent) get a debouncing
 * listener that forwards to the activity's onClick. unbind undoes all of it and can run only once.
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

public class EditNameActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null here is how unbind detects a second call.
   */
  private EditNameActivity target;

  private View view2131230875;

  private View view2131231020;

  private View view2131231360;

  @UiThread
  public EditNameActivity_ViewBinding(EditNameActivity target) {
    // Looks views up from the window's decor view, so the activity's content view must already be
    // set or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditNameActivity_ViewBinding(final EditNameActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    // Kept so unbind can detach this listener; the other two listener fields follow the same
    // pattern.
    view2131231360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three tappable views call the same onClick, which has to tell them apart by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_content, "field 'edt_content'");
    target.edt_content = Utils.castView(view, R.id.edt_content, "field 'edt_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_indicator, "field 'tv_indicator'");
    target.tv_indicator = Utils.castView(view, R.id.tv_indicator, "field 'tv_indicator'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131230875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_parent, "method 'onClick'");
    view2131231020 = view;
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
    EditNameActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_right = null;
    target.edt_content = null;
    target.tv_indicator = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the finished activity.
    view2131231360.setOnClickListener(null);
    view2131231360 = null;
    view2131230875.setOnClickListener(null);
    view2131230875 = null;
    view2131231020.setOnClickListener(null);
    view2131231020 = null;
  }
}
