/*
 * Lets LikeMePresenter deliver one page of users, already parsed into UserBasicResponseModel
 * objects.
 */
package com.selrono.app.dating.mvp.likeme;

import com.selrono.app.baselibrary.base.BaseView;
import com.selrono.app.dating.network.model.UserBasicResponseModel;

import java.util.ArrayList;

public interface LikeMeViews extends BaseView {
    void onLoadData(ArrayList<UserBasicResponseModel> models);
}
