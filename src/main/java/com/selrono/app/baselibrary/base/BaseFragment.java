package com.selrono.app.baselibrary.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of the tab fragments. onCreateView only inflates getLayoutId(); subclasses bind their views
 * after it returns, and initView then initData run once the view exists. Toasts, the loading
 * dialog and the soft input go through the host BaseActivity.
 */
public abstract class BaseFragment extends SupportFragment {

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected void initData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    private BaseActivity host() {
        return getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }

    public void showMessage(String msg) {
        if (host() != null) {
            host().showCustomToast(msg);
        }
    }

    public void showProgressDlg() {
        if (host() != null) {
            host().showProgressDlg();
        }
    }

    public void dissmissProgressDlg() {
        if (host() != null) {
            host().dissmissProgressDlg();
        }
    }

    /** Posted, so an EditText in a dialog that has just been shown gets its window first. */
    public void showSoftInput(final EditText editText) {
        editText.post(() -> {
            if (host() != null) {
                host().showSoftInput(editText);
            }
        });
    }
}
