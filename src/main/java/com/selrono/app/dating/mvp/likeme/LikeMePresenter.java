/*
 * Fetches one page of the like-me list for a given user and type and hands the parsed users to
 * LikeMeViews.onLoadData. On failure the error text goes to onMessageShow instead.
 * GsonUtil.GsonToList turns the response into UserBasicResponseModel objects.
 */
package com.selrono.app.dating.mvp.likeme;

import com.selrono.app.baselibrary.base.BasePresenter;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.network.NetWorkCallBack;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.dating.network.NetWorkRequest;
import com.selrono.app.dating.network.model.UserBasicResponseModel;

import java.util.ArrayList;

public class LikeMePresenter implements BasePresenter {

   private LikeMeViews views;

   public LikeMePresenter(LikeMeViews views){
       this.views=views;
   }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    /**
     * The request takes the arguments in a different order: userId first, then index, size and
     * type.
     */
    public void requestList(int index, int size, long userId,int type){
       NetWorkRequest.getLikeMeList(userId, index, size, type, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
           @Override
           public void onBegin() {

           }

           @Override
           public void onSuccess(NetWordResult result) {
               // The cast needs GsonToList to return an ArrayList at runtime, because onLoadData
               // takes that concrete type.
               ArrayList<UserBasicResponseModel> models= (ArrayList<UserBasicResponseModel>) GsonUtil.GsonToList(result.getResult(),UserBasicResponseModel.class);
               views.onLoadData(models);
           }

           @Override
           public void onFail(NetWordResult result, String errorMsg) {
               views.onMessageShow(errorMsg);
           }

           @Override
           public void onEnd() {

           }
       }));
    }
}
