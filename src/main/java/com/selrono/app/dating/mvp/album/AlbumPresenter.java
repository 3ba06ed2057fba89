/*
 * Sends photo album requests for a view: listing, adding, deleting and the setPhotoRequ call. Each
 * method builds its own NetWorkCallBack, sends success to one AlbumViews callback and any failure
 * message to onMessageShow. onBegin and onEnd are left empty, so the view gets no loading signal.
 * The only state is the view passed to the constructor, which every callback calls. stop is empty,
 * so a request still pending after it will still call the view.
 */
package com.selrono.app.dating.mvp.album;

import com.selrono.app.baselibrary.base.BasePresenter;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.network.NetWorkCallBack;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.dating.network.NetWorkRequest;

import org.json.JSONException;

public class AlbumPresenter implements BasePresenter {

    /**
     * Set once in the constructor; callbacks run against it whenever a response arrives.
     */
    private AlbumViews views;

    public AlbumPresenter(AlbumViews views) {
        this.views = views;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    /**
     * Passes the raw result to onGetAlbums without parsing it; the view must read the photo list
     * out of it.
     */
    public void getAlbumList(long userId, long targetUserId) {
        NetWorkRequest.userPhotoList(userId, targetUserId, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult netWordResult) throws JSONException {
                views.onGetAlbums(netWordResult);
            }

            @Override
            public void onFail(NetWordResult netWordResult, String message) {
                views.onMessageShow(message);
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }
        }));
    }

    /**
     * photoList is forwarded as one string, so any joining of several photos has to happen in the
     * caller.
     */
    public void addPhotoList(long userId, String photoList) {
        Logutil.printD("userId:" + userId + "addPhotoList   photoList:" + photoList);
        NetWorkRequest.addPhotoList(userId, photoList, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult netWordResult) throws JSONException {
                views.onAddPhoto(netWordResult);
            }

            @Override
            public void onFail(NetWordResult netWordResult, String message) {
                views.onMessageShow(message);
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }
        }));
    }
    /**
     * Success carries no data to the view; onDelete only signals that the server accepted the
     * delete of photoId.
     */
    public void deletePhoto(long userId, String photoId) {
        Logutil.printD("userId:" + userId + "deletePhoto   photoList:" + photoId);
        NetWorkRequest.deletePhotoList(userId, photoId, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult netWordResult) throws JSONException {
                views.onDelete();
            }

            @Override
            public void onFail(NetWordResult netWordResult, String message) {
                views.onMessageShow(message);
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }
        }));
    }

    /**
     * As in deletePhoto, success calls onSetReq with no payload and failure shows the server
     * message.
     */
    public void setReq(long userId, String photoId) {
        NetWorkRequest.setPhotoRequ(userId, photoId, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult netWordResult) throws JSONException {
                views.onSetReq();
            }

            @Override
            public void onFail(NetWordResult netWordResult, String message) {
                views.onMessageShow(message);
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }
        }));

    }
}
