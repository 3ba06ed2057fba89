/*
 * Declares the server's HTTP endpoints for Retrofit. Each method POSTs a form-encoded body built
 * from a string map and returns an RxJava Observable of the shared NetWordResult wrapper. The
 * interface is package-private, so only classes in this network package can call it. The endpoint
 * paths live in the nested Api class. Every method has the same shape, so on the wire only the
 * path tells two calls apart.
 */
package com.selrono.app.dating.network;

import com.selrono.app.baselibrary.constant.Constant;
import com.selrono.app.baselibrary.network.NetWordResult;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

interface DatingApi {

    /**
     * The paths have no leading slash, so Retrofit resolves each one relative to the base URL's
     * path instead of replacing it; adding a slash would drop any path segments in the base URL.
     */
    class Api {
        static final String BASE_API_TICK = Constant.PROXY_SERVER_URL;

        static final String GET_CODE = "api/code/get";
        static final String REGISTER = "api/user/register";
        static final String LOGIN = "api/user/login";
        static final String GLOBAL_CONFIG = "api/global/config";
        static final String AUTO_LOGIN = "api/user/autoLogin";
        static final String AUTH = "api/user/auth";
        static final String RECOMMEND_LIST = "api/user/recommend/list";
        static final String GET_VIP_ITEM = "api/pay/getVipItem";
        static final String CHAT_INIT = "api/chat/init";
        static final String GET_USER_DETAIL = "api/user/detail";
        static final String CHAT_PRIVATE = "api/chat/private";
        static final String CHECK_VERSION = "api/update";
        static final String GET_USER_AUTH = "api/user/auth/state";
        static final String FEED_BACK = "api/feedback/add";
        static final String MODULE_LIST = "api/user/module/list";
        static final String ADD_RELATION = "api/user/relation/add";
        static final String USER_PHOTO_LIST = "api/user/photo/list";
        static final String USER_PHOTO_REMOVE = "api/user/photo/remove";
        static final String USER_UPDATE = "api/user/update";
        static final String PAY_ORDER = "api/pay/order";
        static final String USER_WECHAT_OP = "api/user/wechat/op";
        static final String CHAT_WECHAT_LIST = "api/chat/wechat/list";
        static final String FACE_AUTH = "api/user/face/auth";
        static final String BEHAVIOR_ADD = "api/behavior/add";
        static final String USER_PHOTO_SET_REQ = "api/user/photo/update/seq";
        static final String USER_PHOTO_ADD = "api/user/photo/add";
    }

    @FormUrlEncoded
    @POST(Api.GET_CODE)
    Observable<NetWordResult> getCode(@FieldMap Map<String, String> params);

    /**
     * The map is the entire body, so which fields an endpoint receives is decided wholly by the
     * caller that builds it.
     */
    @FormUrlEncoded
    @POST(Api.REGISTER)
    Observable<NetWordResult> register(@FieldMap Map<String, String> params);

    /**
     * No request goes out until the returned Observable is subscribed, and each new subscription
     * sends the POST again.
     */
    @FormUrlEncoded
    @POST(Api.LOGIN)
    Observable<NetWordResult> login(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.GLOBAL_CONFIG)
    Observable<NetWordResult> getConfig(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.AUTO_LOGIN)
    Observable<NetWordResult> autoLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.AUTH)
    Observable<NetWordResult> auth(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.RECOMMEND_LIST)
    Observable<NetWordResult> recommendList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.GET_VIP_ITEM)
    Observable<NetWordResult> getVip(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.CHAT_INIT)
    Observable<NetWordResult> chatInit(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.GET_USER_DETAIL)
    Observable<NetWordResult> getUserDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.CHAT_PRIVATE)
    Observable<NetWordResult> sendPrivate(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.CHECK_VERSION)
    Observable<NetWordResult> checkVersion(@FieldMap Map<String, String> params);

    /**
     * getUserAuth uses the state sub-path under auth, an endpoint separate from auth above.
     */
    @FormUrlEncoded
    @POST(Api.GET_USER_AUTH)
    Observable<NetWordResult> getUserAuth(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.FEED_BACK)
    Observable<NetWordResult> feedBack(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.MODULE_LIST)
    Observable<NetWordResult> moduleList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.ADD_RELATION)
    Observable<NetWordResult> addRelation(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.USER_PHOTO_LIST)
    Observable<NetWordResult> userPhotoList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.USER_PHOTO_REMOVE)
    Observable<NetWordResult> userPhotoRemove(@FieldMap Map<String, String> params);

    /**
     * update takes the whole profile change as one map, so any key the caller adds is sent as it
     * is.
     */
    @FormUrlEncoded
    @POST(Api.USER_UPDATE)
    Observable<NetWordResult> update(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.PAY_ORDER)
    Observable<NetWordResult> payOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.USER_WECHAT_OP)
    Observable<NetWordResult> opWechat(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.CHAT_WECHAT_LIST)
    Observable<NetWordResult> wechatList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.FACE_AUTH)
    Observable<NetWordResult> faceAuth(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.BEHAVIOR_ADD)
    Observable<NetWordResult> addBehavior(@FieldMap Map<String, String> params);

    /**
     * setPhotoReq posts to the photo update/seq path.
     */
    @FormUrlEncoded
    @POST(Api.USER_PHOTO_SET_REQ)
    Observable<NetWordResult> setPhotoReq(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Api.USER_PHOTO_ADD)
    Observable<NetWordResult> addPhotoList(@FieldMap Map<String, String> params);
}
