/*
 * Shows a text editor prefilled with the current value, a live length counter and a confirm
 * button; confirming a non-blank trimmed value returns it to the caller under key with RESULT_OK.
 * The protected fields and currentValue are what a subclass changes. initView reads them once in
 * onCreate, after binding, so they must be set before onCreate runs.
 */
package com.selrono.app.dating.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.dating.R;
import com.selrono.app.dating.util.UserUtil;

/**
 * Edits the nickname and returns it in the "name" result extra. EditIntroActivity is the same
 * screen for the self-introduction and changes only the fields set in the initializer.
 */
@Route(path = "/app/editname")
public class EditNameActivity extends BaiduBaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.edt_content)
    EditText edt_content;
    @BindView(R.id.tv_indicator)
    TextView tv_indicator;

    /**
     * Result extra key, title and the longest text allowed.
     */
    protected String key = "name";
    protected String title = "昵称";
    /**
     * Instance initializers of a subclass run after these, so EditIntroActivity's key, title and
     * max replace these values before onCreate reads them.
     */
    protected int max = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_name);
        fullScreen(true);
        // Binding must follow setContentView so the annotated fields and onClick find their views;
        // initView then depends on those fields being set.
        ButterKnife.bind(this);

        initView();
    }

    /**
     * The value shown when the screen opens.
     */
    protected String currentValue() {
        return UserUtil.user().getUser().getUserName();
    }

    private void initView() {
        tv_title.setText(title);
        tv_right.setVisibility(View.VISIBLE);
        // The length filter also applies to text set from code, so a stored value of 12 characters
        // with max 10 opens as its first 10 characters and the counter reads 10/10.
        edt_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        // The counter follows every edit, including the prefill below.
        edt_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tv_indicator.setText(s.length() + "/" + max);
            }
        });
        String value = currentValue();
        edt_content.setText(value == null ? "" : value);
        // Sets the counter directly as well, so a null value shows 0/10 with the default max;
        // setSelection then puts the cursor after the prefill.
        tv_indicator.setText(edt_content.getText().length() + "/" + max);
        edt_content.setSelection(edt_content.getText().length());
    }

    @OnClick({R.id.tv_right, R.id.img_back, R.id.ll_parent})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // Back finishes without setResult, so the caller receives RESULT_CANCELED and no
                // extra.
                finish();
                break;
            case R.id.ll_parent:
                hidenSoftInput();
                break;
            case R.id.tv_right:
                // Trimmed before both the blank check and the result, so surrounding spaces never
                // reach the caller.
                String content = edt_content.getText().toString().trim();
                if (StringUtil.isBlank(content)) {
                    // A blank entry keeps the screen open and prompts with the title.
                    showCustomToast("请输入" + title);
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra(key, content);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
