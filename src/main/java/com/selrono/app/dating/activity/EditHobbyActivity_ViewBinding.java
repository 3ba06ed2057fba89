/*
 * Connects EditHobbyActivity to its layout. It finds the right-hand text, title, counter text and
 * hobby LabelsView by id and stores them in the activity's fields, and makes taps on tv_right and
 * the back button call the activity's onClick. unbind clears the four fields and both listeners,
 * and throws if the binding was already cleared.
 */
package com.selrono.app.dating.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.selrono.app.dating.R;

public class EditHobbyActivity_ViewBinding implements Unbinder {
  private EditHobbyActivity target;

  private View rightClickView;

  private View backClickView;

  @UiThread
  public EditHobbyActivity_ViewBinding(EditHobbyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditHobbyActivity_ViewBinding(final EditHobbyActivity target, View source) {
    this.target = target;

    View view;
    // tv_right is found once and used both as a typed field and as a click target; a missing id
    // throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    rightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", TextView.class);
    // The hobby list is looked up by id flv_hobby but stored in the field flv.
    target.flv = Utils.findRequiredViewAsType(source, R.id.flv_hobby, "field 'flv'", LabelsView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    backClickView = view;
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
    // target is copied to a local and the field is nulled before clearing, so a second unbind hits
    // the null check and throws.
    EditHobbyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_right = null;
    target.tv_title = null;
    target.tv_select = null;
    target.flv = null;

    rightClickView.setOnClickListener(null);
    rightClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
