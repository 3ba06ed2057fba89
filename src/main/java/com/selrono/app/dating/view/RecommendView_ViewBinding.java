/*
 * Looks up every view field of a RecommendView by id inside a source view, checks each against its
 * declared type, and attaches one click listener; unbind reverses this. Construction fails fast:
 * if an id is absent from the source, or the view found is of another type, the ButterKnife helper
 * throws IllegalStateException with the quoted field description. The layout and these ids must
 * therefore stay in step. The instance holds the target until unbind, which may run only once.
 */
package com.selrono.app.dating.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.selrono.app.dating.R;
import com.youth.banner.Banner;

/**
 * Binds RecommendView's profile card views (the view is its own root) and sends the login-time row
 * to target.onClick.
 */
public class RecommendView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; null afterwards marks the binding
   * as spent.
   */
  private RecommendView target;

  /**
   * Keeps the clicked row so unbind can remove its listener after the target's fields are cleared.
   */
  private View view2131230723;

  /**
   * Searches the target itself; use the two-argument form when the views live in another
   * hierarchy.
   */
  @UiThread
  public RecommendView_ViewBinding(RecommendView target) {
    this(target, target);
  }

  /**
   * Each lookup is independent, so statement order only matters for the click row below, which
   * reuses the local view variable.
   */
  @UiThread
  public RecommendView_ViewBinding(final RecommendView target, View source) {
    this.target = target;

    // Scratch holder for the one view that needs both a field and a listener.
    View view;
    // The field name and the id differ (appBarLayout from R.id.appbar); search by the id when
    // tracing this view in the layout.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    // Banner is a library view; the lookup accepts that class or a subclass, and anything else
    // under this id throws.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.img_arrow_time = Utils.findRequiredViewAsType(source, R.id.img_arrow_time, "field 'img_arrow_time'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_intro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tv_intro'", TextView.class);
    target.tv_showall = Utils.findRequiredViewAsType(source, R.id.tv_showall, "field 'tv_showall'", TextView.class);
    // Field slv is bound from R.id.slv_parent, and coordinatorLayout below from R.id.coordinator.
    target.slv = Utils.findRequiredViewAsType(source, R.id.slv_parent, "field 'slv'", NestedScrollView.class);
    target.coll_layout = Utils.findRequiredViewAsType(source, R.id.coll_layout, "field 'coll_layout'", CollapsingToolbarLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);
    // The spellings differ: field tv_login_time comes from id tv_logintime, which has no
    // underscore. It is separate from the ll_login_time row bound further down.
    target.tv_login_time = Utils.findRequiredViewAsType(source, R.id.tv_logintime, "field 'tv_login_time'", TextView.class);
    target.tv_marry = Utils.findRequiredViewAsType(source, R.id.tv_marry, "field 'tv_marry'", TextView.class);
    target.tv_kid = Utils.findRequiredViewAsType(source, R.id.tv_kid, "field 'tv_kid'", TextView.class);
    target.tv_marrytime = Utils.findRequiredViewAsType(source, R.id.tv_marrytime, "field 'tv_marrytime'", TextView.class);
    target.tv_smoke = Utils.findRequiredViewAsType(source, R.id.tv_smoke, "field 'tv_smoke'", TextView.class);
    target.tv_pet = Utils.findRequiredViewAsType(source, R.id.tv_pet, "field 'tv_pet'", TextView.class);
    target.tv_salary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tv_salary'", TextView.class);
    // LabelsView is a library type, so a plain TextView or layout under this id would fail the
    // type check.
    target.flv_hobby = Utils.findRequiredViewAsType(source, R.id.flv_hobby, "field 'flv_hobby'", LabelsView.class);
    // Twenty-one album ImageViews follow, named iv11; iv21 and iv22; iv31 to iv33; and so on up to
    // iv61 to iv66. Each comes from the matching R.id.iv_album id.
    target.iv11 = Utils.findRequiredViewAsType(source, R.id.iv_album11, "field 'iv11'", ImageView.class);
    target.iv21 = Utils.findRequiredViewAsType(source, R.id.iv_album21, "field 'iv21'", ImageView.class);
    target.iv22 = Utils.findRequiredViewAsType(source, R.id.iv_album22, "field 'iv22'", ImageView.class);
    target.iv31 = Utils.findRequiredViewAsType(source, R.id.iv_album31, "field 'iv31'", ImageView.class);
    target.iv32 = Utils.findRequiredViewAsType(source, R.id.iv_album32, "field 'iv32'", ImageView.class);
    target.iv33 = Utils.findRequiredViewAsType(source, R.id.iv_album33, "field 'iv33'", ImageView.class);
    target.iv41 = Utils.findRequiredViewAsType(source, R.id.iv_album41, "field 'iv41'", ImageView.class);
    target.iv42 = Utils.findRequiredViewAsType(source, R.id.iv_album42, "field 'iv42'", ImageView.class);
    target.iv43 = Utils.findRequiredViewAsType(source, R.id.iv_album43, "field 'iv43'", ImageView.class);
    target.iv44 = Utils.findRequiredViewAsType(source, R.id.iv_album44, "field 'iv44'", ImageView.class);
    target.iv51 = Utils.findRequiredViewAsType(source, R.id.iv_album51, "field 'iv51'", ImageView.class);
    target.iv52 = Utils.findRequiredViewAsType(source, R.id.iv_album52, "field 'iv52'", ImageView.class);
    target.iv53 = Utils.findRequiredViewAsType(source, R.id.iv_album53, "field 'iv53'", ImageView.class);
    target.iv54 = Utils.findRequiredViewAsType(source, R.id.iv_album54, "field 'iv54'", ImageView.class);
    target.iv55 = Utils.findRequiredViewAsType(source, R.id.iv_album55, "field 'iv55'", ImageView.class);
    target.iv61 = Utils.findRequiredViewAsType(source, R.id.iv_album61, "field 'iv61'", ImageView.class);
    target.iv62 = Utils.findRequiredViewAsType(source, R.id.iv_album62, "field 'iv62'", ImageView.class);
    target.iv63 = Utils.findRequiredViewAsType(source, R.id.iv_album63, "field 'iv63'", ImageView.class);
    target.iv64 = Utils.findRequiredViewAsType(source, R.id.iv_album64, "field 'iv64'", ImageView.class);
    target.iv65 = Utils.findRequiredViewAsType(source, R.id.iv_album65, "field 'iv65'", ImageView.class);
    target.iv66 = Utils.findRequiredViewAsType(source, R.id.iv_album66, "field 'iv66'", ImageView.class);
    // The iv_ and tv_ pairs for face, house, car and education; tv_education is independent of
    // tv_education2, which is bound later.
    target.iv_face = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'iv_face'", ImageView.class);
    target.iv_house = Utils.findRequiredViewAsType(source, R.id.iv_house, "field 'iv_house'", ImageView.class);
    target.iv_car = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'iv_car'", ImageView.class);
    target.iv_education = Utils.findRequiredViewAsType(source, R.id.iv_education, "field 'iv_education'", ImageView.class);
    target.tv_face = Utils.findRequiredViewAsType(source, R.id.tv_face, "field 'tv_face'", TextView.class);
    target.tv_house = Utils.findRequiredViewAsType(source, R.id.tv_house, "field 'tv_house'", TextView.class);
    target.tv_car = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tv_car'", TextView.class);
    target.tv_education = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tv_education'", TextView.class);
    // ll_top and ll_bottom exist only with suffixes 4 to 6. ll_parent1 and ll_parent2 are bound
    // here, and ll_parent3 to ll_parent6 after the interval views.
    target.ll_top4 = Utils.findRequiredViewAsType(source, R.id.ll_top4, "field 'll_top4'", LinearLayout.class);
    target.ll_top5 = Utils.findRequiredViewAsType(source, R.id.ll_top5, "field 'll_top5'", LinearLayout.class);
    target.ll_top6 = Utils.findRequiredViewAsType(source, R.id.ll_top6, "field 'll_top6'", LinearLayout.class);
    target.ll_parent1 = Utils.findRequiredViewAsType(source, R.id.ll_parent1, "field 'll_parent1'", LinearLayout.class);
    target.ll_parent2 = Utils.findRequiredViewAsType(source, R.id.ll_parent2, "field 'll_parent2'", LinearLayout.class);
    target.ll_bottom4 = Utils.findRequiredViewAsType(source, R.id.ll_bottom4, "field 'll_bottom4'", LinearLayout.class);
    target.ll_bottom5 = Utils.findRequiredViewAsType(source, R.id.ll_bottom5, "field 'll_bottom5'", LinearLayout.class);
    target.ll_bottom6 = Utils.findRequiredViewAsType(source, R.id.ll_bottom6, "field 'll_bottom6'", LinearLayout.class);
    // The twelve interval views use findRequiredView with no type, so any View subclass under
    // these ids is accepted.
    target.interval41 = Utils.findRequiredView(source, R.id.interval41, "field 'interval41'");
    target.interval43 = Utils.findRequiredView(source, R.id.interval43, "field 'interval43'");
    target.interval44 = Utils.findRequiredView(source, R.id.interval44, "field 'interval44'");
    target.interval51 = Utils.findRequiredView(source, R.id.interval51, "field 'interval51'");
    target.interval53 = Utils.findRequiredView(source, R.id.interval53, "field 'interval53'");
    target.interval54 = Utils.findRequiredView(source, R.id.interval54, "field 'interval54'");
    target.interval55 = Utils.findRequiredView(source, R.id.interval55, "field 'interval55'");
    target.interval61 = Utils.findRequiredView(source, R.id.interval61, "field 'interval61'");
    target.interval62 = Utils.findRequiredView(source, R.id.interval62, "field 'interval62'");
    target.interval64 = Utils.findRequiredView(source, R.id.interval64, "field 'interval64'");
    // interval63 is bound after interval64; the lookups are independent, so the order has no
    // effect.
    target.interval63 = Utils.findRequiredView(source, R.id.interval63, "field 'interval63'");
    target.interval65 = Utils.findRequiredView(source, R.id.interval65, "field 'interval65'");
    target.ll_parent3 = Utils.findRequiredViewAsType(source, R.id.ll_parent3, "field 'll_parent3'", LinearLayout.class);
    target.ll_parent4 = Utils.findRequiredViewAsType(source, R.id.ll_parent4, "field 'll_parent4'", LinearLayout.class);
    target.ll_parent5 = Utils.findRequiredViewAsType(source, R.id.ll_parent5, "field 'll_parent5'", LinearLayout.class);
    target.ll_parent6 = Utils.findRequiredViewAsType(source, R.id.ll_parent6, "field 'll_parent6'", LinearLayout.class);
    // Six section containers, all expected to be RelativeLayouts.
    target.rl_sign = Utils.findRequiredViewAsType(source, R.id.rl_sign, "field 'rl_sign'", RelativeLayout.class);
    target.rl_intro = Utils.findRequiredViewAsType(source, R.id.rl_intro, "field 'rl_intro'", RelativeLayout.class);
    target.rl_hobby = Utils.findRequiredViewAsType(source, R.id.rl_hobby, "field 'rl_hobby'", RelativeLayout.class);
    target.rl_album1 = Utils.findRequiredViewAsType(source, R.id.rl_album1, "field 'rl_album1'", RelativeLayout.class);
    target.rl_album2 = Utils.findRequiredViewAsType(source, R.id.rl_album2, "field 'rl_album2'", RelativeLayout.class);
    target.rl_basic = Utils.findRequiredViewAsType(source, R.id.rl_basic, "field 'rl_basic'", RelativeLayout.class);
    // Like the interval views, these three are plain Views bound without a type check.
    target.view_line_sign = Utils.findRequiredView(source, R.id.view_line_sign, "field 'view_line_sign'");
    target.view_hobby = Utils.findRequiredView(source, R.id.view_hobby, "field 'view_hobby'");
    target.view_below_basic = Utils.findRequiredView(source, R.id.view_below_basic, "field 'view_below_basic'");
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Nine LinearLayout rows; the matching value TextViews are bound separately, some above and
    // some below.
    target.ll_work = Utils.findRequiredViewAsType(source, R.id.ll_work, "field 'll_work'", LinearLayout.class);
    target.ll_salary = Utils.findRequiredViewAsType(source, R.id.ll_salary, "field 'll_salary'", LinearLayout.class);
    target.ll_marry = Utils.findRequiredViewAsType(source, R.id.ll_marry, "field 'll_marry'", LinearLayout.class);
    target.ll_kid = Utils.findRequiredViewAsType(source, R.id.ll_kid, "field 'll_kid'", LinearLayout.class);
    target.ll_marrytime = Utils.findRequiredViewAsType(source, R.id.ll_marrytime, "field 'll_marrytime'", LinearLayout.class);
    target.ll_pet = Utils.findRequiredViewAsType(source, R.id.ll_pet, "field 'll_pet'", LinearLayout.class);
    target.ll_smoke = Utils.findRequiredViewAsType(source, R.id.ll_smoke, "field 'll_smoke'", LinearLayout.class);
    target.ll_drink = Utils.findRequiredViewAsType(source, R.id.ll_drink, "field 'll_drink'", LinearLayout.class);
    target.ll_height = Utils.findRequiredViewAsType(source, R.id.ll_height, "field 'll_height'", LinearLayout.class);
    target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
    target.tv_drink = Utils.findRequiredViewAsType(source, R.id.tv_drink, "field 'tv_drink'", TextView.class);
    target.tv_work = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'tv_work'", TextView.class);
    // img_back is only bound here; this class attaches a click handler to ll_login_time alone.
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.ll_shape = Utils.findRequiredViewAsType(source, R.id.ll_shape, "field 'll_shape'", LinearLayout.class);
    target.ll_education = Utils.findRequiredViewAsType(source, R.id.ll_education, "field 'll_education'", LinearLayout.class);
    target.tv_shape = Utils.findRequiredViewAsType(source, R.id.tv_shape, "field 'tv_shape'", TextView.class);
    target.tv_education2 = Utils.findRequiredViewAsType(source, R.id.tv_education2, "field 'tv_education2'", TextView.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.ll_school = Utils.findRequiredViewAsType(source, R.id.ll_school, "field 'll_school'", LinearLayout.class);
    target.tv_school = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tv_school'", TextView.class);
    // The description names both the field and onClick, so a missing id reports both in its
    // message.
    view = Utils.findRequiredView(source, R.id.ll_login_time, "field 'll_login_time' and method 'onClick'");
    // The type is checked separately because the same found view also receives the listener below.
    target.ll_login_time = Utils.castView(view, R.id.ll_login_time, "field 'll_login_time'", LinearLayout.class);
    // Saved so unbind can still detach the listener after target.ll_login_time has been nulled.
    view2131230723 = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been let through, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed along, so target.onClick can tell it apart by id if it
        // handles other views as well.
        target.onClick(p0);
      }
    });
    // Bound after the click row; the position has no effect.
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    // Last lookup. A new field needs both a lookup here and a null assignment in unbind.
    target.view_line_album = Utils.findRequiredView(source, R.id.view_line_album, "field 'view_line_album'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local variable so the nulling below still has the target after the field is
    // cleared.
    RecommendView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as spent from this point on.
    this.target = null;

    // After this, any use of these fields from the target throws NullPointerException until
    // something assigns them again.
    target.appBarLayout = null;
    target.banner = null;
    target.img_arrow_time = null;
    target.tv_name = null;
    target.tv_intro = null;
    target.tv_showall = null;
    target.slv = null;
    target.coll_layout = null;
    target.coordinatorLayout = null;
    target.tv_login_time = null;
    target.tv_marry = null;
    target.tv_kid = null;
    target.tv_marrytime = null;
    target.tv_smoke = null;
    target.tv_pet = null;
    target.tv_salary = null;
    target.flv_hobby = null;
    // The album image fields, cleared in the same order they were bound.
    target.iv11 = null;
    target.iv21 = null;
    target.iv22 = null;
    target.iv31 = null;
    target.iv32 = null;
    target.iv33 = null;
    target.iv41 = null;
    target.iv42 = null;
    target.iv43 = null;
    target.iv44 = null;
    target.iv51 = null;
    target.iv52 = null;
    target.iv53 = null;
    target.iv54 = null;
    target.iv55 = null;
    target.iv61 = null;
    target.iv62 = null;
    target.iv63 = null;
    target.iv64 = null;
    target.iv65 = null;
    target.iv66 = null;
    target.iv_face = null;
    target.iv_house = null;
    target.iv_car = null;
    target.iv_education = null;
    target.tv_face = null;
    target.tv_house = null;
    target.tv_car = null;
    target.tv_education = null;
    target.ll_top4 = null;
    target.ll_top5 = null;
    target.ll_top6 = null;
    target.ll_parent1 = null;
    target.ll_parent2 = null;
    target.ll_bottom4 = null;
    target.ll_bottom5 = null;
    target.ll_bottom6 = null;
    // The interval views, again with interval64 before interval63, matching the binding order.
    target.interval41 = null;
    target.interval43 = null;
    target.interval44 = null;
    target.interval51 = null;
    target.interval53 = null;
    target.interval54 = null;
    target.interval55 = null;
    target.interval61 = null;
    target.interval62 = null;
    target.interval64 = null;
    target.interval63 = null;
    target.interval65 = null;
    target.ll_parent3 = null;
    target.ll_parent4 = null;
    target.ll_parent5 = null;
    target.ll_parent6 = null;
    target.rl_sign = null;
    target.rl_intro = null;
    target.rl_hobby = null;
    target.rl_album1 = null;
    target.rl_album2 = null;
    target.rl_basic = null;
    target.view_line_sign = null;
    target.view_hobby = null;
    target.view_below_basic = null;
    target.tv_title = null;
    target.ll_work = null;
    target.ll_salary = null;
    target.ll_marry = null;
    target.ll_kid = null;
    target.ll_marrytime = null;
    target.ll_pet = null;
    target.ll_smoke = null;
    target.ll_drink = null;
    target.ll_height = null;
    target.tv_height = null;
    target.tv_drink = null;
    target.tv_work = null;
    target.img_back = null;
    target.ll_shape = null;
    target.ll_education = null;
    target.tv_shape = null;
    target.tv_education2 = null;
    target.ll_address = null;
    target.tv_address = null;
    target.ll_school = null;
    target.tv_school = null;
    // Only the field is nulled here; the listener is removed below through the saved view.
    target.ll_login_time = null;
    target.tv_location = null;
    target.tv_age = null;
    target.view_line_album = null;

    // Detaching the listener stops later clicks from calling onClick on an unbound target.
    view2131230723.setOnClickListener(null);
    // Dropped so this binding no longer holds the view.
    view2131230723 = null;
  }
}
