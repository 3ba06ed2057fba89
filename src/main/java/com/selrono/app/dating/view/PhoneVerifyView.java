/*
 * Shows a phone sign-up screen in three panels: the one-key choice (rl_phoneverify), phone entry
 * (rl_phone) and code entry (rl_verify). onClick and the callbacks switch between the panels by
 * changing their visibility. The view passes itself to RegisterPresenter as its RegisterViews.
 * tv_getcode and tv_count send the typed number to presenter.getCode, and onGetCode then opens the
 * code panel and starts a resend countdown on a Timer. Registration calls presenter.register with
 * either the typed phone and code or the token from JpushManager.preLogin, and onRegister saves
 * the returned user and hands control to RegisterActivity.
 */
package com.selrono.app.dating.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.baselibrary.utils.ToastCommon;
import com.selrono.app.dating.R;
import com.selrono.app.dating.activity.RegisterActivity;
import com.selrono.app.dating.listener.FileListener;
import com.selrono.app.dating.model.ConfigModel;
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

public class PhoneVerifyView extends LinearLayout implements RegisterViews {
    @BindView(R.id.checkbox)
    AppCompatCheckBox checkBox;
    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.tv_getcode)
    TextView tv_getcode;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    @BindView(R.id.tv_agreement2)
    TextView tv_agreement2;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_phoneverify)
    RelativeLayout rl_phoneverify;
    @BindView(R.id.rl_phone)
    RelativeLayout rl_phone;
    @BindView(R.id.rl_verify)
    RelativeLayout rl_verify;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.edt_verifycode)
    EditText edt_code;
    @BindViews({R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6})
    List<TextView> tvs;
    private Context context;
    private RegisterPresenter presenter;
    private RegisterActivity activity;
    private long loginAuthRecordId;
    /**
     * openid from the constructor, passed as the first argument of every register call.
     */
    private String wechat;
    /**
     * Authorization from the constructor, sent as the token on the manual path; the one-key path
     * sends the preLogin result instead.
     */
    private String loginToken;
    /**
     * Number of one-second countdown steps before tv_count is re-enabled.
     */
    static final int RESEND_TIME = 60;
    /**
     * Request code under which the one-key permission request reports back to the activity.
     */
    private static int PERMISSON_REQUESTCODE = 101;

    /**
     * On success it writes the given string into the config as the location local url and saves
     * the config; on failure the config is left unchanged.
     */
    private FileListener listener = new FileListener() {

        @Override
        public void onSuccess(String result) {
            Logutil.printD("打开文件");
            ConfigModel configModel = AppUtil.config();
            configModel.setLocationLocalUrl(result);
            AppUtil.saveConfig(configModel);
        }

        @Override
        public void onFail() {

        }
    };

    /**
     * Inflating with this view as root attaches the layout and returns this view, so ButterKnife
     * binds against the view itself; initView must follow the bind because it uses the bound
     * fields.
     */
    public PhoneVerifyView(RegisterActivity activity, Context context, int type, String openid, String authorization, long loginAuthRecordId) {
        super(context);
        Logutil.printD("wecht:" + openid);
        // Logs only whether a token was given, never its value.
        Logutil.printD("loginToken set:" + (authorization != null));
        this.context = context;
        this.activity = activity;
        this.loginAuthRecordId = loginAuthRecordId;
        this.presenter = new RegisterPresenter(this);

        View rootView = LayoutInflater.from(context).inflate(R.layout.ll_phoneverify, this);
        this.wechat = openid;
        this.loginToken = authorization;
        ButterKnife.bind(this, rootView);
        initView();
    }

    private void initView() {
        edt_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly 11 characters enable tv_getcode; the number's format is checked
                // separately on click by StringUtil.isMobileNO.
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
                // Mirrors the typed code into the six boxes, one character each: for "123", tv1 to
                // tv3 show 1, 2 and 3 and tv4 to tv6 are cleared. Characters past the sixth are
                // not shown.
                for (int i = 0; i < tvs.size(); i++) {
                    if (i < s.length()) {
                        tvs.get(i).setText(s.toString().substring(i, i + 1));
                    } else {
                        tvs.get(i).setText("");
                    }
                }
                // Next is enabled only at exactly six characters, so both 5 and 7 keep it
                // disabled.
                if (s.length() == 6) {
                    tv_next.setEnabled(true);
                    tv_next.setBackgroundResource(R.drawable.btn_next_enable);
                } else {
                    tv_next.setEnabled(false);
                    tv_next.setBackgroundResource(R.drawable.btn_next_unenable);
                }
            }
        });

        String agreementStr = tv_agreement.getText().toString();
        SpannableStringBuilder style = new SpannableStringBuilder(agreementStr);
        // Characters 0 to 6 are gray and 8 to the end dark, while index 7 keeps the view's default
        // color; the text needs at least 8 characters or setSpan throws.
        style.setSpan(new ForegroundColorSpan(0xFFA0A0A0), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(0xFF1E1E1E), 8, agreementStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_agreement.setText(style);
        // Both agreement views get the same styled text taken from tv_agreement, replacing
        // tv_agreement2's own text.
        tv_agreement2.setText(style);
    }

    /**
     * Every listed id arrives here through the binding's debounced listeners, and the switch
     * chooses the action by view id.
     */
    @OnClick({R.id.tv_onekey, R.id.tv_other, R.id.tv_getcode, R.id.tv_agreement, R.id.tv_agreement2, R.id.tv_previous, R.id.tv_next, R.id.tv_count, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.rl_parent})
    public void onClick(View viw) {
        switch (viw.getId()) {
            case R.id.tv_onekey:
                if (!checkBox.isChecked()) {
                    ToastCommon.showMyToast(context, "请先同意用户协议");
                    return;
                }
                // Below API 23 permissions are granted at install, so one-key runs at once; from
                // 23 READ_PHONE_STATE is checked at runtime.
                if (Build.VERSION.SDK_INT >= 23) {
                    boolean isPermission = checkPersmissionAvaiable("android.permission.READ_PHONE_STATE");
                    if (isPermission) {
                        oneKeyRegister();
                    } else {
                        // When not granted, both permissions are requested and oneKeyRegister is
                        // not called, so the answer goes to the activity's permission callback
                        // under PERMISSON_REQUESTCODE.
                        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"}, PERMISSON_REQUESTCODE);
                    }
                } else {
                    oneKeyRegister();
                }
                break;
            case R.id.tv_other:
                if (!checkBox.isChecked()) {
                    ToastCommon.showMyToast(context, "请先同意用户协议");
                    return;
                }
                // Leaves the one-key panel for manual phone entry and opens the keyboard on the
                // phone field.
                rl_phoneverify.setVisibility(View.GONE);
                rl_phone.setVisibility(View.VISIBLE);
                showSoftInput(edt_phone);
                break;
            case R.id.tv_getcode:
                if (!StringUtil.isMobileNO(edt_phone.getText().toString())) {
                    activity.showCustomToast("手机号格式有误");
                    return;
                }
                // Each request carries a fresh 32-character id, a random UUID with its four dashes
                // removed, plus the current time in milliseconds.
                presenter.getCode(edt_phone.getText().toString(), UUID.randomUUID().toString().replaceAll("-", ""), System.currentTimeMillis());
                break;
            case R.id.tv_previous:
                // Returns to phone entry without cancelling a running countdown.
                rl_phone.setVisibility(View.VISIBLE);
                rl_verify.setVisibility(View.GONE);
                break;
            case R.id.tv_next:
                if (!StringUtil.isMobileNO(edt_phone.getText().toString())) {
                    activity.showCustomToast("手机号格式有误");
                    return;
                }
                // Manual registration sends the literal "86", the typed phone and code, and
                // loginToken.
                presenter.register(wechat, "86", edt_phone.getText().toString(), edt_code.getText().toString(), loginToken, 0L);
                break;
            case R.id.tv_count:
                if (!StringUtil.isMobileNO(edt_phone.getText().toString())) {
                    activity.showCustomToast("手机号格式有误");
                    return;
                }
                // Sends a new code the same way as tv_getcode; the countdown keeps tv_count
                // disabled until it reaches 0.
                presenter.getCode(edt_phone.getText().toString(), UUID.randomUUID().toString().replaceAll("-", ""), System.currentTimeMillis());
                break;
            case R.id.tv_agreement:
            case R.id.tv_agreement2:
                // Opens the "/app/web" route with the config's protocol address under the key
                // "protocolAddress".
                ARouter.getInstance().build("/app/web")
                        .withString("protocolAddress", AppUtil.config().getProtocolAddress())
                        .navigation();
                break;
            case R.id.tv1:
            case R.id.tv2:
            case R.id.tv3:
            case R.id.tv4:
            case R.id.tv5:
            case R.id.tv6:
                // The digit boxes only display what is typed into edt_code, so tapping any of them
                // focuses that field and opens the keyboard.
                showSoftInput(edt_code);
                break;
            case R.id.rl_parent:
                hidenSoftInput();
                break;
        }
    }

    /**
     * If JpushManager reports one-key as unavailable, or preLogin calls onError, the same toast is
     * shown and the screen falls back to phone entry.
     */
    private void oneKeyRegister() {
        if (JpushManager.verifyEnable(context)) {
            // The progress dialog shown here is dismissed in both callbacks.
            activity.showProgressDlg();
            JpushManager.preLogin(context, new JpushManager.LoginAuthListener() {
                @Override
                public void onSuccess(String result) {
                    activity.dissmissProgressDlg();
                    // The preLogin result goes in the token position with empty strings for the
                    // other three text arguments; loginToken is not sent on this path.
                    presenter.register(wechat, "", "", "", result, 0L);
                }

                @Override
                public void onError() {
                    activity.dissmissProgressDlg();
                    ToastCommon.showMyToast(context, "暂不支持一键认证,请手动登录");
                    rl_phoneverify.setVisibility(View.GONE);
                    rl_phone.setVisibility(View.VISIBLE);
                }
            });
        } else {
            ToastCommon.showMyToast(context, "暂不支持一键认证,请手动登录");
            rl_phoneverify.setVisibility(View.GONE);
            rl_phone.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called only from API 23 up, because Context.checkSelfPermission exists from M.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean checkPersmissionAvaiable(String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onLogin(NetWordResult result) {

    }

    /**
     * Moves to the code stage and starts the resend countdown, stopping an earlier one. tv_count
     * stays disabled until the counter reaches 0.
     */
    @Override
    public void onGetCode() {
        showSoftInput(edt_code);
        tv_title.setText("我们向" + edt_phone.getText().toString() + "这个号码发送了一个验证码");
        activity.showCustomToast("验证码已发送到您的手机");

        rl_phone.setVisibility(View.GONE);
        rl_verify.setVisibility(View.VISIBLE);
        activity.showSoftInput(edt_code);
        tv_count.setEnabled(false);
        // Updates the resend button on the UI thread for each timer tick
        final Handler mHandler = new Handler() {
            public void handleMessage(Message msg) {
                // At 0, the label and button are restored, ready for the next send.
                if (mResendTime > 0) {
                    tv_count.setText("重新发送(" + mResendTime + "s)");
                } else {
                    tv_count.setText("获取验证码");
                    tv_count.setEnabled(true);
                }
            }
        };
        // Cancelling the earlier timer stops two countdowns from decrementing mResendTime together
        // when a code is requested again.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mResendTime = RESEND_TIME;
        final Timer timer = new Timer();
        mTimer = timer;
        // The first tick runs immediately and then one runs every 1000 ms, so with 60 the label
        // first shows 59s. The timer, and with it its thread, ends on the tick that reaches 0.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The decrement, the message and the final cancel all run on the Timer's own
                // thread; only the label update moves to the handler's thread.
                --mResendTime;
                mHandler.sendEmptyMessage(0);
                if (mResendTime == 0)
                    timer.cancel();
            }
        }, 0, 1000);
    }

    @Override
    public void onFinish() {

    }

    /**
     * Hides the keyboard, parses the JSON from result.getResult() into a UserLoginModel, saves it
     * through UserUtil and passes its hasOpenVip flag to the activity.
     */
    @Override
    public void onRegister(NetWordResult result) {
        hideSoft();
        UserLoginModel model = GsonUtil.GsonToBean(result.getResult(), UserLoginModel.class);
        UserUtil.saveUserMine(model);
        activity.registerSuccess(model.isHasOpenVip());
    }

    /**
     * Presenter messages appear as the activity's custom toast.
     */
    @Override
    public void onMessageShow(String result) {
        activity.showCustomToast(result);
    }

    /**
     * Focus is requested only when the input service is available, and then the keyboard is asked
     * to show with no flags.
     */
    public void showSoftInput(EditText editText) {
        InputMethodManager imm = (InputMethodManager) (context.getSystemService(Context.INPUT_METHOD_SERVICE));
        if (imm != null) {
            editText.requestFocus();
            imm.showSoftInput(editText, 0);
        }
    }

    /**
     * Hides the keyboard for whichever view the activity has focused; any exception from the focus
     * lookup or the hide call is printed and ignored.
     */
    public void hidenSoftInput() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            try {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the window tokens of both edit fields, so the result does not depend on which view has
     * focus; any exception is printed and ignored.
     */
    private void  hideSoft() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            try {
                imm.hideSoftInputFromWindow(edt_code.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                imm.hideSoftInputFromWindow(edt_phone.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Set to RESEND_TIME as each countdown starts, then written by the timer thread and read by the
     * handler on the UI thread.
     */
    private int mResendTime = RESEND_TIME;

    /** The countdown's timer, stopped when a new code starts another. */
    private Timer mTimer;
}
