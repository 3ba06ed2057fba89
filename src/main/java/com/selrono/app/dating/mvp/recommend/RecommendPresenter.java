/*
 * Runs the recommendation feed: it loads pages of RecommendModel entries and sends the user's
 * reactions back, reporting to the RecommendViews given at construction. addBehavior and opWechat
 * both call onAddBehavior on success, so the view cannot tell which of them finished. addRelation
 * reports only failures. Every failure shows the error text, and a page request that fails with
 * code 10009 calls noData first.
 */
package com.selrono.app.dating.mvp.recommend;

import com.selrono.app.baselibrary.base.BasePresenter;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.network.NetWorkCallBack;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.dating.network.NetWorkRequest;
import com.selrono.app.dating.network.model.RecommendModel;

import java.util.ArrayList;

import org.json.JSONException;

public class RecommendPresenter implements BasePresenter {

    private RecommendViews views;

    public RecommendPresenter(RecommendViews views) {
        this.views = views;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    /**
     * type is a byte, so callers must narrow an int before calling; location and startTime pass
     * through with the page values unchanged.
     */
    public void getRecommendList(long userId, byte type, int pageIndex, int pageSize, String location, long startTime) {
        NetWorkRequest.recommendList(userId, type, pageIndex, pageSize, location, startTime, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(NetWordResult result) {
                // As in the other list requests, the cast relies on GsonToList returning an
                // ArrayList.
                ArrayList<RecommendModel> list = (ArrayList<RecommendModel>) GsonUtil.GsonToList(result.getResult(), RecommendModel.class);
                views.onGetData(list);
            }

            @Override
            public void onFail(NetWordResult result, String errorMsg) {
                // 10009: no more recommendations available
                if (result.getError().getCode() == 10009) {
                    // For code 10009 the view gets both calls, noData first and then the message.
                    views.noData();
                }
                // Shown for every failure, whatever the code.
                views.onMessageShow(errorMsg);
            }

            @Override
            public void onEnd() {

            }
        }));
    }

    /**
     * 增加用户行为
     */
    public void addBehavior(long userId, long targetId, int behaviorType, long giftId, String ext) {
        NetWorkRequest.addBehavior(userId, targetId, behaviorType, giftId, ext, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(NetWordResult result) throws JSONException {
                views.onAddBehavior();
            }

            @Override
            public void onFail(NetWordResult result, String errorMsg) {
                views.onMessageShow(errorMsg);
            }

            @Override
            public void onEnd() {

            }
        }));
    }

    /**
     * 对微信进行操作-喜欢不喜欢
     */
    public void opWechat(long opUserId, long targetId, int likeValue) {
        // likeValue is forwarded as given, with no range check here.
        NetWorkRequest.opWechat(opUserId, targetId, likeValue, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(NetWordResult result) throws JSONException {
                views.onAddBehavior();
            }

            @Override
            public void onFail(NetWordResult result, String errorMsg) {
                views.onMessageShow(errorMsg);
            }

            @Override
            public void onEnd() {

            }
        }));
    }

    /**
     * Success is ignored; only a failure reaches the view.
     */
    public void addRelation(long opUserId, int relationType) {
        NetWorkRequest.addRelation(opUserId, relationType, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(NetWordResult result) {

            }

            @Override
            public void onFail(NetWordResult result, String errorMsg) {
                views.onMessageShow(errorMsg);
            }

            @Override
            public void onEnd() {

            }
        }));
    }

}
