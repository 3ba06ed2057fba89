/*
 * A first-run screen where the user picks their own sex and the sex they want to see, with an
 * entry to a login dialog. Two intent flags injected in onCreate change its behaviour. hide hides
 * the login entry and makes confirm hand back a result, and clean wipes the stored user and calls
 * IMHelper logout. Clicks on the choice views update me, like and the highlight state, and confirm
 * saves both into a ManWomanModel. A broadcast receiver, registered in onCreate and removed in
 * onDestroy, jumps to the home route when the login-success action arrives.
 */
package com.selrono.app.dating.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.app.baselibrary.utils.ActivityCollector;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.dating.R;
import com.selrono.app.dating.im.IMHelper;
import com.selrono.app.dating.model.ManWomanModel;
import com.selrono.app.dating.util.AppUtil;
import com.selrono.app.dating.util.UserUtil;
import com.selrono.app.dating.wxapi.WXLoginUtil;

import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/app/splansh")
public class Splansh2Activity extends BaiduBaseActivity {

    /**
     * Set from the "hide" intent extra by ARouter injection; stays false when the extra is
     * missing.
     */
    @Autowired
    boolean hide;

    @BindView(R.id.tv_login)
    TextView tv_login;

    @BindView(R.id.tv_man1)
    TextView tv_man1;
    @BindView(R.id.tv_woman1)
    TextView tv_woman1;
    @BindView(R.id.tv_man2)
    TextView tv_man2;
    @BindView(R.id.tv_woman2)
    TextView tv_woman2;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    /**
     * me and like hold 1 or 2 once chosen and stay 0 before any choice: tv_man1 and tv_man2 store
     * 1, tv_woman1 and tv_woman2 store 2.
     */
    private int me;
    private int like;

