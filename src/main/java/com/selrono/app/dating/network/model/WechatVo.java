package com.selrono.app.dating.network.model;

/**
 * An item of api/chat/wechat/list: a user who sent their WeChat ID.
 */
public class WechatVo {
    private long userId;
    private String userName;
    private String face;
    private String wechatNumber;

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getFace() {
        return face;
    }

    public String getWechatNumber() {
        return wechatNumber;
    }
}
