/*
 * Fetches one user's details for the viewer identified by accountId. On success the result is
 * parsed into a RecommendModel and handed to the view; failures show the server message. start and
 * stop do nothing.
 */
package com.selrono.app.dating.mvp.userdetail;

import com.selrono.app.baselibrary.base.BasePresenter;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.network.NetWorkCallBack;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.dating.network.NetWorkRequest;
import com.selrono.app.dating.network.model.RecommendModel;

public class UserDetailPresenter implements BasePresenter {
    private UserDetailViews views;

    public UserDetailPresenter(UserDetailViews views) {
        this.views = views;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    public void getUserDetail(long accountId, long userId) {
        NetWorkRequest.getUserDetail(accountId, userId, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult result) {
                RecommendModel recommendModel = GsonUtil.GsonToBean(result.getResult(), RecommendModel.class);
                // The view gets both the parsed model and the raw result it was parsed from.
                views.onGetUser(recommendModel, result);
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
