/*
 * Receives HomePresenter's results: the remindTime value from the version check and the untouched
 * auto-login result.
 */
package com.selrono.app.dating.mvp.home;

import com.selrono.app.baselibrary.base.BaseView;
import com.selrono.app.baselibrary.network.NetWordResult;

public interface HomeViews extends BaseView{
    void onCheckVersion(long remindTime);
    void onAutoLogin(NetWordResult result);
}
