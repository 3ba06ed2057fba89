/*
 * Sends a name and card id to the face-auth request and reports the outcome to the FaceAuthViews
 * given at construction. On success the result is parsed by Gson into a FaceAuthResult and passed
 * to onAuth. On failure the error text goes to onMessageShow. start and stop do nothing, so the
 * presenter holds no subscription.
 */
package com.selrono.app.dating.mvp.faceauth;

import com.selrono.app.baselibrary.base.BasePresenter;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.network.NetWorkCallBack;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.dating.network.NetWorkRequest;
import com.selrono.app.dating.network.model.FaceAuthResult;

public class FaceAuthPresenter implements BasePresenter {

    private FaceAuthViews views;

    public FaceAuthPresenter(FaceAuthViews views) {
        this.views = views;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    /**
     * Each call sends one request. The begin and end hooks are empty, so the view gets no loading
     * signal.
     */
    public void faceAuth(String name, String cardId) {
        NetWorkRequest.faceAuth(name, cardId, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(NetWordResult result) {
                FaceAuthResult faceResult = GsonUtil.GsonToBean(result.getResult(), FaceAuthResult.class);
                views.onAuth(faceResult);
            }

            @Override
            public void onFail(NetWordResult result, String errorMsg) {
                views.onMessageShow(errorMsg);
            }

            @Override
            public void onEnd() {

            }
        }));
    }
}
