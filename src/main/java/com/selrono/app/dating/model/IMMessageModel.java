package com.selrono.app.dating.model;

/**
 * Payload of a system IM message; time (ms) is set locally from the message.
 */
public class IMMessageModel {
    private int messageType;
    private Object content;
    private long time;

    public int getMessageType() {
        return messageType;
    }

    public Object getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
