/*
 * Connects a chat screen to the IM message stream and to chat requests. Between start and stop it
 * observes the IMMessageListener singleton and hands each notified message to showMessage.
 * sendPrivate, opWechat and addBehavior each make one request and report back through ChatViews.
 * Only sendPrivate treats error code 11027 differently: it calls onShowVipDlg instead of showing
 * the text.
 */
package com.selrono.app.dating.mvp.chat;

import android.app.Dialog;

import com.selrono.app.baselibrary.base.BasePresenter;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.network.NetWorkCallBack;
import com.selrono.app.dating.im.listener.IMMessageListener;
import com.selrono.app.dating.network.NetWorkRequest;
import com.tencent.imsdk.TIMMessage;

import java.util.Observable;
import java.util.Observer;

public class ChatPresenter implements BasePresenter, Observer {
    public static int CHAT_TYPE_TEXT, CHAT_TYPE_VOICE, CHAT_TYPE_IMAGE, CHAT_TYPE_VIDEO;
    private ChatViews chatViews;

    public ChatPresenter(ChatViews chatViews) {
        this.chatViews = chatViews;
    }

    @Override
    public void start() {
        // Must be matched by stop. Otherwise the singleton keeps a reference to this presenter and
        // keeps pushing messages to its view.
        IMMessageListener.getInstance().addObserver(this);
    }

    @Override
    public void stop() {
        IMMessageListener.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object o) {
        // The observable must pass a TIMMessage; any other argument type makes this cast throw
        // ClassCastException.
        TIMMessage timMessage = (TIMMessage) o;
        chatViews.showMessage(timMessage);
    }

    public void sendPrivate(long toUserId, int type, String content, Dialog dlg) {
        // The dialog is not used here. On success it is handed back to onSendPrivate, so the view
        // acts on the same dialog that started the send.
        NetWorkRequest.sendPrivate(toUserId, type, content, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult netWordResult) {
                chatViews.onSendPrivate(dlg);
            }

            @Override
            public void onFail(NetWordResult netWordResult, String message) {
                // For example, a failure carrying code 11027 calls onShowVipDlg and drops the
                // message text, while any other code shows the message.
                if (netWordResult.getError().getCode() == 11027) {
                    chatViews.onShowVipDlg();
                } else {
                    chatViews.onMessageShow(message);
                }
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }
        }));
    }

    public void opWechat(long userId, long targetUserId, int type) {
        NetWorkRequest.opWechat(userId, targetUserId, type, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult netWordResult) {
                chatViews.onOpWechat();
            }

            @Override
            public void onFail(NetWordResult netWordResult, String message) {
                chatViews.onMessageShow(message);
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }
        }));
    }
    public void addBehavior(long sourceUserId, long targetUserId, int behavior, long behaviorId, String eventParam) {
        // Unlike the other requests, success is ignored here; only failures reach the view, as a
        // message.
        NetWorkRequest.addBehavior(sourceUserId, targetUserId, behavior, behaviorId, eventParam, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult netWordResult) {

            }

            @Override
            public void onFail(NetWordResult netWordResult, String message) {
                chatViews.onMessageShow(message);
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
