/*
 * Submits a feedback text and a contact string in one request and tells the FeedBackViews only
 * whether it worked. Success calls onFeedBack and ignores the response body; failure calls
 * onMessageShow with the error text. The view is fixed at construction, and start and stop hold no
 * state.
 */
package com.selrono.app.dating.mvp.feedback;

import com.selrono.app.baselibrary.base.BasePresenter;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.network.NetWorkCallBack;
import com.selrono.app.dating.network.NetWorkRequest;

import org.json.JSONException;

public class FeedBackPresenter implements  BasePresenter {

    private FeedBackViews views;

    public FeedBackPresenter(FeedBackViews views){
        this.views=views;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    /**
     * Nothing is checked locally, so empty content or contact is sent as given; any rejection
     * arrives through onFail.
     */
    public void feedBack (String content ,String contact){
        NetWorkRequest.feedBack(content, contact, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(NetWordResult result) throws JSONException {
                views.onFeedBack();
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
