package com.selrono.app.dating.model;

/**
 * api/update: the newest version; remindTime is the delay (ms) until the next check.
 */
public class UpdateModel {
    private long remindTime;
    private int versionCode;
    private String versionName;
    private String url;
    private String content;
    private int force;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public int getForce() {
        return force;
    }
}
