// Stand-in for the Tencent IM SDK v4 (legacy TIM API), whose AAR is native code talking to Tencent's servers: a small
// client of the stand-in server's relay (see TIMManager), holding only the members this app calls.
package com.tencent.imsdk;

/** One relayed message: a single custom element, its relay sequence id and its time in seconds. */
public class TIMMessage {
    final long seq;
    private final long time;
    private final boolean self;
    private final TIMConversation conversation;
    private final TIMCustomElem elem = new TIMCustomElem();

    TIMMessage(TIMConversation conversation, long seq, long time, boolean self, byte[] data) {
        this.conversation = conversation;
        this.seq = seq;
        this.time = time;
        this.self = self;
        elem.setData(data);
    }

    public TIMElem getElement(int i) {
        return i == 0 ? elem : null;
    }

    public long getElementCount() {
        return 1;
    }

    /** Seconds. */
    public long timestamp() {
        return time;
    }

    public boolean isSelf() {
        return self;
    }

    /** For own messages: the peer has read it (C2C read receipt). */
    public boolean isPeerReaded() {
        return self && seq <= conversation.peerRead;
    }

    public TIMConversation getConversation() {
        return conversation;
    }
}
