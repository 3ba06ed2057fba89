// Stand-in for the JVerification one-key login SDK (cn.jiguang.verifysdk.api), a sign-in service that is not
// rebuilt here: the members this app calls. One-key login is reported unavailable and every attempt fails.
package cn.jiguang.verifysdk.api;

import android.content.Context;

public final class JVerificationInterface {

    private JVerificationInterface() {
    }

    public static void init(Context context) {
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        listener.onResult(7001, "one-key login unavailable");
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener) {
        listener.onResult(6001, "one-key login unavailable", "");
    }
}
