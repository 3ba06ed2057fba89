/*
 * Fetches the app config from the server and merges it with the cached config from AppUtil.config
 * before handing it to the view. There are four data sets: location, school, vehicle and
 * occupation. For each, the cached local path is copied onto the new model only when the MD5 of
 * the new data URL equals the MD5 of the cached one. onBegin and onEnd forward to the view's
 * onBegin and onFinish, so the view can bracket the request.
 */
package com.selrono.app.dating.mvp.config;

import com.selrono.app.baselibrary.base.BasePresenter;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.network.NetWorkCallBack;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.dating.model.ConfigModel;
import com.selrono.app.dating.network.NetWorkRequest;
import com.selrono.app.dating.util.AppUtil;
import com.selrono.app.dating.wxapi.MD5Util;

public class ConfigPresenter implements BasePresenter {
    private ConfigViews views;

    public ConfigPresenter(ConfigViews views) {
        this.views = views;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    public void getConfig() {
        NetWorkRequest.getConfig(new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult netWordResult) {
                // Parses the result string into a fresh ConfigModel with Gson; its local path
                // fields hold whatever the server result contained.
                ConfigModel model =GsonUtil.GsonToBean(netWordResult.getResult(), ConfigModel.class);
                // Null when no config is cached. In that case no path is carried over and the
                // parsed server model goes to the view unchanged.
                ConfigModel local = AppUtil.config();
                // keep the cached local paths for data files whose remote URL is unchanged
                if(local != null){
                    Logutil.printD("configMd5 configModel.getLocationDataUrl():" +MD5Util.MD5Encode(model.getLocationDataUrl(),"UTF-8"));
                    Logutil.printD("configMd5 localConfig.getLocationDataUrl():" + MD5Util.MD5Encode(local.getLocationDataUrl(),"UTF-8"));
                    // Each pair is decided on its own. If the location URL is unchanged but the
                    // school URL differs, only the cached location path is kept and the school
                    // path stays as parsed.
                    if(MD5Util.MD5Encode(model.getLocationDataUrl(),"UTF-8").equals(MD5Util.MD5Encode(local.getLocationDataUrl(),"UTF-8"))) {
                        model.setLocationLocalUrl(local.getLocationLocalUrl());
                    }

                    Logutil.printD("configMd5 configModel.getSchoolDataUrl():" + MD5Util.MD5Encode(model.getSchoolDataUrl(),"UTF-8"));
                    Logutil.printD("configMd5 localConfig.getSchoolDataUrl():" + (MD5Util.MD5Encode(local.getSchoolDataUrl(),"UTF-8")));
                    if(MD5Util.MD5Encode(model.getSchoolDataUrl(),"UTF-8").equals(MD5Util.MD5Encode(local.getSchoolDataUrl(),"UTF-8"))) {
                        model.setSchoolLocalUrl(local.getSchoolLocalUrl());
                    }

                    Logutil.printD("configMd5 configModel.getVehicleDataUrl():" + MD5Util.MD5Encode(model.getVehicleDataUrl(),"UTF-8"));
                    Logutil.printD("configMd5 localConfig.getVehicleDataUrl():" + MD5Util.MD5Encode(local.getVehicleDataUrl(),"UTF-8"));
                    if(MD5Util.MD5Encode(model.getVehicleDataUrl(),"UTF-8").equals(MD5Util.MD5Encode(local.getVehicleDataUrl(),"UTF-8"))) {
                        model.setVehicleLocalUrl(local.getVehicleLocalUrl());
                    }

                    Logutil.printD("configMd5 configModel.getOccupationDataUrl():" + MD5Util.MD5Encode(model.getOccupationDataUrl(),"UTF-8"));
                    Logutil.printD("configMd5 localConfig.getOccupationDataUrl():" + MD5Util.MD5Encode(local.getOccupationDataUrl(),"UTF-8"));
                    if(MD5Util.MD5Encode(model.getOccupationDataUrl(),"UTF-8").equals(MD5Util.MD5Encode(local.getOccupationDataUrl(),"UTF-8"))) {
                        model.setOccupationLocalUrl(local.getOccupationLocalUrl());
                    }

                }
                // Called whether or not a cached config existed. This presenter does not store the
                // merged model; it only passes it on.
                views.onConfig(model);
            }

            @Override
            public void onFail(NetWordResult netWordResult, String message) {
                views.onMessageShow(message);
            }

            @Override
            public void onBegin() {
                views.onBegin();
            }

            @Override
            public void onEnd() {
                views.onFinish();
            }
        }));
    }
}
