/*
 * Sends a WeChat authorisation request: each call builds an API object for APP_ID, registers the
 * app with it and sends a SendAuth request for the snsapi_userinfo scope.
 */
package com.selrono.app.dating.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat login: asks WeChat for authorisation; the answer arrives in WXEntryActivity.
 */
public class WXLoginUtil {

    /**
     * Also used by WXPayEntryActivity to build its own API object, so both entry points share one
     * app id.
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    public static void login(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        api.sendReq(req);
    }
}
