/*
 * Callbacks ChatPresenter drives: incoming IM messages, send and opWechat success, and
 * onShowVipDlg for code 11027.
 */
package com.selrono.app.dating.mvp.chat;

import android.app.Dialog;

import com.selrono.app.baselibrary.base.BaseView;
import com.tencent.imsdk.TIMMessage;

public interface ChatViews extends BaseView {
    void showMessage(TIMMessage message);

    void onSendPrivate(Dialog dialog);

    void onOpWechat();

    void onShowVipDlg();
}
