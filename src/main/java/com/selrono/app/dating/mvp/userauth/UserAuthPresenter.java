/*
 * Loads a user's auth state for the screen. The request carries both the logged-in user's id and
 * the target user's id. On success the result is parsed into a UserAuthModel before it reaches the
 * view, and failures show the server message. start and stop do nothing.
 */
package com.selrono.app.dating.mvp.userauth;

import com.selrono.app.baselibrary.base.BasePresenter;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.network.NetWorkCallBack;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.dating.model.UserAuthModel;
import com.selrono.app.dating.network.NetWorkRequest;

import org.json.JSONException;

public class UserAuthPresenter implements BasePresenter {
    private UserAuthViews views;

    public UserAuthPresenter(UserAuthViews views) {
        this.views = views;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    public void getUserAuth(long loginUserId, long userId) {
        NetWorkRequest.getUserAuth(loginUserId, userId, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult result) throws JSONException {
                // result.getResult() is the JSON handed to Gson; the view receives the parsed
                // model, not the raw result.
                UserAuthModel userAuthModel = GsonUtil.GsonToBean(result.getResult(),
                        UserAuthModel.class);
                views.onGetUserAuth(userAuthModel);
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
}