    /**
     * Set from the "clean" extra; when true, onCreate clears the saved user and IM session.
     */
    @Autowired
    boolean clean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splansh2);
        // Injection must come before the hide and clean checks below, since both fields stay false
        // until it runs.
        ARouter.getInstance().inject(this);
        fullScreen(true);
        // Binding comes after setContentView so the views exist, and before tv_login is read just
        // below.
        ButterKnife.bind(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.selrono.app.dating.WEPAY_LOGIN_SUCCESS");
        // Paired with unregisterReceiver in onDestroy, so the receiver lives exactly as long as
        // this activity instance.
        registerReceiver(broadcastReceiver, intentFilter);
        Logutil.printD("hide:" + hide);
        if (hide) {
            // INVISIBLE keeps the view's space in the layout, so the other views do not shift.
            tv_login.setVisibility(View.INVISIBLE);
        }
        String login = tv_login.getText().toString();
        SpannableStringBuilder style = new SpannableStringBuilder(login);
        // Colours the first five characters grey and the rest dark; for a 12-character label the
        // spans are 0–5 and 5–12. The label must have at least five characters or setSpan throws.
        style.setSpan(new ForegroundColorSpan(0xffa0a0a0), 0, 5, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new
                        ForegroundColorSpan(0xff333134),
                5,
                login.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_login.setText(style);
        if (clean) {
            // Clears the stored user and ends the IM session, so this screen starts the user over
            // as logged out.
            UserUtil.clear();
            IMHelper.getInstance().logout();
        }
    }

    /**
     * Reacts only to the login-success action this activity subscribes to: it opens the home route
     * first, then calls ActivityCollector.clearAll, then finishes this screen.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logutil.printD("action:" + action);
            switch (action) {
                case "com.selrono.app.dating.WEPAY_LOGIN_SUCCESS"://微信登录
                    ARouter.getInstance().build("/app/home").navigation();
                    ActivityCollector.clearAll();
                    finish();
                    break;
            }
        }
    };

    /**
     * All six views route here. A first-row view sets me, presets like to the opposite value and
     * highlights the matching second-row view. A second-row view changes only like.
     */
    @OnClick({R.id.tv_man1, R.id.tv_woman1, R.id.tv_man2, R.id.tv_woman2, R.id.tv_confirm, R.id
            .tv_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                showLoginDialog();
                break;
            case R.id.tv_confirm:
                ManWomanModel model = new ManWomanModel();
                model.setLike(like);
                model.setMe(me);
                AppUtil.saveManWoman(model);
                // With hide set, confirm reports RESULT_OK to the starting activity and closes.
                // Otherwise it opens home and calls AppUtil.setFirst(false), without finishing
                // this activity.
                if (hide) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ARouter.getInstance().build("/app/home").navigation();
                    AppUtil.setFirst(false);
                }
                break;
            case R.id.tv_man1:
                // A first-row choice sets both me and like; example: tv_man1 gives me=1, like=2
                // and highlights tv_woman2 as the preference.
                tv_confirm.setEnabled(true);
                tv_confirm.setBackgroundResource(R.drawable.btn_next_enable);
                me = 1;
                like = 2;
                tv_man1.setBackgroundResource(R.drawable.bg_tv_sex_left_p);
                tv_man1.setTextColor(0xffffffff);
                tv_woman1.setTextColor(0xff151515);
                tv_woman1.setBackgroundResource(R.drawable.bg_tv_sex_right_n);
                tv_man2.setBackgroundResource(R.drawable.bg_tv_sex_left_n);
                tv_man2.setTextColor(0xff151515);
                tv_woman2.setBackgroundResource(R.drawable.bg_tv_sex_right_p);
                tv_woman2.setTextColor(0xffffffff);
                break;
            case R.id.tv_woman1:
                tv_confirm.setEnabled(true);
                tv_confirm.setBackgroundResource(R.drawable.btn_next_enable);
                me = 2;
                like = 1;
                tv_man1.setBackgroundResource(R.drawable.bg_tv_sex_left_n);
                tv_man1.setTextColor(0xff151515);
                tv_woman1.setBackgroundResource(R.drawable.bg_tv_sex_right_p);
                tv_woman1.setTextColor(0xffffffff);
                tv_man2.setBackgroundResource(R.drawable.bg_tv_sex_left_p);
                tv_man2.setTextColor(0xffffffff);
                tv_woman2.setTextColor(0xff151515);
                tv_woman2.setBackgroundResource(R.drawable.bg_tv_sex_right_n);
                break;
            case R.id.tv_man2:
                // Changes only the preference; me and the confirm button are untouched, so a
                // second-row click before any first-row click leaves me at 0.
                like = 1;
                tv_man2.setBackgroundResource(R.drawable.bg_tv_sex_left_p);
                tv_man2.setTextColor(0xffffffff);
                tv_woman2.setTextColor(0xff151515);
                tv_woman2.setBackgroundResource(R.drawable.bg_tv_sex_right_n);
                break;
            case R.id.tv_woman2:
                like = 2;
                tv_man2.setBackgroundResource(R.drawable.bg_tv_sex_left_n);
                tv_man2.setTextColor(0xff151515);
                tv_woman2.setBackgroundResource(R.drawable.bg_tv_sex_right_p);
                tv_woman2.setTextColor(0xffffffff);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so this screen cannot be left with the back key; other keys get the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //do nothing
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a cancellable dialog anchored to the bottom edge at full width; each option starts
     * its login path and then dismisses the dialog.
     */
    private void showLoginDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogStyle);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_login, null);
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        // getWindow can return null, in which case the dialog shows without the animation,
        // full-screen flag or bottom placement.
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
            //设置隐藏状态栏
            dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.getWindowManager();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(p);
        }

        contentView.findViewById(R.id.ll_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXLoginUtil.login(Splansh2Activity.this);
                dialog.dismiss();
            }
        });
        contentView.findViewById(R.id.tv_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Phone login goes through the /app/login route; this activity is not finished
                // here.
                ARouter.getInstance().build("/app/login").navigation();
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
