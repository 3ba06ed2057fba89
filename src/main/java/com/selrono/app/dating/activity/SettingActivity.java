/*
 * Shows the app version and the total size of getCacheDir, measured by a recursive walk. The cache
 * row deletes everything under that directory and then measures it again. Logging out clears every
 * activity and opens the first screen with clean=true.
 */
package com.selrono.app.dating.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selrono.app.baselibrary.constant.Constant;
import com.selrono.app.baselibrary.utils.ActivityCollector;
import com.selrono.app.dating.R;

import java.io.File;
import java.util.Locale;

/**
 * Settings: app version, size of the cache directory (image cache included) with a row that
 * clears it, and logging out.
 */
@Route(path = "/app/setting")
public class SettingActivity extends BaiduBaseActivity {
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_memory)
    TextView tv_memory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        fullScreen(true);
        ButterKnife.bind(this);

        tv_title.setText("设置");
        tv_version.setText("V" + Constant.getAppVersion(this));
        showCacheSize();
    }

    private void showCacheSize() {
        // Bytes are divided down to megabytes, so 3,145,728 bytes shows "3.00M". Locale.US keeps
        // "." as the decimal separator.
        tv_memory.setText(String.format(Locale.US, "%.2fM", size(getCacheDir()) / 1024f / 1024f));
    }

    private long size(File file) {
        // listFiles returns null for a plain file (and for a directory it cannot read), so that
        // node counts by its own length.
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += size(child);
        }
        return size;
    }

    /**
     * Deletes everything below dir but keeps dir itself.
     */
    private void clear(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Each child is emptied before its own delete, because File.delete fails on a
            // directory that is not empty.
            clear(child);
            child.delete();
        }
    }

    @OnClick({R.id.img_back, R.id.ll_memory, R.id.tv_login_out})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_memory:
                clear(getCacheDir());
                // Measuring again shows whatever could not be deleted.
                showCacheSize();
                showCustomToast("清除成功");
                break;
            case R.id.tv_login_out:
                // The first screen with clean=true clears the stored user and logs out of IM.
                ActivityCollector.clearAll();
                ARouter.getInstance().build("/app/splansh").withBoolean("clean", true).navigation();
                finish();
                break;
        }
    }
}
