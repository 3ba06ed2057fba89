/*
 * Plain holder for an uploaded photo's type and address, serialized to JSON for the upload
 * request.
 */
package com.selrono.app.dating.model;

import com.selrono.app.baselibrary.utils.GsonUtil;

/**
 * One photo of an album upload, sent as {"type":1,"url":"..."}.
 */
public class AddPhotoVo {
    private int type;
    private String url;

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Serializes the argument, not this object, so callers pass the instance itself.
     */
    public String toJson(AddPhotoVo vo) {
        return GsonUtil.GsonToString(vo);
    }
}
