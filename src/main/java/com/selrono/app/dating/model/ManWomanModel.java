package com.selrono.app.dating.model;

/**
 * A guest's own sex and the sex wanted (1 man, 2 woman), kept locally.
 */
public class ManWomanModel {
    private int me;
    private int like;

    public int getMe() {
        return me;
    }

    public void setMe(int me) {
        this.me = me;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }
}
