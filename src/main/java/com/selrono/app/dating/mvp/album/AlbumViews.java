/*
 * Callbacks for AlbumPresenter. onGetAlbums and onAddPhoto get the raw result; onDelete and
 * onSetReq get none.
 */
package com.selrono.app.dating.mvp.album;

import com.selrono.app.baselibrary.base.BaseView;
import com.selrono.app.baselibrary.network.NetWordResult;

public interface AlbumViews extends BaseView {
    void onGetAlbums(NetWordResult netWordResult);
    void onAddPhoto(NetWordResult netWordResult);
    void onDelete();

    void onSetReq();
}
