/*
 * Sends a user profile update and tells UpdateViews how it went: success calls onUpdate with
 * nothing from the result, and failure shows the server message. start and stop do nothing.
 */
package com.selrono.app.dating.mvp.updateuser;

import com.selrono.app.baselibrary.base.BasePresenter;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.network.NetWorkCallBack;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.dating.network.NetWorkRequest;

import java.util.HashMap;

public class UpdatePresenter implements BasePresenter {
    private UpdateViews views;

    public UpdatePresenter(UpdateViews views) {
        this.views = views;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    /**
     * userParams is sent with accountId through NetWorkRequest.userUpdate. It is logged as JSON
     * first, so every field it holds appears in the debug log.
     */
    public void update(long accountId, HashMap<String, String> userParams) {
        Logutil.printD("updateParmas:" + GsonUtil.GsonToString(userParams));
        NetWorkRequest.userUpdate(accountId, userParams, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult result) {
                Logutil.printD("onUpdate:");
                views.onUpdate();
            }

            @Override
            public void onFail(NetWordResult result, String msg) {
                Logutil.printD("onFail:");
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
}
