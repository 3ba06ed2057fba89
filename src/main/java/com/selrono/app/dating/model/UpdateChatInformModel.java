package com.selrono.app.dating.model;

/**
 * Content of a read-receipt command message: the voice message now read.
 */
public class UpdateChatInformModel {
    private long messageId;

    public long getMessageId() {
        return messageId;
    }
}
