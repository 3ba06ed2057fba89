// Stand-in for the JPush SDK (cn.jpush.android.api), a push service that is not rebuilt here: the member this app
// calls, doing nothing.
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {

    private JPushInterface() {
    }

    public static void init(Context context) {
    }
}
