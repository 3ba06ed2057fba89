/*
 * Receives the parsed auth state; errors come through onMessageShow from BaseView.
 */
package com.selrono.app.dating.mvp.userauth;

import com.selrono.app.baselibrary.base.BaseView;
import com.selrono.app.dating.model.UserAuthModel;

public interface UserAuthViews extends BaseView {
    void onGetUserAuth(UserAuthModel userAuthModel);
}
