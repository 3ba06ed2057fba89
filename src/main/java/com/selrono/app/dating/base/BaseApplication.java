/*
 * Sets up the process before any activity runs: Baidu statistics, the local database, ARouter's
 * route tables and ARouter itself, JPush, and static Constant fields copied from manifest
 * meta-data. onCreate configures StatService, calls super, runs initApp and only then sets
 * INSTANCE. initApp sets mInstance at its start, so getInstance works during initialisation, but
 * getApp returns a value only after it. Route registration must come before ARouter.init.
 */
package com.selrono.app.dating.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDexApplication;

import com.baidu.mobstat.StatService;
import com.selrono.app.baselibrary.constant.Constant;
import com.selrono.app.baselibrary.utils.PropertiesUtil;
import com.selrono.app.baselibrary.utils.SystemUtil;
import com.selrono.app.dating.db.CommonDB;
import com.selrono.app.jpush.JpushManager;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Method;

public class BaseApplication extends MultiDexApplication {

    private static final String TAG = "Application";
    /**
     * Set at the start of initApp, earlier than INSTANCE.
     */
    private static BaseApplication mInstance;
    private CommonDB commonDB;
    private static BaseApplication INSTANCE;
    @Override
    public void onCreate() {
        StatService.setDebugOn(false);
        // 基础统计API
        StatService.setAppKey("YOUR_BAIDU_APP_KEY");
        StatService.setStartType(true);
        StatService.autoTrace(this);
        super.onCreate();
        initApp();
        INSTANCE = this;
    }

    public static BaseApplication getApp() {
        return INSTANCE;
    }

    public static BaseApplication getInstance() {
        return mInstance;
    }

    /**
     * MultiDexApplication does its multidex setup in attachBaseContext, so the super call must
     * stay.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }


    private void initApp() {
        mInstance = this;
        commonDB = new CommonDB(this);
        commonDB.open();
        // The openLog and openDebug calls happen only in debug builds. init runs on every start.
        if (Constant.DEBUG) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        // On the JVM ARouter finds no dex files to scan for its generated route tables, so load them as
        // its auto-register plugin does; before init, whose afterInit already routes to the interceptor service.
        try {
            // The null receiver passed to invoke requires register to be static. A missing method,
            // or an exception thrown inside it, becomes a ReflectiveOperationException that is
            // rethrown and ends startup.
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : new String[]{"Root$$app", "Providers$$app", "Root$$arouterapi", "Providers$$arouterapi"}) {
                register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$" + table);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        ARouter.init(this);

        JpushManager.init(this);
        // These manifest meta-data values are written into static fields of Constant, so code that
        // reads them must run after this point.
        Constant.PROXY_SERVER_URL = SystemUtil.getMetaDataString(this, "URL");
        Constant.DUO_BAO_URL = SystemUtil.getMetaDataString(this, "DUO_BAO");
        Constant.SERVER_ID = SystemUtil.getMetaDataInteger(this, "SERVER_ID");
        // The channel is handed to StatService before StatService.start is called below.
        StatService.setAppChannel(this, SystemUtil.getMetaDataString(this, "BaiduMobAd_CHANNEL"), true);
        StatService.start(this); //初始开启

        PropertiesUtil.getInstance().init(this);
        try {
            // On NameNotFoundException the trace is printed and Constant.versionCode keeps its
            // earlier value.
            Constant.versionCode = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void initBroadcast() {
        IntentFilter filter = new IntentFilter();
        registerReceiver(mBroadcastReceiver, filter);
    }

    BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context mContext, Intent intent) {

            String action = intent.getAction();

            switch (action) {
            }
        }


    };


    @Override
    public void onTerminate() {
        super.onTerminate();
    }



}
