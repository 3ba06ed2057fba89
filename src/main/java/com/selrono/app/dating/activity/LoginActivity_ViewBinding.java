/*
 * Wires LoginActivity to views of a layout that is already set. The constructor stores the
 * checkbox, labels, phone and code inputs and three layout groups in the activity's fields. It
 * gives each tappable view a debounced listener that passes the view to target.onClick, and last
 * gathers tv1 to tv6 into target.tvs. The same onClick handles every tap, so it must branch on the
 * view's id. Each listened view is kept in its own field so unbind can detach the listener, and
 * unbind may be called only once.
 */
package com.selrono.app.dating.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.dating.R;

/**
 * Binds LoginActivity's phone and code views, sends every clickable id to target.onClick, and
 * binds the six code digits last as the tvs list.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; that null is what makes a second unbind throw.
   */
  private LoginActivity target;

  /**
   * Each view field holds a view that received a click listener, kept only so unbind can remove
   * it.
   */
  private View view2131231305;

  private View view2131231341;

  private View view2131231294;

  private View view2131231274;

  private View view2131231275;

  private View view2131231348;

  private View view2131231356;

  private View view2131231349;

  private View view2131230875;

  private View view2131231142;

  private View view2131231255;

  private View view2131231256;

  private View view2131231257;

  private View view2131231258;

  private View view2131231259;

  private View view2131231260;

  /**
   * Looks views up in the window's decor view, so the activity's content view must already be set
   * or the first required lookup throws.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes these lookups throw IllegalStateException with
    // the quoted field name in the message, so layout edits fail at bind time.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", AppCompatCheckBox.class);
    // tv_getcode is both a field and a click target: one lookup, a cast to TextView, then the same
    // object is kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tv_getcode' and method 'onClick'");
    target.tv_getcode = Utils.castView(view, R.id.tv_getcode, "field 'tv_getcode'", TextView.class);
    view2131231305 = view;
    // DebouncingOnClickListener forwards a tap to doClick and ignores taps from all such listeners
    // until a re-enable task it posts runs, so a quick double tap on, say, tv_next reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    view2131231341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    // tv_count is clickable as well as bound, so taps on it also arrive at onClick.
    view = Utils.findRequiredView(source, R.id.tv_count, "field 'tv_count' and method 'onClick'");
    target.tv_count = Utils.castView(view, R.id.tv_count, "field 'tv_count'", TextView.class);
    view2131231294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    // The field name edt_code differs from the id edt_verifycode; the message names the field, so
    // a missing id is reported as edt_code.
    target.edt_code = Utils.findRequiredViewAsType(source, R.id.edt_verifycode, "field 'edt_code'", EditText.class);
    target.rl_phone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rl_phone'", RelativeLayout.class);
    target.rl_verify = Utils.findRequiredViewAsType(source, R.id.rl_verify, "field 'rl_verify'", RelativeLayout.class);
    target.rl_phoneverify = Utils.findRequiredViewAsType(source, R.id.rl_phoneverify, "field 'rl_phoneverify'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tv_agreement' and method 'onClick'");
    target.tv_agreement = Utils.castView(view, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    view2131231274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement2, "field 'tv_agreement2' and method 'onClick'");
    target.tv_agreement2 = Utils.castView(view, R.id.tv_agreement2, "field 'tv_agreement2'", TextView.class);
    view2131231275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_onekey, tv_previous, tv_other, img_back and rl_parent have no activity field; they are
    // looked up only for their listeners.
    view = Utils.findRequiredView(source, R.id.tv_onekey, "method 'onClick'");
    view2131231348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_previous, "method 'onClick'");
    view2131231356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other, "method 'onClick'");
    view2131231349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131230875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The parent layout is itself a click target, so a tap that lands on it reaches onClick with
    // rl_parent's id.
    view = Utils.findRequiredView(source, R.id.rl_parent, "method 'onClick'");
    view2131231142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv1 to tv6 each get their own listener here and are looked up again below for the list, so
    // each of them has both a click route and a place in tvs.
    view = Utils.findRequiredView(source, R.id.tv1, "method 'onClick'");
    view2131231255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "method 'onClick'");
    view2131231256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3, "method 'onClick'");
    view2131231257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv4, "method 'onClick'");
    view2131231258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv5, "method 'onClick'");
    view2131231259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv6, "method 'onClick'");
    view2131231260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list holds the same view objects in order tv1 to tv6, so tvs.get(0) is tv1 and
    // tvs.get(5) is tv6; it is built after all listeners are set.
    target.tvs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tvs'", TextView.class));
  }

  /**
   * Clears the activity's fields first, tvs included, then removes every listener and drops the
   * held views, so no reference chain between the views and the activity remains through this
   * object.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws rather than clearing twice; the local copy keeps the activity reachable
    // for the lines below after the field is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.tv_getcode = null;
    target.tv_next = null;
    target.tv_title = null;
    target.tv_phone = null;
    target.tv_count = null;
    target.edt_phone = null;
    target.edt_code = null;
    target.rl_phone = null;
    target.rl_verify = null;
    target.rl_phoneverify = null;
    target.tv_agreement = null;
    target.tv_agreement2 = null;
    target.tvs = null;

    // Listeners are removed in the order they were set; each removal must precede nulling its
    // field, since the field is the only handle to that view here.
    view2131231305.setOnClickListener(null);
    view2131231305 = null;
    view2131231341.setOnClickListener(null);
    view2131231341 = null;
    view2131231294.setOnClickListener(null);
    view2131231294 = null;
    view2131231274.setOnClickListener(null);
    view2131231274 = null;
    view2131231275.setOnClickListener(null);
    view2131231275 = null;
    view2131231348.setOnClickListener(null);
    view2131231348 = null;
    view2131231356.setOnClickListener(null);
    view2131231356 = null;
    view2131231349.setOnClickListener(null);
    view2131231349 = null;
    view2131230875.setOnClickListener(null);
    view2131230875 = null;
    view2131231142.setOnClickListener(null);
    view2131231142 = null;
    // Clearing the listeners of tv1 to tv6 also covers the views in tvs, as they are the same
    // objects.
    view2131231255.setOnClickListener(null);
    view2131231255 = null;
    view2131231256.setOnClickListener(null);
    view2131231256 = null;
    view2131231257.setOnClickListener(null);
    view2131231257 = null;
    view2131231258.setOnClickListener(null);
    view2131231258 = null;
    view2131231259.setOnClickListener(null);
    view2131231259 = null;
    view2131231260.setOnClickListener(null);
    view2131231260 = null;
  }
}
