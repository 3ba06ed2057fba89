/*
 * Signs the user in either with a one-key token from JpushManager or with a phone number and a
 * six-digit SMS code, switching between the rl_phoneverify, rl_phone and rl_verify panels. Both
 * paths first need the agreement checkbox ticked. The one-key path may wait for runtime
 * permission, while the SMS path asks RegisterPresenter for a code. onGetCode then opens the code
 * panel and starts a 60-second resend countdown that a Timer thread drives through a Handler.
 * Either path ends in presenter.login, and onLogin saves the user, clears the ActivityCollector
 * and opens the home route.
 */
package com.selrono.app.dating.activity;

import android.Manifest;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.utils.ActivityCollector;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.dating.R;
import com.selrono.app.dating.model.UserLoginModel;
import com.selrono.app.dating.mvp.register.RegisterPresenter;
import com.selrono.app.dating.mvp.register.RegisterViews;
import com.selrono.app.dating.util.AppUtil;
import com.selrono.app.dating.util.UserUtil;
import com.selrono.app.jpush.JpushManager;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 登录界面
 */
@Route(path = "/app/login")
public class LoginActivity extends BaiduBaseActivity implements RegisterViews {

    /**
     * Six read-only boxes that each mirror one character of edt_code.
     */
    @BindViews({R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6})
    List<TextView> tvs;
    @BindView(R.id.checkbox)
    AppCompatCheckBox checkBox;
    @BindView(R.id.tv_getcode)
    TextView tv_getcode;
    @BindView(R.id.tv_next)
    TextView tv_next;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.edt_verifycode)
    EditText edt_code;

    @BindView(R.id.rl_phone)
    RelativeLayout rl_phone;
    @BindView(R.id.rl_verify)
    RelativeLayout rl_verify;
    @BindView(R.id.rl_phoneverify)
    RelativeLayout rl_phoneverify;

    @BindView(R.id.tv_agreement)
    TextView tv_agreement;

    @BindView(R.id.tv_agreement2)
    TextView tv_agreement2;

    /**
     * Sent with the permission request and checked again in onRequestPermissionsResult.
     */
    private static int PERMISSON_REQUESTCODE = 101;

    private RegisterPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        presenter = new RegisterPresenter(this);
        fullScreen(true);
        initView();
    }

    private void initView() {
        tv_title.setText("");
        edt_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked here; the format is checked with isMobileNO when a
                // button is tapped.
                if (s.length() == 11) {
                    tv_getcode.setEnabled(true);
                    tv_getcode.setBackgroundResource(R.drawable.btn_next_enable);
                } else {
                    tv_getcode.setEnabled(false);
                    tv_getcode.setBackgroundResource(R.drawable.btn_next_unenable);
                }

            }
        });

        edt_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Box i shows character i or is blanked: typing "123" fills boxes 1 to 3 and
                // clears 4 to 6, and characters past the sixth have no box.
                for (int i = 0; i < tvs.size(); i++) {
                    if (i < s.length()) {
                        tvs.get(i).setText(s.toString().substring(i, i + 1));
                    } else {
                        tvs.get(i).setText("");
                    }
                }
                // Login is enabled only at exactly six characters.
                if (s.length() == 6) {
                    tv_next.setEnabled(true);
                    tv_next.setBackgroundResource(R.drawable.btn_next_enable);
                } else {
                    tv_next.setEnabled(false);
                    tv_next.setBackgroundResource(R.drawable.btn_next_unenable);
                }

            }
        });

        String agreement = tv_agreement.getText().toString();
        SpannableStringBuilder spannable = new SpannableStringBuilder(agreement);
        // Characters 0 to 6 are grey and 8 to the end dark, while character 7 gets no span; the
        // text must be at least 8 characters long or setSpan throws.
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#A0A0A0")), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#1E1E1E")), 8, agreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_agreement.setText(spannable);
        // Both agreement views get the same spannable built from tv_agreement's text.
        tv_agreement2.setText(spannable);
    }

    @OnClick({R.id.tv_onekey, R.id.tv_agreement2, R.id.tv_previous, R.id.tv_agreement, R.id.tv_getcode, R.id.tv_other, R.id.img_back, R.id.tv_next, R.id.tv_count, R.id.rl_parent,
            R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_parent:
                hidenSoftInput();
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_onekey:
                if (!checkBox.isChecked()) {
                    showCustomToast("请先同意协议");
                    return;
                }
                //进入授权页
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPersmissionAvaiable(Manifest.permission.READ_PHONE_STATE)) {
                        oneKeyRegister();
                    } else {
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                PERMISSON_REQUESTCODE);
                    }
                } else {
                    oneKeyRegister();
                }
                break;
            case R.id.tv_agreement:
            case R.id.tv_agreement2:
                // Both agreement texts open the web route with the protocol address from the app
                // config.
                ARouter.getInstance().build("/app/web")
                        .withString("protocolAddress", AppUtil.config().getProtocolAddress())
                        .navigation();
                break;
            case R.id.tv_other:
                if (!checkBox.isChecked()) {
                    showCustomToast("请先同意协议");
                    return;
                }
                // Leaves the one-key panel for manual phone entry.
                rl_phoneverify.setVisibility(View.GONE);
                rl_phone.setVisibility(View.VISIBLE);
                showSoftInput(edt_phone);
                break;
            case R.id.tv_previous:
                rl_phone.setVisibility(View.VISIBLE);
                rl_verify.setVisibility(View.GONE);
                break;

            case R.id.tv_getcode:
                if (!StringUtil.isMobileNO(edt_phone.getText().toString())) {
                    showCustomToast("手机号格式有误");
                    return;
                }
                // The request id is a random UUID with its four dashes removed, 32 characters, and
                // is sent together with the current time in milliseconds.
                presenter.getCode(edt_phone.getText().toString(), UUID.randomUUID().toString().replaceAll("-", ""),
                        System.currentTimeMillis());
                break;
            // Resend button; it is disabled while the countdown runs and sends the same request as
            // tv_getcode.
            case R.id.tv_count:
                if (!StringUtil.isMobileNO(edt_phone.getText().toString())) {
                    showCustomToast("手机号格式有误");
                    return;
                }
                presenter.getCode(edt_phone.getText().toString(), UUID.randomUUID().toString().replaceAll("-", ""),
                        System.currentTimeMillis());
                break;
            case R.id.tv_next:
                if (!StringUtil.isMobileNO(edt_phone.getText().toString())) {
                    showCustomToast("手机号格式有误");
                    return;
                }
                // Manual login sends "86" as the country code with the phone and the typed code;
                // the one-key path fills only the second argument.
                presenter.login("", "", "86", edt_phone.getText().toString(), edt_code.getText().toString());
                break;
            case R.id.tv1:
            case R.id.tv2:
            case R.id.tv3:
            case R.id.tv4:
            case R.id.tv5:
            case R.id.tv6:
                // Tapping any digit box brings up the keyboard for the real code field.
                showSoftInput(edt_code);
                break;
        }

    }

    private void oneKeyRegister() {
        // If one-key auth is unavailable or preLogin fails, the user gets a toast and the manual
        // phone panel.
        if (JpushManager.verifyEnable(this)) {
            showProgressDlg();
            JpushManager.preLogin(this, new JpushManager.LoginAuthListener() {
                @Override
                public void onSuccess(String token) {
                    dissmissProgressDlg();
                    // The token is the only argument given on this path.
                    presenter.login("", token, "", "", "");
                }

                @Override
                public void onError() {
                    dissmissProgressDlg();
                    showCustomToast("暂不支持一键认证,请手动登录");
                    rl_phoneverify.setVisibility(View.GONE);
                    rl_phone.setVisibility(View.VISIBLE);
                }
            });
        } else {
            showCustomToast("暂不支持一键认证,请手动登录");
            rl_phoneverify.setVisibility(View.GONE);
            rl_phone.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetCode() {
        tv_phone.setText("我们向" + edt_phone.getText().toString() + "这个号码发送了一个验证码");
        showCustomToast("验证码已发送到您的手机");
        rl_phone.setVisibility(View.GONE);
        rl_verify.setVisibility(View.VISIBLE);
        showSoftInput(edt_code);
        // Kept disabled until the handler sees the counter reach 0.
        tv_count.setEnabled(false);
        // The Timer runs on its own thread, so the task only updates the counter and posts a
        // message; all view changes happen in this handler.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (mResendTime > 0) {
                    tv_count.setText("重新发送(" + mResendTime + "s)");
                } else {
                    tv_count.setText("获取验证码");
                    tv_count.setEnabled(true);
                    mResendTime = RESEND_TIME;
                }
            }
        };
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // The first tick runs at once, so the display starts at 59s. On the 60th tick the
                // value reaches 0 and the timer, thread and all, is cancelled before the handler
                // shows "获取验证码", re-enables the button and resets the value to 60.
                mResendTime--;
                if (mResendTime == 0) {
                    timer.cancel();
                }
                handler.sendEmptyMessage(0);
            }
        };
        // First tick runs at once, then one tick per 1000 ms.
        timer.schedule(task, 0, 1000);
    }

    /**
     * Countdown length in seconds, one tick per second.
     */
    static final int RESEND_TIME = 60;

    /**
     * Shared by the timer task, which decrements it, and the handler, which shows and resets it.
     */
    private int mResendTime = RESEND_TIME;


    @Override
    public void onLogin(NetWordResult result) {
        UserLoginModel userModel = GsonUtil.GsonToBean(result.getResult(), UserLoginModel.class);
        // The parsed model is saved whole, unlike the partial merge in LikeMeActivity.onGetUser.
        UserUtil.saveUserMine(userModel);
        // Runs before navigation so that the home route and finish() come after the collector is
        // cleared.
        ActivityCollector.clearAll();
        ARouter.getInstance().build("/app/home")
                .navigation();
        finish();

    }

    @Override
    public void onRegister(NetWordResult result) {

    }

    @Override
    public void onMessageShow(String msg) {
        showCustomToast(msg);
    }

    /** One-key login, held back for the phone-state permission, goes on once it is granted. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A refusal, or a grant without phone state, leaves the screen as it was with no message.
        if (requestCode == PERMISSON_REQUESTCODE && checkPersmissionAvaiable(Manifest.permission.READ_PHONE_STATE)) {
            oneKeyRegister();
        }
    }


    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }
}
