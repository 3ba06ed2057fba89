/*
 * Wraps JPush and JVerification. init starts both SDKs, and verifyEnable asks whether one-key
 * login is available. preLogin chains a pre-login to loginAuth and turns the SDK callbacks into
 * one LoginAuthListener call. That call is posted to the main thread, so callers can touch views
 * from onSuccess and onError.
 */
package com.selrono.app.jpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.VerifyListener;
import cn.jpush.android.api.JPushInterface;

/**
 * JPush start-up and its one-key login (JVerification): pre-login, then login for the token that the server
 * accepts as loginToken.
 */
public class JpushManager {

    /**
     * Result codes that the SDK callbacks are compared against. TIMEOUT is the time limit handed
     * to preLogin.
     */
    private static final int PRE_LOGIN_SUCCESS = 7000;
    private static final int LOGIN_SUCCESS = 6000;
    private static final int TIMEOUT = 5000;

    public interface LoginAuthListener {
        void onSuccess(String token);

        void onError();
    }

    public static void init(Context context) {
        JPushInterface.init(context);
        JVerificationInterface.init(context);
    }

    /**
     * Whether one-key login can work on this device and network.
     */
    public static boolean verifyEnable(Context context) {
        return JVerificationInterface.checkVerifyEnable(context);
    }

    /**
     * Pre-logs in and then logs in; the outcome reaches the listener on the main thread.
     */
    public static void preLogin(final Context context, final LoginAuthListener listener) {
        // The SDK callbacks may arrive off the main thread, so every outcome below is posted
        // through this main-looper Handler.
        final Handler handler = new Handler(Looper.getMainLooper());
        JVerificationInterface.preLogin(context, TIMEOUT, new PreLoginListener() {
            @Override
            public void onResult(int code, String content) {
                // A failed pre-login reports onError and returns, so loginAuth is never started in
                // that case.
                if (code != PRE_LOGIN_SUCCESS) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError();
                        }
                    });
                    return;
                }
                // The login step is only requested after pre-login succeeds. The content of a
                // LOGIN_SUCCESS result is the token passed to onSuccess, and the operator argument
                // is not used.
                JVerificationInterface.loginAuth(context, true, new VerifyListener() {
                    @Override
                    public void onResult(final int code, final String content, String operator) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (code == LOGIN_SUCCESS) {
                                    listener.onSuccess(content);
                                } else {
                                    listener.onError();
                                }
                            }
                        });
                    }
                });
            }
        });
    }
}
