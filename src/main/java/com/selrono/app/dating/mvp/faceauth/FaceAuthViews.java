/*
 * Callback contract through which FaceAuthPresenter hands a parsed face-auth result to its view.
 */
package com.selrono.app.dating.mvp.faceauth;

import com.selrono.app.baselibrary.base.BaseView;
import com.selrono.app.dating.network.model.FaceAuthResult;

public interface FaceAuthViews extends BaseView {
    void onAuth(FaceAuthResult result);
}
