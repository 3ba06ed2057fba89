/*
 * Starts a payment through Alipay or WeChat. aliPay runs the blocking Alipay pay call on a new
 * background thread and posts its raw result to the caller's handler. wxPay copies the
 * server-issued prepay fields unchanged into a WeChat PayReq and hands it to the WeChat app.
 */
package com.selrono.app.dating.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.alipay.sdk.app.PayTask;
import com.selrono.app.dating.network.model.WeChatPayModel;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Starts a payment. Alipay's raw result reaches the handler as what=1 with the result String as obj; WeChat's
 * answer comes back through WXPayEntryActivity.
 */
public class PayUtil {

    public static void aliPay(final Activity activity, final Handler handler, final String orderInfo) {
        // The Alipay pay call blocks until the user finishes, so it cannot run on the main thread;
        // each call starts its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = new PayTask(activity).pay(orderInfo, true);
                // The message runs on whatever thread owns the handler's looper, not on this
                // worker thread.
                handler.sendMessage(handler.obtainMessage(1, result));
            }
        }).start();
    }

    public static void wxPay(Context context, WeChatPayModel.Weprepay weprepay) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, weprepay.getAppid(), true);
        api.registerApp(weprepay.getAppid());
        PayReq req = new PayReq();
        req.appId = weprepay.getAppid();
        req.partnerId = weprepay.getPartnerid();
        req.prepayId = weprepay.getPrepayid();
        req.packageValue = weprepay.getPackageValue();
        req.nonceStr = weprepay.getNoncestr();
        req.timeStamp = weprepay.getTimestamp();
        req.sign = weprepay.getSign();
        // sendReq only hands the request over; the payment outcome arrives later and separately.
        api.sendReq(req);
    }
}
