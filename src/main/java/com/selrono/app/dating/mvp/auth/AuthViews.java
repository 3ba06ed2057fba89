/*
 * Single callback AuthPresenter calls once its auth request succeeds.
 */
package com.selrono.app.dating.mvp.auth;

import com.selrono.app.baselibrary.base.BaseView;

public interface AuthViews extends BaseView {
    void onAuth();
}
