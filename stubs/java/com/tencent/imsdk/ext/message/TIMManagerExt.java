// Stand-in for the Tencent IM SDK v4 (legacy TIM API), whose AAR is native code talking to Tencent's servers: a small
// client of the stand-in server's relay (see com.tencent.imsdk.TIMManager), holding only the members this app calls.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;

import java.util.List;

public class TIMManagerExt {
    private static final TIMManagerExt instance = new TIMManagerExt();

    public static TIMManagerExt getInstance() {
        return instance;
    }

    /** Every conversation that has a message, the latest first. */
    public List<TIMConversation> getConversationList() {
        return TIMManager.getInstance().conversationList();
    }
}
