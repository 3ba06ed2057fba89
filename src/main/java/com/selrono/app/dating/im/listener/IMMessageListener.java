package com.selrono.app.dating.im.listener;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;

import java.util.List;
import java.util.Observable;

/**
 * Hands each new IM message, on the main thread, to every observer (notifyObservers with the
 * TIMMessage itself, once per message).
 */
public class IMMessageListener extends Observable implements TIMMessageListener {
    private static IMMessageListener instance;

    public static synchronized IMMessageListener getInstance() {
        if (instance == null) {
            instance = new IMMessageListener();
        }
        return instance;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        for (TIMMessage msg : msgs) {
            setChanged();
            notifyObservers(msg);
        }
        return false;
    }
}
