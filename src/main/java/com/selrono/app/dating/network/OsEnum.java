/*
 * Lists the client platforms, each with a numeric type and a lowercase name returned by getType
 * and getDesc.
 */
package com.selrono.app.dating.network;

/**
 * Client platform, sent as the "os" field.
 */
public enum OsEnum {
    ANDROID(1, "android"),
    IOS(2, "ios"),
    ;

    private int type;
    private String desc;

    OsEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }
}
