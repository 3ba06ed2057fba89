package com.selrono.app.dating.network.model;

import com.selrono.app.dating.model.UserAuthModel;
import com.selrono.app.dating.model.UserDetailVo;
import com.selrono.app.dating.model.UserVo;

import java.util.ArrayList;

/**
 * Another user's card: an item of the recommend list and the api/user/detail result.
 * likeState 1 means the viewer already liked this user.
 */
public class RecommendModel {
    private UserVo user;
    private UserDetailVo userDetail;
    private UserAuthModel userAuth;
    private ArrayList<RecommendAlbumModel> photoAlbums;
    private int likeState;

    public UserVo getUser() {
        return user;
    }

    public UserDetailVo getUserDetail() {
        return userDetail;
    }

    public UserAuthModel getUserAuth() {
        return userAuth;
    }

    public ArrayList<RecommendAlbumModel> getPhotoAlbums() {
        return photoAlbums;
    }

    public int getLikeState() {
        return likeState;
    }
}
