/*
 * Callbacks RegisterPresenter uses to hand the code-sent signal and the raw register and login
 * results to the screen.
 */
package com.selrono.app.dating.mvp.register;

import com.selrono.app.baselibrary.base.BaseView;
import com.selrono.app.baselibrary.network.NetWordResult;

public interface RegisterViews extends BaseView {
    void onGetCode();

    void onRegister(NetWordResult result);

    void onLogin(NetWordResult result);
}
