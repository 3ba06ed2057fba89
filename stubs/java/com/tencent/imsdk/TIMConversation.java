// Stand-in for the Tencent IM SDK v4 (legacy TIM API), whose AAR is native code talking to Tencent's servers: a small
// client of the stand-in server's relay (see TIMManager), holding only the members this app calls.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/** A C2C conversation with one peer, kept up to date by TIMManager (on the main thread). */
public class TIMConversation {
    private final String peer;
    /** Oldest first. */
    final List<TIMMessage> messages = new ArrayList<>();
    long unread, peerRead;

    TIMConversation(String peer) {
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    public TIMMessage getLastMsg() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public long getUnreadMessageNum() {
        return unread;
    }

    /** Up to count messages older than last (newest first; last == null starts at the newest). */
    public void getMessage(int count, TIMMessage last, final TIMValueCallBack<List<TIMMessage>> cb) {
        final List<TIMMessage> list = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0 && list.size() < count; i--) {
            if (last == null || messages.get(i).seq < last.seq) {
                list.add(messages.get(i));
            }
        }
        TIMManager.getInstance().onMain(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess(list);
            }
        });
    }

    /** Marks the peer's messages read up to msg (all when msg is null) and tells the relay. */
    public void setReadMessage(TIMMessage msg, TIMCallBack cb) {
        long upTo = msg != null ? msg.seq : messages.isEmpty() ? 0 : getLastMsg().seq;
        unread = 0;
        for (TIMMessage m : messages) {
            unread += !m.isSelf() && m.seq > upTo ? 1 : 0;
        }
        TIMManager.getInstance().read(peer, upTo, cb);
    }
}
