/*
 * Receives a user's details twice over: parsed as a RecommendModel, and as the raw NetWordResult
 * they came from.
 */
package com.selrono.app.dating.mvp.userdetail;

import com.selrono.app.baselibrary.base.BaseView;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.dating.network.model.RecommendModel;

public interface UserDetailViews extends BaseView {
    void onGetUser(RecommendModel recommendModel, NetWordResult result);
}
