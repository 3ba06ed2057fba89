/*
 * Attaches the VipDialog fields to the views in a given root and routes clicks on six views to
 * VipDialog.onClick. ButterKnife.bind(this, view) in VipDialog creates it. The constructor looks
 * up each view by id, stores the clickable ones and sets a debouncing listener on each of them.
 * unbind() reverses all of this and can run only once.
 */
package com.selrono.app.dating.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.dating.R;

public class VipDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); it being null is how a second unbind is
   * detected.
   */
  private VipDialog target;

  /**
   * Each clickable view is kept so that unbind() can remove its listener after the target's own
   * fields are nulled.
   */
  private View llYearView;
  private View llThreeMonthView;
  private View llMonthView;
  private View tvConfirmView;
  private View llWechatView;
  private View llAliView;

  @UiThread
  public VipDialog_ViewBinding(final VipDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description names the
    // field and method in that error; castView then checks that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_year, "field 'll_year' and method 'onClick'");
    target.ll_year = Utils.castView(view, R.id.ll_year, "field 'll_year'", LinearLayout.class);
    llYearView = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs on the main
    // thread, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_3month, "field 'll_3month' and method 'onClick'");
    target.ll_3month = Utils.castView(view, R.id.ll_3month, "field 'll_3month'", LinearLayout.class);
    llThreeMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_month, "field 'll_month' and method 'onClick'");
    target.ll_month = Utils.castView(view, R.id.ll_month, "field 'll_month'", LinearLayout.class);
    llMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are only assigned to fields and get no listener, so unbind() needs only to null
    // them.
    target.iv_wechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'iv_wechat'", ImageView.class);
    target.iv_ali = Utils.findRequiredViewAsType(source, R.id.iv_ali, "field 'iv_ali'", ImageView.class);
    target.tv_year1 = Utils.findRequiredViewAsType(source, R.id.tv_year1, "field 'tv_year1'", TextView.class);
    target.tv_year_unit = Utils.findRequiredViewAsType(source, R.id.tv_year_unit, "field 'tv_year_unit'", TextView.class);
    target.tv_year2 = Utils.findRequiredViewAsType(source, R.id.tv_year2, "field 'tv_year2'", TextView.class);
    target.tv_year3 = Utils.findRequiredViewAsType(source, R.id.tv_year3, "field 'tv_year3'", TextView.class);
    target.tv_3month1 = Utils.findRequiredViewAsType(source, R.id.tv_3month1, "field 'tv_3month1'", TextView.class);
    target.tv_3month_unit = Utils.findRequiredViewAsType(source, R.id.tv_3month_unit, "field 'tv_3month_unit'", TextView.class);
    target.tv_3month2 = Utils.findRequiredViewAsType(source, R.id.tv_3month2, "field 'tv_3month2'", TextView.class);
    target.tv_3month3 = Utils.findRequiredViewAsType(source, R.id.tv_3month3, "field 'tv_3month3'", TextView.class);
    target.tv_month1 = Utils.findRequiredViewAsType(source, R.id.tv_month1, "field 'tv_month1'", TextView.class);
    target.tv_month_unit = Utils.findRequiredViewAsType(source, R.id.tv_month_unit, "field 'tv_month_unit'", TextView.class);
    target.tv_month2 = Utils.findRequiredViewAsType(source, R.id.tv_month2, "field 'tv_month2'", TextView.class);
    // tv_confirm, ll_wechat and ll_ali are bound only for clicks; VipDialog has no fields for
    // them, so only this class keeps a reference.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onClick'");
    llWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ali, "method 'onClick'");
    llAliView = view;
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
    VipDialog target = this.target;
    // A second call finds target already null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the dialog's fields means later use of show() or setMenu() throws a
    // NullPointerException.
    target.ll_year = null;
    target.ll_3month = null;
    target.ll_month = null;
    target.iv_wechat = null;
    target.iv_ali = null;
    target.tv_year1 = null;
    target.tv_year_unit = null;
    target.tv_year2 = null;
    target.tv_year3 = null;
    target.tv_3month1 = null;
    target.tv_3month_unit = null;
    target.tv_3month2 = null;
    target.tv_3month3 = null;
    target.tv_month1 = null;
    target.tv_month_unit = null;
    target.tv_month2 = null;

    // Removing the listeners stops the views from holding the target through the anonymous
    // classes, and nulling the stored views drops this object's own references.
    llYearView.setOnClickListener(null);
    llYearView = null;
    llThreeMonthView.setOnClickListener(null);
    llThreeMonthView = null;
    llMonthView.setOnClickListener(null);
    llMonthView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    llWechatView.setOnClickListener(null);
    llWechatView = null;
    llAliView.setOnClickListener(null);
    llAliView = null;
  }
}
