// Stand-in for the Tencent IM SDK v4 (legacy TIM API), whose AAR is native code talking to Tencent's servers: a small
// client of the stand-in server's relay (see TIMManager), holding only the members this app calls.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
