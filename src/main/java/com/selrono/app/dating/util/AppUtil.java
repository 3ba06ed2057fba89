/*
 * Keeps small app settings in the PropertiesUtil key-value store, and each getter returns a fixed
 * default when its key is unset. The ManWomanModel and ConfigModel are stored as JSON and also
 * cached in static fields. Their getters parse the stored JSON once and then return the cached
 * object, and the save methods update the cache and the store together. clear() resets only the
 * ManWomanModel entry.
 */
package com.selrono.app.dating.util;

import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.PropertiesUtil;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.dating.model.ConfigModel;
import com.selrono.app.dating.model.ManWomanModel;

public class AppUtil {
    /**
     * In-memory copy of the stored config JSON; it stays null until config() parses it or
     * saveConfig sets it.
     */
    private static ConfigModel config;
    /**
     * In-memory copy of the stored ManWomanModel JSON; clear() sets it back to null.
     */
    private static ManWomanModel manWomanModel;
    private boolean first;
    private long remindTime;
    private int unLoginCount;

    /**
     * Keys in the PropertiesUtil store. Renaming one makes values saved under the old name
     * unreadable. saveRemindTime and getRemindTime both use VERSION_INFO.
     */
    private static final String VERSION_INFO = "VERSION_INFO";
    private static final String CHAT_INIT_TIME = "CHAT_INIT_TIME";
    private static final String KEYBOARD_HEIGHT = "KEYBOARD_HEIGHT";
    private static final String CHAT_FIRST = "CHAT_FIRST";
    private static final String UNLIKE_FIRST = "UNLIKE_FIRST";
    private static final String FIRST_INFO = "FIRST_INFO";
    private static final String FILE_INFO = "FILE_INFO";
    private static final String MAN_WOMAN_INFO = "MAN_WOMAN_INFO";
    private static final String UN_LOGIN_COUNT_INFO = "UN_LOGIN_COUNT_INFO";

    /**
     * 记录聊天开始时间
     */
    public static void saveChatInitTime(long time) {
        PropertiesUtil.getInstance().setLong(CHAT_INIT_TIME, time);
    }

    public static long getChatInitTime() {
        // Returns 0 until a time has been saved.
        return PropertiesUtil.getInstance().getLong(CHAT_INIT_TIME, 0);
    }

    /**
     * 保存提醒时间
     */
    public static void saveRemindTime(long remindTime) {
        PropertiesUtil.getInstance().setLong(VERSION_INFO, remindTime);
    }

    public static long getRemindTime() {
        return PropertiesUtil.getInstance().getLong(VERSION_INFO, 0);
    }

    /**
     * 保存键盘高度
     */
    public static void saveKeyboardHeight(int keyboardHeight) {
        PropertiesUtil.getInstance().setInt(KEYBOARD_HEIGHT, keyboardHeight);
    }

    public static int getKeyboardHeight() {
        return PropertiesUtil.getInstance().getInt(KEYBOARD_HEIGHT, 0);
    }

    /**
     * 是否首次聊天
     */
    public static void saveChatFirst(boolean first) {
        PropertiesUtil.getInstance().setBoolean(CHAT_FIRST, first);
    }

    public static boolean getChatFirst() {
        // Defaults to true, so a fresh install counts as a first chat until saveChatFirst(false)
        // is stored.
        return PropertiesUtil.getInstance().getBoolean(CHAT_FIRST, true);
    }

    /**
     * 是否首次不喜欢
     */
    public static void saveUnLikeFirst(boolean unLikeFirst) {
        PropertiesUtil.getInstance().setBoolean(UNLIKE_FIRST, unLikeFirst);
    }

    public static boolean getUnLikeFirst() {
        return PropertiesUtil.getInstance().getBoolean(UNLIKE_FIRST, true);
    }


    /**
     * 相亲
     */
    public static ManWomanModel manWomanModel() {
        // Parses lazily. A blank stored string returns null without caching anything, so the next
        // call reads the store again; once parsed, later calls skip the store.
        if (manWomanModel == null) {
            String content = PropertiesUtil.getInstance().getString(MAN_WOMAN_INFO, "");
            if (StringUtil.isBlank(content)) {
                return null;
            }
            manWomanModel = GsonUtil.GsonToBean(content, ManWomanModel.class);
        }
        return manWomanModel;
    }

    public static void saveManWoman(ManWomanModel entity) {
        // A null entity is ignored, and both the cache and the store stay as they were.
        if (entity != null) {
            manWomanModel =entity;
            PropertiesUtil.getInstance().setString(MAN_WOMAN_INFO, GsonUtil.GsonToString(entity));
        }
    }

    public static boolean isManWomanNotNull() {
        // Parses the stored JSON on every call instead of using the cached field, so the answer
        // reflects only what is in the store.
        String content = PropertiesUtil.getInstance().getString(MAN_WOMAN_INFO, "");
        if (StringUtil.isBlank(content)) {
            return false;
        }
        return GsonUtil.GsonToBean(content, ManWomanModel.class) != null;
    }

    /**
     * 配置
     */
    public static ConfigModel config() {
        // Same lazy rule as manWomanModel(): a blank store gives null and nothing is cached.
        if (config == null) {
            String content = PropertiesUtil.getInstance().getString(FILE_INFO, "");
            if (StringUtil.isBlank(content)) {
                return null;
            }
            config = GsonUtil.GsonToBean(content, ConfigModel.class);
        }
        return config;
    }

    public static void saveConfig(ConfigModel entity) {
        if (entity != null) {
            config = entity;
            PropertiesUtil.getInstance().setString(FILE_INFO, GsonUtil.GsonToString(entity));
        }
    }

    public static boolean isConfigNotNull() {
        String content = PropertiesUtil.getInstance().getString(FILE_INFO, "");
        if (StringUtil.isBlank(content)) {
            return false;
        }
        return GsonUtil.GsonToBean(content, ConfigModel.class) != null;
    }

    public static void clear() {
        // Blanking the stored string and the cache together makes manWomanModel() return null
        // afterwards; the config, flags and counters are kept.
        PropertiesUtil.getInstance().setString(MAN_WOMAN_INFO, "");
        manWomanModel = null;
    }


    public static void setFirst(boolean first) {
        PropertiesUtil.getInstance().setBoolean(FIRST_INFO, first);
    }

    public static boolean getFirst() {
        // Defaults to true until setFirst stores a value.
        return PropertiesUtil.getInstance().getBoolean(FIRST_INFO, true);
    }

    public static void setUnLoginCount(int count) {
        PropertiesUtil.getInstance().setInt(UN_LOGIN_COUNT_INFO, count);
    }

    public static int getUnLoginCount() {
        // Defaults to 0 until a count has been stored.
        return PropertiesUtil.getInstance().getInt(UN_LOGIN_COUNT_INFO, 0);
    }
}
