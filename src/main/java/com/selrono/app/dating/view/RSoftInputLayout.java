package com.selrono.app.dating.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.selrono.app.baselibrary.utils.ScreenUtil;
import com.selrono.app.dating.R;
import com.selrono.app.dating.util.AppUtil;

/**
 * Vertical root of the chat screen. Its descendant R.id.rlv_emoji is the emoji panel, which is
 * given the keyboard's height so switching between keyboard and panel does not move the content.
 * The keyboard height is taken from the shrink of this layout while the keyboard is up (the window
 * resizes for the input method) and kept through AppUtil.
 */
public class RSoftInputLayout extends LinearLayout {
    private boolean emojiShow;

    public RSoftInputLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public RSoftInputLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public RSoftInputLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldh > 0 && oldh - h > ScreenUtil.dip2px(getContext(), 100)) {
            AppUtil.saveKeyboardHeight(oldh - h);
        }
    }

    public boolean isEmojiShow() {
        return emojiShow;
    }

    /**
     * Hides the keyboard and opens the panel at the keyboard's height.
     */
    public void showEmojiLayout() {
        hideSoftInput();
        int height = AppUtil.getKeyboardHeight();
        showEmojiLayout(height > 0 ? height : ScreenUtil.dip2px(getContext(), 260));
    }

    /**
     * Sets the panel's height; 0 closes it.
     */
    public void showEmojiLayout(int height) {
        emojiShow = height > 0;
        View panel = findViewById(R.id.rlv_emoji);
        if (panel != null) {
            ViewGroup.LayoutParams params = panel.getLayoutParams();
            params.height = height;
            panel.setLayoutParams(params);
        }
    }

    /**
     * Leaves the panel for the keyboard. The panel keeps its height until the host hides it, so
     * the content stays where it is while the keyboard comes up.
     */
    public void showSoftInput(EditText editText) {
        emojiShow = false;
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }
}
