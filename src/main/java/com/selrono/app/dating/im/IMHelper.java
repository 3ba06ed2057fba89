package com.selrono.app.dating.im;

import android.content.Context;

import com.selrono.app.dating.im.listener.IMMessageListener;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

/**
 * Tencent IM wrapper: init with the server's sdkappid, log in with the imId and imSign of the
 * login result, log out. New messages go to IMMessageListener.
 */
public class IMHelper {
    private static IMHelper instance;

    public static synchronized IMHelper getInstance() {
        if (instance == null) {
            instance = new IMHelper();
        }
        return instance;
    }

    public void initTencentIM(Context context, int sdkAppId) {
        TIMManager.getInstance().init(context, sdkAppId);
        TIMManager.getInstance().addMessageListener(IMMessageListener.getInstance());
    }

    /**
     * The callback runs on the main thread. sdkAppId and accountType are fixed at init for this
     * SDK version, so they are not used here.
     */
    public void login(String identifier, String userSig, int sdkAppId, String accountType, final IMLoginCallBack callBack) {
        TIMManager.getInstance().login(identifier, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError(code, desc);
            }

            @Override
            public void onSuccess() {
                callBack.onSuccess();
            }
        });
    }

    public void logout() {
        TIMManager.getInstance().logout(null);
    }

    public interface IMLoginCallBack {
        void onError(int code, String desc);

        void onSuccess();
    }
}
