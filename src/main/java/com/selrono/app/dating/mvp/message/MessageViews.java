/*
 * Receives MessagePresenter output: raw init and chat-list results from HTTP, and each TIMMessage
 * pushed by the IM listener.
 */
package com.selrono.app.dating.mvp.message;

import com.selrono.app.baselibrary.base.BaseView;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.tencent.imsdk.TIMMessage;

public interface MessageViews extends BaseView {
    void onInit(NetWordResult result);

    void onGetData(NetWordResult result);

    void onGetSystemMessage(TIMMessage msg);
}
