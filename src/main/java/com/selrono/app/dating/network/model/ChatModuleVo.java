package com.selrono.app.dating.network.model;

/**
 * A badge of the message tab head (viewed me, swapped WeChat, likes me).
 */
public class ChatModuleVo {
    private long hintNum;

    public long getHintNum() {
        return hintNum;
    }

    public void setHintNum(long hintNum) {
        this.hintNum = hintNum;
    }
}
