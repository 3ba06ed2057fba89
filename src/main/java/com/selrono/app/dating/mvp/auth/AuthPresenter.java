/*
 * Submits an auth request with a user id, type, name and id number. On success it calls the view's
 * onAuth; on failure it shows the message.
 */
package com.selrono.app.dating.mvp.auth;

import com.selrono.app.baselibrary.base.BasePresenter;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.network.NetWorkCallBack;
import com.selrono.app.dating.network.NetWorkRequest;

import org.json.JSONException;

public class AuthPresenter implements BasePresenter {
    /**
     * The only state. Both callbacks call it, so it must stay usable until the response arrives.
     */
    private AuthViews views;

    public AuthPresenter(AuthViews views) {
        this.views = views;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    public void auth(long userId, int type, String name, String idNo) {
        // All four values go to the server unchecked here, so an empty name or idNo is sent as is.
        NetWorkRequest.auth(userId, type, name, idNo, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult netWordResult) throws JSONException {
                views.onAuth();
            }

            @Override
            public void onFail(NetWordResult netWordResult, String message) {
                views.onMessageShow(message);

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
