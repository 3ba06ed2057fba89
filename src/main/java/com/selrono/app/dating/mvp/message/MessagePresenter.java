/*
 * Connects the chat screen to both the HTTP layer and the IM message stream. start registers this
 * presenter as an observer of the IMMessageListener singleton and stop removes it. The two calls
 * must be paired, or the view keeps receiving pushed messages after it is gone. Each pushed object
 * is cast to TIMMessage in update and passed to onGetSystemMessage. The request methods fetch init
 * state and pages of the chat list and add or clear user behaviors, passing raw results to
 * MessageViews.
 */
package com.selrono.app.dating.mvp.message;

import com.selrono.app.baselibrary.base.BasePresenter;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.network.NetWorkCallBack;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.dating.im.listener.IMMessageListener;
import com.selrono.app.dating.network.NetWorkRequest;
import com.tencent.imsdk.TIMMessage;

import java.util.Observable;
import java.util.Observer;

public class MessagePresenter implements BasePresenter, Observer {
    private MessageViews views;

    public MessagePresenter(MessageViews views) {
        this.views = views;
    }

    @Override
    public void start() {
        Logutil.printD("messagePresenterStart");
        // java.util.Observable keeps a set of observers, so a second start adds nothing more; one
        // deleteObserver in stop undoes it.
        IMMessageListener.getInstance().addObserver(this);
    }

    @Override
    public void stop() {
        Logutil.printD("messagePresenterStop");
        IMMessageListener.getInstance().deleteObserver(this);
    }

    /**
     * 初始化获取服务端状态
     *
     * @param userId
     */
    public void init(long userId) {
        // The raw result goes to onInit unparsed, so the view reads the server state itself.
        NetWorkRequest.chatInit(userId, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(NetWordResult result) {
                views.onInit(result);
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

    /**
     * 获取消息列表
     *
     * @param userId
     * @param opUserId
     * @param pageIndex
     * @param pageSize
     */
    public void getList(long userId, int opUserId, int pageIndex, int pageSize) {
        // The page comes back as a raw result, so parsing is left to onGetData; the page values
        // are sent unchanged.
        NetWorkRequest.wechatList(userId, opUserId, pageIndex, pageSize, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(NetWordResult result) {
                views.onGetData(result);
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

    /**
     * 增加用户行为
     */
    public void addBehavior(long userId, long targetId, int behaviorType, long giftId, String ext) {
        // Success is silent here, so the view hears only about failures.
        NetWorkRequest.addBehavior(userId, targetId, behaviorType, giftId, ext, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(NetWordResult result) {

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

    /**
     * 清空用户行为
     */
    public void clearAll(long userId, int behaviorType, String ext) {
        // Clearing is sent through the add-behavior request, with the user as their own target and
        // giftId 0. Both outcomes are ignored, so a failed clear is never reported to the view.
        NetWorkRequest.addBehavior(userId, userId, behaviorType, 0L, ext, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(NetWordResult result) {
            }

            @Override
            public void onFail(NetWordResult result, String errorMsg) {
            }

            @Override
            public void onEnd() {

            }
        }));
    }

    @Override
    public void update(Observable o, Object arg) {
        Logutil.printD("MessagePresenter  update:" + o + "     arg:" + arg);
        // Every notification from IMMessageListener is cast to TIMMessage, so any other argument
        // type throws ClassCastException. Observable calls update on the notifying thread, and the
        // view is called on that same thread.
        TIMMessage message = (TIMMessage) arg;
        views.onGetSystemMessage(message);
    }
}
