/*
 * Holds one album photo as its numeric id and its url, both read-only.
 */
package com.selrono.app.dating.network.model;

/**
 * One album photo.
 */
public class RecommendAlbumModel {
    private long photoId;
    private String url;

    public long getPhotoId() {
        return photoId;
    }

    public String getUrl() {
        return url;
    }
}
