/*
 * Wraps a single int read value, which stays 0 until set.
 */
package com.selrono.app.dating.model.chat;

public class VoiceChatReadModel {
    private int read;

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }
}
