/*
 * Serves the VIP purchase screen with two independent requests: getVipItem loads the items on
 * offer, and payVip places an order for one of them. Both report to the same VipViews, success to
 * onGetVipItem or onPayOrder and failure to onMessageShow with the server message. The presenter
 * keeps no order state, so the caller must carry the item id from the first call to the second.
 */
package com.selrono.app.dating.mvp.vip;

import com.selrono.app.baselibrary.base.BasePresenter;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.network.NetWorkCallBack;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.dating.network.NetWorkRequest;
import com.selrono.app.dating.network.model.VipItemResult;

import org.json.JSONException;

public class VipItemPresenter implements BasePresenter {
    private VipViews views;

    public VipItemPresenter(VipViews views) {
        this.views = views;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    /**
     * Takes no arguments because NetWorkRequest.getVip builds the whole request; the result is
     * parsed into a VipItemResult before the view sees it.
     */
    public void getVipItem() {
        NetWorkRequest.getVip(new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult result) throws JSONException {
                VipItemResult vipItemResult = GsonUtil.GsonToBean(result.getResult(),
                        VipItemResult.class);
                views.onGetVipItem(vipItemResult);
            }

            @Override
            public void onFail(NetWordResult result, String msg) {
                views.onMessageShow(msg);
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }
        }));
    }

    /**
     * All five values are forwarded to NetWorkRequest.payOrder unchanged and unchecked.
     */
    public void payVip(long accountId, int payModeId, long itemId, int type, int payBuyType) {
        NetWorkRequest.payOrder(accountId, payModeId, itemId, type, payBuyType, new
                NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
                    @Override
                    public void onSuccess(NetWordResult result) throws JSONException {
                        // The result reaches the view unparsed, so reading the order details is
                        // left to the view.
                        views.onPayOrder(result);
                    }

                    @Override
                    public void onFail(NetWordResult result, String msg) {
                        views.onMessageShow(msg);
                    }

                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onEnd() {

                    }
                }));
    }

}
