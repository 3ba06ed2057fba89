/*
 * Connects AlbumView's annotated fields and its onClick method to the views of its inflated
 * layout, and later undoes that link. The constructor looks up each required view and casts it to
 * its field's type. It gives the next button, the skip button, the six slots and the six delete
 * icons a debounced click listener that forwards to AlbumView.onClick. Each of these clickable
 * views is also kept in a field here so unbind can detach it. The two six-view lists are built
 * last. unbind may run only once: it nulls the target's fields and clears every listener.
 */
package com.selrono.app.dating.view;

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
 * Holds the target and the clickable views from construction until unbind; a null target marks the
 * bindings as cleared.
 */
public class AlbumView_ViewBinding implements Unbinder {
  private AlbumView target;

  /**
   * One field per clickable view, named as it stands; each is set in the constructor and read
   * again only by unbind.
   */
  private View view2131231341;

  private View view2131230921;

  private View view2131230923;

  private View view2131230926;

  private View view2131230930;

  private View view2131230935;

  private View view2131230941;

  private View view2131231318;

  private View view2131230856;

  private View view2131230857;

  private View view2131230858;

  private View view2131230859;

  private View view2131230860;

  private View view2131230861;

  @UiThread
  public AlbumView_ViewBinding(AlbumView target) {
    this(target, target);
  }

  @UiThread
  public AlbumView_ViewBinding(final AlbumView target, View source) {
    this.target = target;

    // Reused for each lookup below; each value matters only until it is copied into its own field.
    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type, so a layout mismatch shows up at bind time.
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    // tv_next is both a field and a click source, so it is looked up once, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    view2131231341 = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // run on the main thread, so very rapid repeated taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The slot views only get a listener here; they reach AlbumView as fields through the
    // imageViews list at the end.
    view = Utils.findRequiredView(source, R.id.iv_album1, "method 'onClick'");
    view2131230921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_album2, "method 'onClick'");
    view2131230923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_album3, "method 'onClick'");
    view2131230926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_album4, "method 'onClick'");
    view2131230930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_album5, "method 'onClick'");
    view2131230935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_album6, "method 'onClick'");
    view2131230941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_jump is required even though AlbumView shows it only when isLogin is 1, so the layout
    // must always contain it.
    view = Utils.findRequiredView(source, R.id.tv_jump, "method 'onClick'");
    view2131231318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Delete icons forward to the same onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.icon_delete1, "method 'onClick'");
    view2131230856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_delete2, "method 'onClick'");
    view2131230857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_delete3, "method 'onClick'");
    view2131230858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_delete4, "method 'onClick'");
    view2131230859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_delete5, "method 'onClick'");
    view2131230860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_delete6, "method 'onClick'");
    view2131230861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // List order follows slots 1 to 6, which AlbumView relies on when it pairs datas index i with
    // imageViews.get(i) and deletes.get(i).
    target.imageViews = Utils.listOf(
        Utils.<ImageView>findRequiredViewAsType(source, R.id.iv_album1, "field 'imageViews'", ImageView.class), 
        Utils.<ImageView>findRequiredViewAsType(source, R.id.iv_album2, "field 'imageViews'", ImageView.class), 
        Utils.<ImageView>findRequiredViewAsType(source, R.id.iv_album3, "field 'imageViews'", ImageView.class), 
        Utils.<ImageView>findRequiredViewAsType(source, R.id.iv_album4, "field 'imageViews'", ImageView.class), 
        Utils.<ImageView>findRequiredViewAsType(source, R.id.iv_album5, "field 'imageViews'", ImageView.class), 
        Utils.<ImageView>findRequiredViewAsType(source, R.id.iv_album6, "field 'imageViews'", ImageView.class));
    // Built in the same order as imageViews, so delete icon i belongs to slot i.
    target.deletes = Utils.listOf(
        Utils.<ImageView>findRequiredViewAsType(source, R.id.icon_delete1, "field 'deletes'", ImageView.class), 
        Utils.<ImageView>findRequiredViewAsType(source, R.id.icon_delete2, "field 'deletes'", ImageView.class), 
        Utils.<ImageView>findRequiredViewAsType(source, R.id.icon_delete3, "field 'deletes'", ImageView.class), 
        Utils.<ImageView>findRequiredViewAsType(source, R.id.icon_delete4, "field 'deletes'", ImageView.class), 
        Utils.<ImageView>findRequiredViewAsType(source, R.id.icon_delete5, "field 'deletes'", ImageView.class), 
        Utils.<ImageView>findRequiredViewAsType(source, R.id.icon_delete6, "field 'deletes'", ImageView.class));
  }

  /**
   * Any subclass override must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    AlbumView target = this.target;
    // A second call throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references are dropped before the listeners are removed; after this AlbumView must not
    // call setDelete or use its view fields.
    target.ll_parent = null;
    target.ll_top = null;
    target.ll_bottom = null;
    target.tv_next = null;
    target.imageViews = null;
    target.deletes = null;

    // Each stored view loses its listener and this binding's reference to it, so the views no
    // longer reach the target through those listeners.
    view2131231341.setOnClickListener(null);
    view2131231341 = null;
    view2131230921.setOnClickListener(null);
    view2131230921 = null;
    view2131230923.setOnClickListener(null);
    view2131230923 = null;
    view2131230926.setOnClickListener(null);
    view2131230926 = null;
    view2131230930.setOnClickListener(null);
    view2131230930 = null;
    view2131230935.setOnClickListener(null);
    view2131230935 = null;
    view2131230941.setOnClickListener(null);
    view2131230941 = null;
    view2131231318.setOnClickListener(null);
    view2131231318 = null;
    view2131230856.setOnClickListener(null);
    view2131230856 = null;
    view2131230857.setOnClickListener(null);
    view2131230857 = null;
    view2131230858.setOnClickListener(null);
    view2131230858 = null;
    view2131230859.setOnClickListener(null);
    view2131230859 = null;
    view2131230860.setOnClickListener(null);
    view2131230860 = null;
    view2131230861.setOnClickListener(null);
    view2131230861 = null;
  }
}
