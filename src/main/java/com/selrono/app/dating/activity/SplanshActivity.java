/*
 * A launch screen that requests app config, which onConfig stores, and after a fixed 1.5-second
 * delay routes to the next screen. The delayed choice reads stored state: a saved user or a saved
 * sex preference leads to home, and anything else leads to the /app/splansh choice screen. In each
 * case this activity finishes.
 */
package com.selrono.app.dating.activity;

import android.os.Bundle;
import android.os.Handler;

import com.selrono.app.dating.R;
import com.selrono.app.dating.model.ConfigModel;
import com.selrono.app.dating.mvp.config.ConfigPresenter;
import com.selrono.app.dating.mvp.config.ConfigViews;
import com.selrono.app.dating.util.AppUtil;
import com.selrono.app.dating.util.UserUtil;

import com.alibaba.android.arouter.launcher.ARouter;

public class SplanshActivity extends BaiduBaseActivity implements ConfigViews {

    private ConfigPresenter presenter;

    /**
     * Created while the activity is constructed on the main thread, so the delayed Runnable runs
     * there and can start activities.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splansh);
        fullScreen(true);
        presenter = new ConfigPresenter(this);
        presenter.getConfig();
        // The 1500 ms delay is independent of the config request, so navigation does not wait for
        // onConfig.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (UserUtil.isUserNotNull()) {//已经登录
                    ARouter.getInstance().build("/app/home").navigation();
                    finish();
                } else {//未登录，或者第一次进入
                    if (AppUtil.isManWomanNotNull()) {//第一次登录，已经选择了性别偏好
                        ARouter.getInstance().build("/app/home").navigation();
                        finish();
                    } else {//未登录，未做其它选择
                        ARouter.getInstance().build("/app/splansh").navigation();
                        finish();
                    }
                }

            }
        }, 1500);
    }

    /** Leaving before the delay ends cancels the navigation. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onConfig(ConfigModel model) {
        AppUtil.saveConfig(model);
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onMessageShow(String message) {

    }
}
