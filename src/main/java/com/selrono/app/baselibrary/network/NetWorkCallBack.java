package com.selrono.app.baselibrary.network;

import com.google.gson.JsonObject;
import com.selrono.app.baselibrary.utils.Logutil;

import org.json.JSONException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one request: onBegin on subscribe, then onSuccess (error == null) or onFail, then
 * onEnd. A transport or parse failure reaches onFail with a result whose error has code -1 and
 * whose result is an empty object.
 */
public class NetWorkCallBack implements Observer<NetWordResult> {
    private final BaseCallBack callBack;

    public NetWorkCallBack(BaseCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onSubscribe(Disposable d) {
        callBack.onBegin();
    }

    @Override
    public void onNext(NetWordResult result) {
        if (result.getError() == null) {
            try {
                callBack.onSuccess(result);
            } catch (JSONException e) {
                Logutil.printE("onSuccess: " + e.getMessage());
            }
        } else {
            String msg = result.getError().getMsg();
            callBack.onFail(result, msg == null ? "" : msg);
        }
    }

    @Override
    public void onError(Throwable e) {
        Logutil.printE("request failed: " + e);
        NetWordResult result = new NetWordResult();
        result.setResult(new JsonObject());
        result.setError(new NetWordResult.Error(-1, "网络异常，请稍后重试"));
        callBack.onFail(result, result.getError().getMsg());
        callBack.onEnd();
    }

    @Override
    public void onComplete() {
        callBack.onEnd();
    }

    public interface BaseCallBack {
        void onSuccess(NetWordResult result) throws JSONException;

        void onFail(NetWordResult result, String message);

        void onBegin();

        void onEnd();
    }
}
