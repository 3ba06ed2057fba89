package com.selrono.app.dating.util;

import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.PropertiesUtil;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.dating.model.MyScreenVo;
import com.selrono.app.dating.model.RegisterModel;
import com.selrono.app.dating.model.UserLoginModel;

/**
 * The signed-in user, the registration draft and the recommend filter, kept as JSON in the
 * preferences. The user is cached after the first read; callers change it in place and save it.
 */
public class UserUtil {
    private static final String USER_INFO = "USER_INFO";
    private static final String REGISTER_INFO = "REGISTER_INFO";
    private static final String SCREEN_INFO = "SCREEN_INFO";
    private static UserLoginModel user;

    /**
     * The stored user, or null when nobody is signed in.
     */
    public static UserLoginModel user() {
        if (user == null) {
            String content = PropertiesUtil.getInstance().getString(USER_INFO, "");
            if (StringUtil.isBlank(content)) {
                return null;
            }
            user = GsonUtil.GsonToBean(content, UserLoginModel.class);
        }
        return user;
    }

    public static void saveUserMine(UserLoginModel model) {
        if (model != null) {
            user = model;
            PropertiesUtil.getInstance().setString(USER_INFO, GsonUtil.GsonToString(model));
        }
    }

    public static boolean isUserNotNull() {
        return user() != null;
    }

    /**
     * Signs out locally: forgets the user, the registration draft and the filter.
     */
    public static void clear() {
        user = null;
        PropertiesUtil.getInstance().setString(USER_INFO, "");
        PropertiesUtil.getInstance().setString(REGISTER_INFO, "");
        PropertiesUtil.getInstance().setString(SCREEN_INFO, "");
    }

    /**
     * The registration draft; a new empty one when none is stored.
     */
    public static RegisterModel register() {
        String content = PropertiesUtil.getInstance().getString(REGISTER_INFO, "");
        RegisterModel model = StringUtil.isBlank(content) ? null : GsonUtil.GsonToBean(content, RegisterModel.class);
        return model == null ? new RegisterModel() : model;
    }

    public static void saveRegister(RegisterModel model) {
        PropertiesUtil.getInstance().setString(REGISTER_INFO, GsonUtil.GsonToString(model));
    }

    public static void saveScreen(MyScreenVo screen) {
        PropertiesUtil.getInstance().setString(SCREEN_INFO, screen == null ? "" : GsonUtil.GsonToString(screen));
    }
}
