// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), a sign-in and billing service that is not rebuilt
// here: the members this app calls. Every login and payment answers "cancelled by the user", never paid.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
