/*
 * Wires EditInfoActivity to views of a layout that is already in place. The constructor stores the
 * value labels, the avatar image and the school row in the activity's fields. It then gives the
 * back image and each row a debounced listener that passes the tapped view to target.onClick, so
 * the activity tells taps apart by view id. Each tapped view is also held in a field here so
 * unbind can detach its listener later. Construction must come after the activity's content view
 * is set, and unbind may run only once.
 */
package com.selrono.app.dating.activity;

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

/**
 * Binds EditInfoActivity's value labels and avatar, and sends the back image and every editable row
 * to target.onClick.
 */
public class EditInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null and relies on that null to reject a second
   * call.
   */
  private EditInfoActivity target;

  /**
   * Each of these view fields keeps one view that received a click listener in the constructor, so
   * unbind can clear that listener; nothing else in this class reads them.
   */
  private View view2131230703;

  private View view2131230875;

  private View view2131230704;

  private View view2131230705;

  private View view2131230706;

  private View view2131230707;

  private View view2131230708;

  private View view2131230709;

  private View view2131230710;

  private View view2131230711;

  private View view2131230712;

  private View view2131230713;

  private View view2131230714;

  private View view2131230715;

  private View view2131230716;

  private View view2131230717;

  private View view2131230718;

  private View view2131230719;

  private View view2131231048;

  private View view2131230720;

  private View view2131230721;

  private View view2131230722;

  /**
   * Looks every id up in the window's decor view, so it must be called after the activity's
   * setContentView; before that the first required lookup finds nothing and throws.
   */
  @UiThread
  public EditInfoActivity_ViewBinding(EditInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All lookups and listeners happen in one pass; if any id is absent or of the wrong widget type,
   * the constructor throws partway, leaving earlier activity fields assigned and returning no
   * binding that could be unbound.
   */
  @UiThread
  public EditInfoActivity_ViewBinding(final EditInfoActivity target, View source) {
    this.target = target;

    // Reused for each row that needs both a lookup and a listener; its value is copied into a
    // dedicated field before the next lookup overwrites it.
    View view;
    // Each findRequiredViewAsType call throws IllegalStateException, with the quoted field name in
    // its message, when the id is missing or the view is not of the given class, so a layout
    // change shows up at bind time rather than as a later null.
    target.tv_work = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'tv_work'", TextView.class);
    target.tv_education = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tv_education'", TextView.class);
    // The avatar is bound as an ImageView and gets no listener here; taps for it are routed
    // through its row, ll_head, further down.
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_shape = Utils.findRequiredViewAsType(source, R.id.tv_shape, "field 'tv_shape'", TextView.class);
    target.tv_hobby = Utils.findRequiredViewAsType(source, R.id.tv_hobby, "field 'tv_hobby'", TextView.class);
    target.tv_album = Utils.findRequiredViewAsType(source, R.id.tv_album, "field 'tv_album'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_intro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tv_intro'", TextView.class);
    target.tv_wechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tv_wechat'", TextView.class);
    target.tv_birth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tv_birth'", TextView.class);
    target.tv_workaddress = Utils.findRequiredViewAsType(source, R.id.tv_workaddress, "field 'tv_workaddress'", TextView.class);
    target.tv_homeaddress = Utils.findRequiredViewAsType(source, R.id.tv_homeaddress, "field 'tv_homeaddress'", TextView.class);
    target.tv_school = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tv_school'", TextView.class);
    target.tv_salary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tv_salary'", TextView.class);
    target.tv_marriage = Utils.findRequiredViewAsType(source, R.id.tv_marriage, "field 'tv_marriage'", TextView.class);
    target.tv_marrytime = Utils.findRequiredViewAsType(source, R.id.tv_marrytime, "field 'tv_marrytime'", TextView.class);
    target.tv_kid = Utils.findRequiredViewAsType(source, R.id.tv_kid, "field 'tv_kid'", TextView.class);
    target.tv_smoke = Utils.findRequiredViewAsType(source, R.id.tv_smoke, "field 'tv_smoke'", TextView.class);
    target.tv_drink = Utils.findRequiredViewAsType(source, R.id.tv_drink, "field 'tv_drink'", TextView.class);
    target.tv_pet = Utils.findRequiredViewAsType(source, R.id.tv_pet, "field 'tv_pet'", TextView.class);
    // ll_school is the one row that is both stored on the activity and clickable: findRequiredView
    // fetches it once, castView checks it is a LinearLayout, and that same object goes into the
    // view field and gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_school, "field 'll_school' and method 'onClick'");
    target.ll_school = Utils.castView(view, R.id.ll_school, "field 'll_school'", LinearLayout.class);
    view2131230703 = view;
    // DebouncingOnClickListener forwards a tap to doClick and then ignores taps from all such
    // listeners until a re-enable task it posts runs, so two rapid taps reach onClick once; every
    // listener here calls the same target.onClick, which must branch on p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back image is looked up only for its listener; no activity field holds it, so its
    // description mentions just the method.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131230875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on each row follows the same three steps: look the view up, keep it in its own
    // field for unbind, and forward its clicks to target.onClick.
    view = Utils.findRequiredView(source, R.id.ll_album, "method 'onClick'");
    view2131230704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birth, "method 'onClick'");
    view2131230705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_workaddress, "method 'onClick'");
    view2131230706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_work, "method 'onClick'");
    view2131230707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_education, "method 'onClick'");
    view2131230708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_marrytime, "method 'onClick'");
    view2131230709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id is ll_marrige while its label is tv_marriage; the R.id name must match the layout
    // exactly for this lookup to succeed.
    view = Utils.findRequiredView(source, R.id.ll_marrige, "method 'onClick'");
    view2131230710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_intro, "method 'onClick'");
    view2131230711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_height, "method 'onClick'");
    view2131230712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hobby, "method 'onClick'");
    view2131230713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Tapping this row is what reaches onClick for the avatar; img_head itself only receives a
    // field.
    view = Utils.findRequiredView(source, R.id.ll_head, "method 'onClick'");
    view2131230714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_salary, "method 'onClick'");
    view2131230715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_name, "method 'onClick'");
    view2131230716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shape, "method 'onClick'");
    view2131230717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kid, "method 'onClick'");
    view2131230718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_smoke, "method 'onClick'");
    view2131230719 = view;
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
    view = Utils.findRequiredView(source, R.id.ll_drink, "method 'onClick'");
    view2131230720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pet, "method 'onClick'");
    view2131230721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The home address row is the last one wired; adding a row means a new view field, a block
    // like this one and the matching two lines in unbind.
    view = Utils.findRequiredView(source, R.id.ll_homeaddress, "method 'onClick'");
    view2131230722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the activity's view fields first, then every listener set in the constructor, so that
   * after this neither the activity nor the views keep references to each other through this
   * object.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditInfoActivity target = this.target;
    // A second call finds the field already null and throws IllegalStateException instead of
    // clearing again; the local copy lets the lines below still reach the activity after the field
    // is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields assigned in the constructor are nulled, ll_school included; after this the
    // activity must not touch these views.
    target.tv_work = null;
    target.tv_education = null;
    target.img_head = null;
    target.tv_height = null;
    target.tv_title = null;
    target.tv_shape = null;
    target.tv_hobby = null;
    target.tv_album = null;
    target.tv_name = null;
    target.tv_intro = null;
    target.tv_wechat = null;
    target.tv_birth = null;
    target.tv_workaddress = null;
    target.tv_homeaddress = null;
    target.tv_school = null;
    target.tv_salary = null;
    target.tv_marriage = null;
    target.tv_marrytime = null;
    target.tv_kid = null;
    target.tv_smoke = null;
    target.tv_drink = null;
    target.tv_pet = null;
    target.ll_school = null;

    // Each listener is removed before its field is dropped, because the field is the only handle
    // to that view here; the anonymous listeners capture target, so leaving them would keep
    // calling the old activity.
    view2131230703.setOnClickListener(null);
    view2131230703 = null;
    view2131230875.setOnClickListener(null);
    view2131230875 = null;
    view2131230704.setOnClickListener(null);
    view2131230704 = null;
    view2131230705.setOnClickListener(null);
    view2131230705 = null;
    view2131230706.setOnClickListener(null);
    view2131230706 = null;
    view2131230707.setOnClickListener(null);
    view2131230707 = null;
    view2131230708.setOnClickListener(null);
    view2131230708 = null;
    view2131230709.setOnClickListener(null);
    view2131230709 = null;
    view2131230710.setOnClickListener(null);
    view2131230710 = null;
    view2131230711.setOnClickListener(null);
    view2131230711 = null;
    view2131230712.setOnClickListener(null);
    view2131230712 = null;
    view2131230713.setOnClickListener(null);
    view2131230713 = null;
    view2131230714.setOnClickListener(null);
    view2131230714 = null;
    view2131230715.setOnClickListener(null);
    view2131230715 = null;
    view2131230716.setOnClickListener(null);
    view2131230716 = null;
    view2131230717.setOnClickListener(null);
    view2131230717 = null;
    view2131230718.setOnClickListener(null);
    view2131230718 = null;
    view2131230719.setOnClickListener(null);
    view2131230719 = null;
    view2131231048.setOnClickListener(null);
    view2131231048 = null;
    view2131230720.setOnClickListener(null);
    view2131230720 = null;
    view2131230721.setOnClickListener(null);
    view2131230721 = null;
    view2131230722.setOnClickListener(null);
    view2131230722 = null;
  }
}
