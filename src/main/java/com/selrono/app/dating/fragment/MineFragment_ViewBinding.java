/*
 * Connects MineFragment's annotated fields to views found in a source view, and sends clicks on
 * ten views to the fragment's onClick through debouncing listeners. Each clickable view is also
 * kept in its own field so unbind can later detach its listener. unbind reverses the work: it
 * nulls the fragment's view fields, clears the listeners, and rejects a second call. Construction
 * is marked to run on the UI thread.
 */
package com.selrono.app.dating.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.dating.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; null afterwards marks the bindings as cleared.
     */
    private MineFragment target;

    /**
     * One field per clickable view, held only so unbind can remove its listener.
     */
    private View view2131231340;
    private View view2131230881;
    private View view2131231047;
    private View view2131230997;
    private View view2131231132;
    private View view2131231004;
    private View view2131230990;
    private View view2131231323;
    private View view2131230890;
    private View view2131231374;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
        target.ll_top2 = Utils.findRequiredViewAsType(source, R.id.ll_top2, "field 'll_top2'", LinearLayout.class);
        View view;
        // Views that are both fields and click targets are looked up once, cast to the field's
        // type, stored for unbind, then given a listener.
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'onClick'");
        target.tv_name = Utils.castView(view, R.id.tv_name, "field 'tv_name'", TextView.class);
        view2131231340 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap
        // cannot start two navigations.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_head, "field 'img_head' and method 'onClick'");
        target.img_head = Utils.castView(view, R.id.img_head, "field 'img_head'", ImageView.class);
        view2131230881 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ProgressBar id prb_mine binds to the field named pgb.
        target.pgb = Utils.findRequiredViewAsType(source, R.id.prb_mine, "field 'pgb'", ProgressBar.class);
        target.tv_vip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tv_vip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_vip, "field 'll_vip' and method 'onClick'");
        target.ll_vip = Utils.castView(view, R.id.ll_vip, "field 'll_vip'", LinearLayout.class);
        view2131231047 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_certified = Utils.findRequiredViewAsType(source, R.id.tv_certified, "field 'tv_certified'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_consummate, "field 'll_consummate' and method 'onClick'");
        target.ll_consummate = Utils.castView(view, R.id.ll_consummate, "field 'll_consummate'", LinearLayout.class);
        view2131230997 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_consummate_tag1 = Utils.findRequiredViewAsType(source, R.id.tv_consummate_tag1, "field 'tv_consummate_tag1'", TextView.class);
        target.tv_consummate_tag2 = Utils.findRequiredViewAsType(source, R.id.tv_consummate_tag2, "field 'tv_consummate_tag2'", TextView.class);
        target.ll_certify_show = Utils.findRequiredViewAsType(source, R.id.ll_certify_show, "field 'll_certify_show'", LinearLayout.class);
        // The following four views only have a click handler, so they are stored in the listener
        // fields and not on the fragment.
        view = Utils.findRequiredView(source, R.id.rl_info, "method 'onClick'");
        view2131231132 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_help, "method 'onClick'");
        view2131231004 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_certify, "method 'onClick'");
        view2131230990 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
        view2131231323 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_setting, "method 'onClick'");
        view2131230890 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tag1, "method 'onClick'");
        view2131231374 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // List order matches view_certify1 to view_certify4, the order setUserInfo relies on when
        // indexing segments.
        target.certifys = Utils.listOf(
            Utils.findRequiredView(source, R.id.view_certify1, "field 'certifys'"), 
            Utils.findRequiredView(source, R.id.view_certify2, "field 'certifys'"), 
            Utils.findRequiredView(source, R.id.view_certify3, "field 'certifys'"), 
            Utils.findRequiredView(source, R.id.view_certify4, "field 'certifys'"));
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // A second call throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the fragment's references so it holds no views once the view hierarchy is gone.
        target.ll_top = null;
        target.ll_top2 = null;
        target.tv_name = null;
        target.img_head = null;
        target.pgb = null;
        target.tv_vip = null;
        target.ll_vip = null;
        target.tv_certified = null;
        target.ll_consummate = null;
        target.tv_consummate_tag1 = null;
        target.tv_consummate_tag2 = null;
        target.ll_certify_show = null;
        target.certifys = null;

        // Detaches each click listener, whose closure holds the fragment, before dropping the
        // stored view.
        view2131231340.setOnClickListener(null);
        view2131231340 = null;
        view2131230881.setOnClickListener(null);
        view2131230881 = null;
        view2131231047.setOnClickListener(null);
        view2131231047 = null;
        view2131230997.setOnClickListener(null);
        view2131230997 = null;
        view2131231132.setOnClickListener(null);
        view2131231132 = null;
        view2131231004.setOnClickListener(null);
        view2131231004 = null;
        view2131230990.setOnClickListener(null);
        view2131230990 = null;
        view2131231323.setOnClickListener(null);
        view2131231323 = null;
        view2131230890.setOnClickListener(null);
        view2131230890 = null;
        view2131231374.setOnClickListener(null);
        view2131231374 = null;
    }
}
