// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), a sign-in and billing service that is not rebuilt
// here: the members this app calls. Every login and payment answers "cancelled by the user", never paid.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {

    public abstract int getType();
}
