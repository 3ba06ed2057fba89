package com.selrono.app.dating.activity;

import android.support.annotation.NonNull;

import com.baidu.mobstat.StatService;
import com.selrono.app.baselibrary.base.BaseActivity;
import com.selrono.app.dating.util.EasyPermissions;

/**
 * Base of the app's screens: adds Baidu page statistics and hands permission results to
 * EasyPermissions, which calls back screens that implement EasyPermissions.PermissionCallbacks.
 */
public class BaiduBaseActivity extends BaseActivity {

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
