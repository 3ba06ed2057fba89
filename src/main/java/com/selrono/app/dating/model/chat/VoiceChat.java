package com.selrono.app.dating.model.chat;

/**
 * Content of a voice message: the uploaded file and its length in seconds.
 */
public class VoiceChat {
    private String url;
    private long duration;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
