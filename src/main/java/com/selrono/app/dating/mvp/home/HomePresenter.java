/*
 * Runs two home-screen requests, a version check and an automatic login, and reports their results
 * to the HomeViews set at construction. The version check is the only flow that also drives UI
 * itself: it reads remindTime from the response and passes it to the view, then maps the same
 * response to an UpdateModel and shows an UpdateDialog on the activity passed in. Auto-login
 * forwards the raw result untouched. Failures of either call reach onMessageShow.
 */
package com.selrono.app.dating.mvp.home;

import com.selrono.app.baselibrary.base.BasePresenter;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.network.NetWorkCallBack;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.dating.activity.HomeActivity;
import com.selrono.app.dating.dialog.UpdateDialog;
import com.selrono.app.dating.model.UpdateModel;
import com.selrono.app.dating.network.NetWorkRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePresenter implements BasePresenter {

    private HomeViews views;


    public HomePresenter(HomeViews views) {
        this.views = views;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    /**
     * The activity is captured as final so the callback can build the dialog when the response
     * arrives.
     */
    public void checkVersion(final HomeActivity activity) {
        NetWorkRequest.checkVersion(new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {


            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(NetWordResult result) throws JSONException {
                // The result is serialized back to a JSON string so org.json can read remindTime.
                // getLong throws JSONException if that key is missing, and the exception leaves
                // onSuccess before the dialog is built.
                String json = GsonUtil.GsonToString(result.getResult());
                JSONObject object = new JSONObject(json);
                views.onCheckVersion(object.getLong("remindTime"));
                UpdateModel model = GsonUtil.GsonToBean(result.getResult(), UpdateModel.class);
                // This method shows the dialog on every successful check and applies no test of
                // its own.
                new UpdateDialog(activity,model).showDialog();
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

    public void autoLogin (long userId){
        NetWorkRequest.autoLogin(userId, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(NetWordResult result) throws JSONException {
                views.onAutoLogin(result);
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
