/*
 * Drives the phone sign-up and login screen. Each public method sends a request through
 * NetWorkRequest, wraps an anonymous BaseCallBack in a NetWorkCallBack, and reports back to the
 * RegisterViews given to the constructor. Successes go to onGetCode, onRegister or onLogin.
 * Failures usually reach onMessageShow with the server message. The one exception is a login
 * failure whose body marks the account as unregistered, which opens the register route instead.
 * start and stop do nothing.
 */
package com.selrono.app.dating.mvp.register;

import com.selrono.app.baselibrary.base.BasePresenter;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.network.NetWorkCallBack;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.baselibrary.utils.encrypt.MD5;
import com.selrono.app.dating.network.NetWorkRequest;
import com.selrono.app.dating.network.model.LoginErrorResult;

import org.json.JSONException;

import com.alibaba.android.arouter.launcher.ARouter;

public class RegisterPresenter implements BasePresenter {
    /**
     * Set once in the constructor and never cleared, stop included, so any callback that fires
     * later still calls into this view.
     */
    private RegisterViews views;

    public RegisterPresenter(RegisterViews views) {
        this.views = views;
    }

    /**
     * Asks the server to send a verification code. The sign is the upper-cased MD5 digest of
     * MD5.getSign over mobile, nonce, timestamp and the fixed 86. The timestamp is also sent
     * as its own field, so both must use the same value.
     */
    public void getCode(String mobile, String nonce, long timestamp) {
        // NetWorkRequest.getCode takes timestamp before nonce, while MD5.getSign takes nonce
        // before timestamp; swapping either order changes what is sent.
        NetWorkRequest.getCode(mobile, timestamp, nonce, ""
                        + MD5.getMessageDigest(MD5.
                        getSign(mobile, nonce, timestamp, 86)
                .getBytes()).toUpperCase(), new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
                    @Override
                    public void onSuccess(NetWordResult result) {
                        // The whole result is logged as JSON, but nothing from it reaches the
                        // view.
                        Logutil.printD("result:" + GsonUtil.GsonToString(result));
                        views.onGetCode();
                    }

                    @Override
                    public void onFail(NetWordResult result, String msg) {
                        views.onMessageShow(msg);
                    }

                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onEnd() {

                    }
                }));
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    /**
     * The values are forwarded unchanged. Only area code, mobile, code, loginToken and timestamp
     * reach the request; wechat is not sent.
     */
    public void register(String wechat, String areaCode, String mobile, String code, String loginToken, long timestamp) {
        NetWorkRequest.register(areaCode, mobile, code, loginToken, timestamp, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult result) {
                views.onRegister(result);
            }

            @Override
            public void onFail(NetWordResult result, String msg) {
                views.onMessageShow(msg);
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }
        }));
    }

    /**
     * All five values go to the request, wechat included; wechat and loginToken are also captured
     * by the failure callback for the register route.
     */
    public void login(String wechat, String loginToken, String areaCode, String mobile, String code) {
        NetWorkRequest.login(wechat, loginToken, areaCode, mobile, code, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult result) throws JSONException {
                views.onLogin(result);
            }

            @Override
            public void onFail(NetWordResult result, String msg) {
                // The failed result is parsed as a LoginErrorResult, and its isRegister flag
                // decides between opening the register screen and showing msg.
                LoginErrorResult errorResult = GsonUtil.
                        GsonToBean(result.getResult(), LoginErrorResult.class);
                // an unregistered account is sent on to the register screen
                if (errorResult.isRegister()) {
                    // The register screen opens with hide set to true, the wechat and loginToken
                    // that login was called with, and the record id from the error body; the view
                    // gets no message in this branch.
                    ARouter.getInstance().build("/app/register").withString("wechat", wechat).
                            withBoolean("hide", true).withString
                            ("loginToken", loginToken).withLong("loginAuthRecordId", errorResult.getLoginAuthRecordId()).navigation();
                } else {
                    views.onMessageShow(msg);
                }
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }
        }));
    }
}
