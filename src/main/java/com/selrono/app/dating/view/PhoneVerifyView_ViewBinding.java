/*
 * Connects PhoneVerifyView to its layout. The constructor looks up each required view by id in
 * source, casts it, assigns it to the matching field, and gives each clickable id a
 * DebouncingOnClickListener that forwards to target.onClick. Every view with a listener is also
 * kept in a field of its own so that unbind can remove the listener later. tv1 to tv6 are looked
 * up twice: once for their listeners and once to fill the tvs list in order. unbind clears the
 * target's fields and listeners, and a binding can be unbound only once.
 */
package com.selrono.app.dating.view;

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

public class PhoneVerifyView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * cleared.
   */
  private PhoneVerifyView target;

  /**
   * Each of these fields keeps one view whose click listener unbind must remove.
   */
  private View view2131231305;

  private View view2131231274;

  private View view2131231275;

  private View view2131231341;

  private View view2131231294;

  private View view2131231348;

  private View view2131231349;

  private View view2131231356;

  private View view2131231255;

  private View view2131231256;

  private View view2131231257;

  private View view2131231258;

  private View view2131231259;

  private View view2131231260;

  private View view2131231142;

  /**
   * Uses the view itself as the search root, since its layout was inflated into it.
   */
  @UiThread
  public PhoneVerifyView_ViewBinding(PhoneVerifyView target) {
    this(target, target);
  }

  @UiThread
  public PhoneVerifyView_ViewBinding(final PhoneVerifyView target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so it is read before the next
    // lookup overwrites it.
    View view;
    // A missing id or a wrong type throws here, and the quoted description names the field or
    // method in that error.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", AppCompatCheckBox.class);
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    // Views that are both fields and click targets are found once, then cast for the field and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tv_getcode' and method 'onClick'");
    target.tv_getcode = Utils.castView(view, R.id.tv_getcode, "field 'tv_getcode'", TextView.class);
    view2131231305 = view;
    // The debouncing listener drops repeated clicks that arrive before the previous one has been
    // released, then passes the clicked view to onClick, which dispatches by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_phoneverify = Utils.findRequiredViewAsType(source, R.id.rl_phoneverify, "field 'rl_phoneverify'", RelativeLayout.class);
    target.rl_phone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rl_phone'", RelativeLayout.class);
    target.rl_verify = Utils.findRequiredViewAsType(source, R.id.rl_verify, "field 'rl_verify'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    view2131231341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_count, "field 'tv_count' and method 'onClick'");
    target.tv_count = Utils.castView(view, R.id.tv_count, "field 'tv_count'", TextView.class);
    view2131231294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // edt_verifycode is bound to the field edt_code, so the id and the field name differ.
    target.edt_code = Utils.findRequiredViewAsType(source, R.id.edt_verifycode, "field 'edt_code'", EditText.class);
    // tv_onekey, tv_other, tv_previous and rl_parent have no field in the target and are kept here
    // only for their listeners.
    view = Utils.findRequiredView(source, R.id.tv_onekey, "method 'onClick'");
    view2131231348 = view;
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
    view = Utils.findRequiredView(source, R.id.tv_previous, "method 'onClick'");
    view2131231356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv1 to tv6 get their listeners here and are looked up again below to build the tvs list.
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
    view = Utils.findRequiredView(source, R.id.rl_parent, "method 'onClick'");
    view2131231142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list order tv1 to tv6 is the order in which afterTextChanged fills the digits, so the
    // first code character lands in tv1.
    target.tvs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tvs'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneVerifyView target = this.target;
    // A second call fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so every later call is caught by the check above.
    this.target = null;

    // Nulling the fields releases the view references held by the target.
    target.checkBox = null;
    target.edt_phone = null;
    target.tv_getcode = null;
    target.tv_agreement = null;
    target.tv_agreement2 = null;
    target.tv_title = null;
    target.rl_phoneverify = null;
    target.rl_phone = null;
    target.rl_verify = null;
    target.tv_next = null;
    target.tv_count = null;
    target.edt_code = null;
    target.tvs = null;

    // Each kept view loses its listener, so clicks after unbind no longer reach target.onClick.
    view2131231305.setOnClickListener(null);
    view2131231305 = null;
    view2131231274.setOnClickListener(null);
    view2131231274 = null;
    view2131231275.setOnClickListener(null);
    view2131231275 = null;
    view2131231341.setOnClickListener(null);
    view2131231341 = null;
    view2131231294.setOnClickListener(null);
    view2131231294 = null;
    view2131231348.setOnClickListener(null);
    view2131231348 = null;
    view2131231349.setOnClickListener(null);
    view2131231349 = null;
    view2131231356.setOnClickListener(null);
    view2131231356 = null;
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
    view2131231142.setOnClickListener(null);
    view2131231142 = null;
  }
}
