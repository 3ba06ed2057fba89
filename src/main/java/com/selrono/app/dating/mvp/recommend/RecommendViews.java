/*
 * Receives a parsed recommendation page, the no-more-data signal for code 10009, and the
 * completion of either reaction request.
 */
package com.selrono.app.dating.mvp.recommend;

import com.selrono.app.baselibrary.base.BaseView;
import com.selrono.app.dating.network.model.RecommendModel;

import java.util.ArrayList;

public interface RecommendViews extends BaseView {
    void onGetData(ArrayList<RecommendModel> list);

    void noData();

    void onAddBehavior();
}
