/*
 * Looks up each of ChatActivity's views by id and stores it in the matching field, then attaches
 * one debouncing click listener per clickable view that forwards to target.onClick. The
 * view2131... fields keep those clickable views so unbind can later detach their listeners; unbind
 * must run only once, after which every field of the activity that was bound is null again.
 */
package com.selrono.app.dating.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.dating.R;
import com.selrono.app.dating.view.RSoftInputLayout;
import com.selrono.app.dating.view.record.RecordButton;

/**
 * Binds ChatActivity's views and sends the back, emoji, send, keyboard and right-title clicks to
 * target.onClick.
 */
public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ChatActivity target;

  /**
   * Holds the send button so unbind can remove its click listener; the four fields below do the
   * same for their own views.
   */
  private View view2131230700;

  private View view2131230701;

  private View view2131230702;

  private View view2131231360;

  private View view2131230875;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // Searches from the window's decor view, so any view in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: binding fails at once with an error naming the field if the id is missing
    // from the layout or has another type.
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.edt_content = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edt_content'", EditText.class);
    // Views with a click handler are first found as plain View, then cast, so the same instance
    // can be both stored in the field and given a listener.
    view = Utils.findRequiredView(source, R.id.img_send, "field 'img_send' and method 'onClick'");
    target.img_send = Utils.castView(view, R.id.img_send, "field 'img_send'", ImageView.class);
    view2131230700 = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been handled, so a double tap sends a message only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layout_parent = Utils.findRequiredViewAsType(source, R.id.layout_parent, "field 'layout_parent'", RSoftInputLayout.class);
    view = Utils.findRequiredView(source, R.id.img_emoji, "field 'img_emoji' and method 'onClick'");
    target.img_emoji = Utils.castView(view, R.id.img_emoji, "field 'img_emoji'", ImageView.class);
    view2131230701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_keyboard, "field 'img_keyboard' and method 'onClick'");
    target.img_keyboard = Utils.castView(view, R.id.img_keyboard, "field 'img_keyboard'", ImageView.class);
    view2131230702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btn_voice = Utils.findRequiredViewAsType(source, R.id.btn_voice, "field 'btn_voice'", RecordButton.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view2131231360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rlv_emoji = Utils.findRequiredViewAsType(source, R.id.rlv_emoji, "field 'rlv_emoji'", RecyclerView.class);
    target.ll_tips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
    // The back view gets a listener but no field; only the listener reference is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131230875 = view;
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
    ChatActivity target = this.target;
    // Unbinding twice throws here rather than failing later on a null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's fields so they no longer point at views after unbinding.
    target.rlv = null;
    target.edt_content = null;
    target.img_send = null;
    target.layout_parent = null;
    target.img_emoji = null;
    target.img_keyboard = null;
    target.btn_voice = null;
    target.tv_right = null;
    target.rl_title = null;
    target.tv_title = null;
    target.rlv_emoji = null;
    target.ll_tips = null;

    // Detaches each listener before dropping the view, so the anonymous listener no longer keeps
    // the activity reachable through the view.
    view2131230700.setOnClickListener(null);
    view2131230700 = null;
    view2131230701.setOnClickListener(null);
    view2131230701 = null;
    view2131230702.setOnClickListener(null);
    view2131230702 = null;
    view2131231360.setOnClickListener(null);
    view2131231360 = null;
    view2131230875.setOnClickListener(null);
    view2131230875 = null;
  }
}
