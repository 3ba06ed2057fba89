/*
 * Wires EditAlbumActivity's views and clicks to the activity through ButterKnife. The constructor
 * looks up each required view by id in a source view and stores the title, the right-hand text and
 * the six album images in the activity's fields. Clicks on those images, the right-hand text, the
 * back button and the six delete icons all go to the activity's single onClick method. The six
 * delete icons are also gathered into the activity's deletes list. unbind reverses this by nulling
 * the activity's fields and detaching every listener, and a second call on the same binding
 * throws.
 */
package com.selrono.app.dating.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.dating.R;

public class EditAlbumActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets this to null, and that is how a repeated unbind
   * is detected.
   */
  private EditAlbumActivity target;

  /**
   * Each ...ClickView field keeps a view whose listener this binding installed, so unbind can
   * remove it later. For the back button no activity field exists, so this is the only reference
   * the binding holds.
   */
  private View rightClickView;

  private View iv1ClickView;

  private View iv2ClickView;

  private View iv3ClickView;

  private View iv4ClickView;

  private View iv5ClickView;

  private View iv6ClickView;

  private View backClickView;

  private View delete1ClickView;

  private View delete2ClickView;

  private View delete3ClickView;

  private View delete4ClickView;

  private View delete5ClickView;

  private View delete6ClickView;

  /**
   * Binds against the activity's window decor view, so the content view must already be set before
   * this runs, or the required lookups fail.
   */
  @UiThread
  public EditAlbumActivity_ViewBinding(EditAlbumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: if source has no view with the id, the lookup throws, and the quoted
   * description names the missing field or method. Each clickable view gets its own
   * DebouncingOnClickListener, and all of them call the same onClick, which has to tell the views
   * apart by id.
   */
  @UiThread
  public EditAlbumActivity_ViewBinding(final EditAlbumActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // tv_right is both a field and a click target, so it is looked up once as a plain View, cast
    // for the field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    rightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The six album images follow the same pattern; iv1 to iv6 map to iv_album1 to iv_album6 in
    // order.
    view = Utils.findRequiredView(source, R.id.iv_album1, "field 'iv1' and method 'onClick'");
    target.iv1 = Utils.castView(view, R.id.iv_album1, "field 'iv1'", ImageView.class);
    iv1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_album2, "field 'iv2' and method 'onClick'");
    target.iv2 = Utils.castView(view, R.id.iv_album2, "field 'iv2'", ImageView.class);
    iv2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_album3, "field 'iv3' and method 'onClick'");
    target.iv3 = Utils.castView(view, R.id.iv_album3, "field 'iv3'", ImageView.class);
    iv3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_album4, "field 'iv4' and method 'onClick'");
    target.iv4 = Utils.castView(view, R.id.iv_album4, "field 'iv4'", ImageView.class);
    iv4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_album5, "field 'iv5' and method 'onClick'");
    target.iv5 = Utils.castView(view, R.id.iv_album5, "field 'iv5'", ImageView.class);
    iv5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_album6, "field 'iv6' and method 'onClick'");
    target.iv6 = Utils.castView(view, R.id.iv_album6, "field 'iv6'", ImageView.class);
    iv6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button has no field on the activity, so only the click view is kept here.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The delete icons get click listeners here and are stored as a list below, not as single
    // fields.
    view = Utils.findRequiredView(source, R.id.icon_delete1, "method 'onClick'");
    delete1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_delete2, "method 'onClick'");
    delete2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_delete3, "method 'onClick'");
    delete3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_delete4, "method 'onClick'");
    delete4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_delete5, "method 'onClick'");
    delete5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_delete6, "method 'onClick'");
    delete6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The delete icons are looked up a second time and put into deletes in id order, so
    // deletes.get(0) is icon_delete1 and deletes.get(5) is icon_delete6. They are the same views
    // that received click listeners above.
    target.deletes = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.icon_delete1, "field 'deletes'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.icon_delete2, "field 'deletes'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.icon_delete3, "field 'deletes'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.icon_delete4, "field 'deletes'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.icon_delete5, "field 'deletes'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.icon_delete6, "field 'deletes'", ImageView.class));
  }

  /**
   * The target is cleared before anything else, so a second call fails at the null check instead
   * of clearing twice. The activity's fields are nulled first, then each stored view loses the
   * listener that points back at the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditAlbumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_right = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.iv5 = null;
    target.iv6 = null;
    target.deletes = null;

    // All fourteen stored click views are handled the same way: the listener is set to null and
    // the reference is dropped.
    rightClickView.setOnClickListener(null);
    rightClickView = null;
    iv1ClickView.setOnClickListener(null);
    iv1ClickView = null;
    iv2ClickView.setOnClickListener(null);
    iv2ClickView = null;
    iv3ClickView.setOnClickListener(null);
    iv3ClickView = null;
    iv4ClickView.setOnClickListener(null);
    iv4ClickView = null;
    iv5ClickView.setOnClickListener(null);
    iv5ClickView = null;
    iv6ClickView.setOnClickListener(null);
    iv6ClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    delete1ClickView.setOnClickListener(null);
    delete1ClickView = null;
    delete2ClickView.setOnClickListener(null);
    delete2ClickView = null;
    delete3ClickView.setOnClickListener(null);
    delete3ClickView = null;
    delete4ClickView.setOnClickListener(null);
    delete4ClickView = null;
    delete5ClickView.setOnClickListener(null);
    delete5ClickView = null;
    delete6ClickView.setOnClickListener(null);
    delete6ClickView = null;
  }
}
