/*
 * Reports a user behavior to the server as a fire-and-forget request. start and stop do nothing
 * and every callback is empty, so neither a result nor a failure reaches any view.
 */
package com.selrono.app.dating.mvp;

import com.selrono.app.baselibrary.base.BasePresenter;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.network.NetWorkCallBack;
import com.selrono.app.dating.network.NetWorkRequest;

public class RegisterBehaviorPresenter implements BasePresenter {
    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    public void addBehavior(int behavior, long targetUserId, String eventParam) {
        // Reorders the arguments for NetWorkRequest.addBehavior and fills the source user id and
        // the behavior id with 0.
        NetWorkRequest.addBehavior(0, targetUserId, behavior, 0, eventParam, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult netWordResult) {

            }

            @Override
            public void onFail(NetWordResult netWordResult, String message) {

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
