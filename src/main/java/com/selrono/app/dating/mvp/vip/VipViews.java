/*
 * Callbacks for the VIP screen: the parsed item list, and the raw, unparsed result of placing an
 * order.
 */
package com.selrono.app.dating.mvp.vip;

import com.selrono.app.baselibrary.base.BaseView;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.dating.network.model.VipItemResult;

public interface VipViews extends BaseView {
    void onGetVipItem(VipItemResult vipItemResult);

    void onPayOrder(NetWordResult result);
}
