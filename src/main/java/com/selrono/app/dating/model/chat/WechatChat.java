package com.selrono.app.dating.model.chat;

/**
 * Content of an ask/give WeChat message: the WeChat ID or the prompt text.
 */
public class WechatChat {
    private String title;

    public String getTitle() {
        return title;
    }
}
