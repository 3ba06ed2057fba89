// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), a sign-in and billing service that is not rebuilt
// here: the members this app calls. Every login and payment answers "cancelled by the user", never paid.
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {

    public static final int COMMAND_SENDAUTH = 1;
    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
