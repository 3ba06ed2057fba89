/*
 * Turns each server call into one Retrofit request. It uses a lazily built DatingApi instance, a
 * shared helper that builds the form map and a helper that runs the request off the main thread.
 * Each public method passes its own key/value pairs to params, hands the map to the matching
 * DatingApi method and subscribes the callback through send. No state is shared beyond the single
 * api instance, which every public method reaches through api().
 */
package com.selrono.app.dating.network;

import com.selrono.app.baselibrary.constant.Constant;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.network.NetWorkCallBack;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One method per server call. Each sends the common fields, the signed-in user's userId and
 * token, and its own fields (form keys as in stubs/CONTRACT.md); the callback runs on the main
 * thread.
 */
public class NetWorkRequest {
    /**
     * Null until the first request. After that every call reuses the same instance, so the base
     * URL is read only once.
     */
    private static DatingApi api;

    /**
     * Built on first use, after BaseApplication has set Constant.PROXY_SERVER_URL.
     */
    private static synchronized DatingApi api() {
        // The method is synchronized, so two first requests on different threads cannot build two
        // instances.
        if (api == null) {
            // Retrofit rejects a base URL whose path does not end in a slash, so one is added when
            // it is missing. A base ending in "api" becomes "api/", and one already ending in "/"
            // is used unchanged.
            String base = Constant.PROXY_SERVER_URL.endsWith("/") ? Constant.PROXY_SERVER_URL : Constant.PROXY_SERVER_URL + "/";
            api = new Retrofit.Builder()
                    .baseUrl(base)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(DatingApi.class);
        }
        return api;
    }

