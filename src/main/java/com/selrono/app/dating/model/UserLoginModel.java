/*
 * Groups what is returned about the signed-in user: the profile parts, statistics, album photos,
 * the session token with the IM identity, the IM app settings and a VIP flag. The profile parts,
 * stats and album have setters and can be replaced on a held instance. The token, IM settings and
 * VIP flag have only getters.
 */
package com.selrono.app.dating.model;

import com.selrono.app.dating.network.model.RecommendAlbumModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user as returned by login, register, autoLogin and the own detail; also what
 * UserUtil stores.
 */
public class UserLoginModel {
    private UserVo user;
    private UserAuthModel userAuth;
    private UserDetailVo userDetail;
    private UserStatsVo userStats;
    private ArrayList<RecommendAlbumModel> photoAlbums;
    private UserTokenVo userTokenVO;
    private TxImVo txImVo;
    /**
     * Has no setter, so it stays as read from the payload.
     */
    private boolean hasOpenVip;

    public UserVo getUser() {
        return user;
    }

    public void setUser(UserVo user) {
        this.user = user;
    }

    public UserAuthModel getUserAuth() {
        return userAuth;
    }

    public void setUserAuth(UserAuthModel userAuth) {
        this.userAuth = userAuth;
    }

    public UserDetailVo getUserDetail() {
        return userDetail;
    }

    public void setUserDetail(UserDetailVo userDetail) {
        this.userDetail = userDetail;
    }

    public UserStatsVo getUserStats() {
        return userStats;
    }

    public void setUserStats(UserStatsVo userStats) {
        this.userStats = userStats;
    }

    public ArrayList<RecommendAlbumModel> getPhotoAlbums() {
        return photoAlbums;
    }

    public void setPhotoAlbums(ArrayList<RecommendAlbumModel> photoAlbums) {
        this.photoAlbums = photoAlbums;
    }

    public UserTokenVo getUserTokenVO() {
        return userTokenVO;
    }

    public TxImVo getTxImVo() {
        return txImVo;
    }

    public boolean isHasOpenVip() {
        return hasOpenVip;
    }

    /**
     * Profile statistics: the count of finished certifications, the list of certification types
     * and an info rate held as a double. Only the count can be set.
     */
    public static class UserStatsVo {
        private List<Integer> authTypes;
        private int authFinishNum;
        private double infoRate;

        public List<Integer> getAuthTypes() {
            return authTypes;
        }

        public int getAuthFinishNum() {
            return authFinishNum;
        }

        public void setAuthFinishNum(int authFinishNum) {
            this.authFinishNum = authFinishNum;
        }

        public double getInfoRate() {
            return infoRate;
        }
    }

    /**
     * Session credentials: the server token plus the IM user id and its signature, all read-only.
     */
    public static class UserTokenVo {
        private String token;
        private String imId;
        private String imSign;

        public String getToken() {
            return token;
        }

        public String getImId() {
            return imId;
        }

        public String getImSign() {
            return imSign;
        }
    }

    /**
     * IM app settings: the numeric app id as a long and an account type string, both read-only.
     */
    public static class TxImVo {
        private long sdkappid;
        private String accountType;

        public long getSdkappid() {
            return sdkappid;
        }

        public String getAccountType() {
            return accountType;
        }
    }
}
