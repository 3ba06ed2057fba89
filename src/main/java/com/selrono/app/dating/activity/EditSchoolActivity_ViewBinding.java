/*
 * Wires the school screen's views into its activity with ButterKnife. The two-argument constructor
 * finds each required view under the source, casts it to the type of its field, and stores it on
 * the activity. Five views forward clicks to the activity's single onClick through debouncing
 * listeners: tv_right, ll_2, img_back, ll_1 and iv_close. It keeps those views in its own fields.
 * unbind nulls the activity's fields, detaches the five listeners, and throws if called twice.
 */
package com.selrono.app.dating.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.dating.R;

public class EditSchoolActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses it to reject a second call.
   */
  private EditSchoolActivity target;

  /**
   * Each of these five fields holds one clickable view, only so unbind can remove its listener.
   */
  private View view2131231360;

  private View view2131230976;

  private View view2131230875;

  private View view2131230975;

  private View view2131230950;

  @UiThread
  public EditSchoolActivity_ViewBinding(EditSchoolActivity target) {
    // The decor view is the lookup root, so the activity must set its content view before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSchoolActivity_ViewBinding(final EditSchoolActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_school, "field 'rl_school'");
    target.rl_school = Utils.castView(view, R.id.rl_school, "field 'rl_school'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_undergraduate, "field 'tv_undergraduate'");
    target.tv_undergraduate = Utils.castView(view, R.id.tv_undergraduate, "field 'tv_undergraduate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_postgraduate, "field 'tv_postgraduate'");
    target.tv_postgraduate = Utils.castView(view, R.id.tv_postgraduate, "field 'tv_postgraduate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edt_name, "field 'edt_name'");
    target.edt_name = Utils.castView(view, R.id.edt_name, "field 'edt_name'", EditText.class);
    // The layout id rlv_school is stored in the field rlv; the description string names the field
    // for error messages.
    view = Utils.findRequiredView(source, R.id.rlv_school, "field 'rlv'");
    target.rlv = Utils.castView(view, R.id.rlv_school, "field 'rlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view2131231360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_2 is both stored as a field, which the activity hides for some users, and bound for
    // clicks, so it needs a cast and a listener.
    view = Utils.findRequiredView(source, R.id.ll_2, "field 'll2' and method 'onClick'");
    target.ll2 = Utils.castView(view, R.id.ll_2, "field 'll2'", LinearLayout.class);
    view2131230976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_school, "field 'tv_select_school'");
    target.tv_select_school = Utils.castView(view, R.id.tv_select_school, "field 'tv_select_school'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_nodata, "field 'tv_nodata'");
    target.tv_nodata = Utils.castView(view, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
    // img_back, ll_1 and iv_close get click listeners only; the activity never reads them as
    // fields.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131230875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_1, "method 'onClick'");
    view2131230975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view2131230950 = view;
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
    EditSchoolActivity target = this.target;
    // Clearing target first makes any later unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_school = null;
    target.tv_undergraduate = null;
    target.tv_postgraduate = null;
    target.edt_name = null;
    target.rlv = null;
    target.tv_title = null;
    target.tv_right = null;
    target.ll2 = null;
    target.tv_select_school = null;
    target.tv_nodata = null;

    // Every listener set in the constructor is removed here, so the activity's onClick can no
    // longer be reached from these views.
    view2131231360.setOnClickListener(null);
    view2131231360 = null;
    view2131230976.setOnClickListener(null);
    view2131230976 = null;
    view2131230875.setOnClickListener(null);
    view2131230875 = null;
    view2131230975.setOnClickListener(null);
    view2131230975 = null;
    view2131230950.setOnClickListener(null);
    view2131230950 = null;
  }
}
