/*
 * Connects a VipCenterActivity to the views in its layout and later lets them go. The constructor
 * finds each view by resource id under a source view, stores it in the activity's fields, and
 * attaches debounced click listeners that all forward to the activity's single onClick(View);
 * unbind undoes both steps. The constructor must run after the layout is set and before the
 * activity reads those fields. unbind may run once: a second call throws because target is already
 * null. The private View fields keep every clickable view so unbind can detach its listener,
 * including views the activity holds no field for.
 */
package com.selrono.app.dating.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.dating.R;
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;

public class VipCenterActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind, which is how a repeated unbind is detected.
   */
  private VipCenterActivity target;

  /**
   * Holds the tv_right view so unbind can remove its listener; each View field below does the same
   * for one other clickable view.
   */
  private View view2131231360;

  private View view2131231052;

  private View view2131230978;

  private View view2131231018;

  private View view2131230875;

  private View view2131231289;

  private View view2131231048;

  private View view2131230983;

  @UiThread
  public VipCenterActivity_ViewBinding(VipCenterActivity target) {
    // Searches the window's decor view, so every id must exist somewhere in the activity's window;
    // call this only after setContentView, or the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipCenterActivity_ViewBinding(final VipCenterActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs a click listener.
    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted text only names the field in that error message.
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_vip_tag = Utils.findRequiredViewAsType(source, R.id.tv_vip_tag, "field 'tv_vip_tag'", TextView.class);
    // A view that gets both a field and a click handler is found once, then cast for the field and
    // also kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view2131231360 = view;
    // The debouncing listener ignores further clicks until a re-enable step posted to the main
    // thread runs, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All listeners here call the same onClick, so the activity must tell the views apart by
        // their ids.
        target.onClick(p0);
      }
    });
    target.img_vip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'img_vip'", ImageView.class);
    // Bound as a plain View, so no class check is made.
    target.view_vip_head = Utils.findRequiredView(source, R.id.view_vip_head, "field 'view_vip_head'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.mIndicatorLine = Utils.findRequiredViewAsType(source, R.id.viewpager_indicator, "field 'mIndicatorLine'", ViewPagerIndicator.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_year, "field 'll_year' and method 'onClick'");
    target.ll_year = Utils.castView(view, R.id.ll_year, "field 'll_year'", LinearLayout.class);
    view2131231052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_3month, "field 'll_3month' and method 'onClick'");
    target.ll_3month = Utils.castView(view, R.id.ll_3month, "field 'll_3month'", LinearLayout.class);
    view2131230978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_month, "field 'll_month' and method 'onClick'");
    target.ll_month = Utils.castView(view, R.id.ll_month, "field 'll_month'", LinearLayout.class);
    view2131231018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // img_back, tv_confirm, ll_wechat and ll_ali get only listeners; the activity has no field for
    // them, so the View fields here are the only references kept.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131230875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view2131231289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onClick'");
    view2131231048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ali, "method 'onClick'");
    view2131230983 = view;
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
    // Copied to a local before this.target is cleared, so the activity's fields can still be
    // reached after the guard.
    VipCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views.
    target.img_head = null;
    target.tv_name = null;
    target.tv_vip_tag = null;
    target.tv_right = null;
    target.img_vip = null;
    target.view_vip_head = null;
    target.viewPager = null;
    target.mIndicatorLine = null;
    target.rl_title = null;
    target.tv_title = null;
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

    // Clearing each listener removes the view's link back to the activity, which every anonymous
    // listener captured as target.
    view2131231360.setOnClickListener(null);
    view2131231360 = null;
    view2131231052.setOnClickListener(null);
    view2131231052 = null;
    view2131230978.setOnClickListener(null);
    view2131230978 = null;
    view2131231018.setOnClickListener(null);
    view2131231018 = null;
    view2131230875.setOnClickListener(null);
    view2131230875 = null;
    view2131231289.setOnClickListener(null);
    view2131231289 = null;
    view2131231048.setOnClickListener(null);
    view2131231048 = null;
    view2131230983.setOnClickListener(null);
    view2131230983 = null;
  }
}
