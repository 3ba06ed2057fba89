package com.selrono.app.dating.network.model;

import com.selrono.app.dating.model.UserDetailVo;
import com.selrono.app.dating.model.UserVo;

/**
 * An item of api/user/module/list (likes me, I like, viewed me).
 */
public class UserBasicResponseModel {
    private UserVo user;
    private UserDetailVo userDetail;

    public UserVo getUser() {
        return user;
    }

    public UserDetailVo getUserDetail() {
        return userDetail;
    }
}
