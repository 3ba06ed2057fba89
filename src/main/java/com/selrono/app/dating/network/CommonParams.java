/*
 * Builds two string maps that requests can merge in: userInfo identifies the logged-in user, and
 * commonParams describes the app and device. Each call returns a new HashMap, so callers may add
 * to it without affecting other requests.
 */
package com.selrono.app.dating.network;

import com.selrono.app.baselibrary.constant.Constant;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.baselibrary.utils.SystemUtil;
import com.selrono.app.dating.base.BaseApplication;
import com.selrono.app.dating.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

public class CommonParams {
    public static Map<String, String> userInfo() {
        Map<String, String> params = new HashMap<>();
        // With nobody logged in, the map comes back empty rather than null. Otherwise
        // UserUtil.user() is read three times, and the numeric userId is turned into a String by
        // concatenation.
        if (UserUtil.user() == null) {
            return params;
        }
        params.put("userId", UserUtil.user().getUser().getUserId() + "");
        params.put("token", UserUtil.user().getUserTokenVO().getToken());
        return params;
    }

    public static Map<String, String> commonParams() {
        Map<String, String> params = new HashMap<>();
        String channel = SystemUtil.getAppMetaData(BaseApplication.getInstance());
        // The channel key is left out entirely when the value is blank, rather than sent empty.
        if (!StringUtil.isBlank(channel)) {
            params.put("channel", channel);
        }
        params.put("os", OsEnum.ANDROID.getType() + "");
        params.put("osVersion", SystemUtil.getOSVersion());
        params.put("appVersion", Constant.getAppVersion(BaseApplication.getInstance()));
        params.put("packId", 0 + "");
        params.put("version", Constant.versionCode + "");

        params.put("udid", SystemUtil.getUDID(BaseApplication.getInstance()));
        // idfa is always sent, with an empty value.
        params.put("idfa", "");
        params.put("mac", SystemUtil.getMacAddress(BaseApplication.getInstance()));
        params.put("imei", SystemUtil.getIMEI(BaseApplication.getInstance()));
        return params;
    }


}
