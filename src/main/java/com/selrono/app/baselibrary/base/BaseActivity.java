package com.selrono.app.baselibrary.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.selrono.app.baselibrary.utils.ActivityCollector;
import com.selrono.app.baselibrary.utils.ToastCommon;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base of every screen: registers with ActivityCollector, and offers status-bar styling, toasts,
 * one shared loading dialog, soft-input helpers and a permission check. Subclasses set their own
 * content view.
 */
public class BaseActivity extends SupportActivity {

    private ProgressDialog progressDlg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.add(this);
    }

    @Override
    protected void onDestroy() {
        dissmissProgressDlg();
        ActivityCollector.remove(this);
        super.onDestroy();
    }

    /**
     * Draws the content under a transparent status bar while the content root keeps clear of it.
     * darkText picks dark status-bar icons (API 23+), for light screens.
     */
    public void fullScreen(boolean darkText) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            setStatusBarColor(Color.TRANSPARENT);
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (darkText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }
        View root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        if (root != null) {
            root.setFitsSystemWindows(true);
        }
    }

    public void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(color);
        }
    }

    public void setStatusBarTextBlack() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /** Safe from any thread. */
    public void showCustomToast(final String msg) {
        runOnUiThread(() -> ToastCommon.showMyToast(this, msg));
    }

    /** Shows the loading dialog; a second call while it shows does nothing. Safe from any thread. */
    public void showProgressDlg() {
        runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            }
            if (progressDlg == null) {
                progressDlg = new ProgressDialog(this);
                progressDlg.setCanceledOnTouchOutside(false);
            }
            if (!progressDlg.isShowing()) {
                progressDlg.show();
            }
        });
    }

    /** Dismisses the loading dialog if it shows. Safe from any thread. */
    public void dissmissProgressDlg() {
        runOnUiThread(() -> {
            if (progressDlg != null && progressDlg.isShowing()) {
                progressDlg.dismiss();
            }
        });
    }

    public void hidenSoftInput() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void showSoftInput(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        editText.requestFocus();
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }

    public boolean checkPersmissionAvaiable(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