    /**
     * Common fields + user fields + the given key/value pairs; null values are sent as "".
     */
    private static Map<String, String> params(Object... keyValues) {
        // Order matters: common fields go in first, then the user fields, then the caller's pairs.
        // A caller key such as userId therefore overrides the same key from the user fields.
        Map<String, String> params = CommonParams.commonParams();
        params.putAll(CommonParams.userInfo());
        // keyValues must alternate key and value. An odd count throws
        // ArrayIndexOutOfBoundsException at keyValues[i + 1], and a non-String key throws
        // ClassCastException.
        for (int i = 0; i < keyValues.length; i += 2) {
            // Numbers become text through String.valueOf, so a long 42 is sent as "42".
            params.put((String) keyValues[i], keyValues[i + 1] == null ? "" : String.valueOf(keyValues[i + 1]));
        }
        // Nulls that came from the common or user fields are also replaced here, so no form value
        // is null.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                entry.setValue("");
            }
        }
        return params;
    }

    private static void send(Observable<NetWordResult> call, NetWorkCallBack callBack) {
        // The request runs on the IO scheduler, and the callback, which acts as the observer, is
        // subscribed directly.
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    public static void getCode(String mobile, long timestamp, String nonce, String sign, NetWorkCallBack callBack) {
        send(api().getCode(params("mobile", mobile, "timestamp", timestamp, "nonce", nonce, "sign", sign)), callBack);
    }

    public static void register(String areaCode, String mobile, String code, String loginToken, long timestamp, NetWorkCallBack callBack) {
        send(api().register(params("areaCode", areaCode, "mobile", mobile, "code", code, "loginToken", loginToken,
                "timestamp", timestamp)), callBack);
    }

    public static void login(String wechat, String loginToken, String areaCode, String mobile, String code, NetWorkCallBack callBack) {
        send(api().login(params("wechat", wechat, "loginToken", loginToken, "areaCode", areaCode, "mobile", mobile,
                "code", code)), callBack);
    }

    public static void getConfig(NetWorkCallBack callBack) {
        // Sends none of its own fields, only the common and user fields.
        send(api().getConfig(params()), callBack);
    }

    public static void autoLogin(long userId, NetWorkCallBack callBack) {
        send(api().autoLogin(params("userId", userId)), callBack);
    }

    public static void auth(long userId, int type, String name, String idNo, NetWorkCallBack callBack) {
        send(api().auth(params("userId", userId, "type", type, "name", name, "idNo", idNo)), callBack);
    }

    public static void recommendList(long userId, int type, int pageIndex, int pageSize, String location, long startTime, NetWorkCallBack callBack) {
        send(api().recommendList(params("userId", userId, "type", type, "pageIndex", pageIndex, "pageSize", pageSize,
                "location", location, "startTime", startTime)), callBack);
    }

    public static void getVip(NetWorkCallBack callBack) {
        send(api().getVip(params()), callBack);
    }

    public static void chatInit(long userId, NetWorkCallBack callBack) {
        send(api().chatInit(params("userId", userId)), callBack);
    }

    public static void getUserDetail(long accountId, long targetUserId, NetWorkCallBack callBack) {
        // The viewer's accountId goes out under the key userId, beside targetUserId.
        send(api().getUserDetail(params("userId", accountId, "targetUserId", targetUserId)), callBack);
    }

    public static void sendPrivate(long toUserId, int type, String content, NetWorkCallBack callBack) {
        // No userId is passed here, so the one from the user fields is sent.
        send(api().sendPrivate(params("toUserId", toUserId, "type", type, "content", content)), callBack);
    }

    public static void checkVersion(NetWorkCallBack callBack) {
        send(api().checkVersion(params()), callBack);
    }

    public static void getUserAuth(long loginUserId, long targetUserId, NetWorkCallBack callBack) {
        send(api().getUserAuth(params("userId", loginUserId, "targetUserId", targetUserId)), callBack);
    }

    public static void feedBack(String content, String contact, NetWorkCallBack callBack) {
        send(api().feedBack(params("content", content, "contact", contact)), callBack);
    }

    /**
     * type: 1 likes me, 2 I like, 3 viewed me.
     */
    public static void getLikeMeList(long userId, int pageIndex, int pageSize, int type, NetWorkCallBack callBack) {
        // Served by the moduleList endpoint; the type value picks which of the three lists comes
        // back.
        send(api().moduleList(params("userId", userId, "type", type, "pageIndex", pageIndex, "pageSize", pageSize)), callBack);
    }

    public static void addRelation(long targetUserId, int relationType, NetWorkCallBack callBack) {
        send(api().addRelation(params("targetUserId", targetUserId, "relationType", relationType)), callBack);
    }

    public static void userPhotoList(long userId, long targetUserId, NetWorkCallBack callBack) {
        send(api().userPhotoList(params("userId", userId, "targetUserId", targetUserId)), callBack);
    }

    public static void deletePhotoList(long userId, String photoId, NetWorkCallBack callBack) {
        // Goes to the userPhotoRemove endpoint, with photoId sent as the given string.
        send(api().userPhotoRemove(params("userId", userId, "photoId", photoId)), callBack);
    }

    /**
     * The edit map's own keys are sent as they are, after userId.
     */
    public static void userUpdate(long accountId, HashMap<String, String> userParams, NetWorkCallBack callBack) {
        // The base map already holds userId. The edit map's entries are put after it, so a key in
        // userParams replaces the same key already there, and a null value becomes "".
        Map<String, String> params = params("userId", accountId);
        for (Map.Entry<String, String> entry : userParams.entrySet()) {
            params.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        send(api().update(params), callBack);
    }

    public static void payOrder(long accountId, int payModeId, long itemId, int type, int payBuyType, NetWorkCallBack callBack) {
        send(api().payOrder(params("userId", accountId, "payModeId", payModeId, "itemId", itemId, "type", type,
                "payBuyType", payBuyType)), callBack);
    }

    public static void opWechat(long userId, long targetUserId, int type, NetWorkCallBack callBack) {
        send(api().opWechat(params("userId", userId, "targetUserId", targetUserId, "type", type)), callBack);
    }

    public static void wechatList(long userId, int opUserId, int pageIndex, int pageSize, NetWorkCallBack callBack) {
        // opUserId is an int here while userId is a long; both go out as their decimal text.
        send(api().wechatList(params("userId", userId, "opUserId", opUserId, "pageIndex", pageIndex, "pageSize", pageSize)), callBack);
    }

    public static void faceAuth(String name, String cardId, NetWorkCallBack callBack) {
        send(api().faceAuth(params("name", name, "cardId", cardId)), callBack);
    }

    public static void addBehavior(long sourceUserId, long targetUserId, int behavior, long behaviorId, String eventParam, NetWorkCallBack callBack) {
        // Sends sourceUserId as well as the userId from the user fields.
        send(api().addBehavior(params("sourceUserId", sourceUserId, "targetUserId", targetUserId, "behavior", behavior,
                "behaviorId", behaviorId, "eventParam", eventParam)), callBack);
    }

    public static void setPhotoRequ(long userId, String photoId, NetWorkCallBack callBack) {
        // Goes to the setPhotoReq endpoint, with photoId as the given string.
        send(api().setPhotoReq(params("userId", userId, "photoId", photoId)), callBack);
    }

    public static void addPhotoList(long userId, String photoList, NetWorkCallBack callBack) {
        send(api().addPhotoList(params("userId", userId, "photoList", photoList)), callBack);
    }
}
