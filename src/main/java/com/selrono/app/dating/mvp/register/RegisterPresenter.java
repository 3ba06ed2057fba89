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

/**
 * Presenter for the code, register and login requests. Every outcome is passed to the view given
 * at construction, which is held for the presenter's lifetime.
 */
public class RegisterPresenter implements BasePresenter {
    private RegisterViews views;

    public RegisterPresenter(RegisterViews views) {
        this.views = views;
    }

    /**
     * Asks the server to send a verification code. The sign is the upper-cased MD5 digest of
     * MD5.getSign over mobile, area code, timestamp and the fixed 86. The timestamp is also sent
     * as its own field, so both must use the same value.
     */
    public void getCode(String mobile, String areaCode, long timstamp) {
        NetWorkRequest.getCode(mobile, timstamp, areaCode, ""
                        + MD5.getMessageDigest(MD5.
                        getSign(mobile, areaCode, timstamp, 86)
                .getBytes()).toUpperCase(), new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
                    @Override
                    public void onSuccess(NetWordResult result) {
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
     * The password is forwarded unchanged; this method does no hashing of its own. Only mobile,
     * password, code, recommender and timestamp reach the request.
     */
    public void register(String nickName, String mobile, String md5PassWord, String code, String recommendUserId, long timestamp) {
        NetWorkRequest.register(mobile, md5PassWord, code, recommendUserId, timestamp, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult result) {
                // The whole result goes to the view, and parsing it is the view's job.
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
     * On success the raw result is handed to the view. On failure the body decides whether to open
     * the register route or show the message.
     */
    public void login(String wechat, String loginToken, String loginType, String openId, String unionId) {
        NetWorkRequest.login(wechat, loginToken, loginType, openId, unionId, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult result) throws JSONException {
                views.onLogin(result);
            }

            @Override
            public void onFail(NetWordResult result, String msg) {
                // A failed login's result body is read as a LoginErrorResult before the branch.
                LoginErrorResult errorResult = GsonUtil.
                        GsonToBean(result.getResult(), LoginErrorResult.class);
                // an unregistered account is sent on to the register screen
                if (errorResult.isRegister()) {
                    // The register route gets the wechat and loginToken values from this call and
                    // the server's loginAuthRecordId, with "hide" set to true.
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
