// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), a sign-in and billing service that is not rebuilt
// here: the members this app calls. Every login and payment answers "cancelled by the user", never paid.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    /**
     * Answers at once: starts the calling app's wxapi.WXEntryActivity (login) or wxapi.WXPayEntryActivity (pay)
     * with a cancelled response.
     */
    boolean sendReq(BaseReq req);

    /**
     * Hands the response carried by an entry activity's Intent to the handler; false when it carries none.
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
