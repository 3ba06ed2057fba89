/*
 * Collects a feedback text and a contact detail, keeps the submit button enabled only while both
 * fields are non-empty, and sends both through FeedBackPresenter. onCreate binds the views before
 * initView wires the text watchers and recolours the two tag labels. A submit disables the button
 * and shows a progress dialog. The presenter then answers with onFeedBack, which closes the
 * screen, or with onMessageShow, which re-enables the button so the user can retry.
 */
package com.selrono.app.dating.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.app.baselibrary.utils.ToastCommon;
import com.selrono.app.dating.R;
import com.selrono.app.dating.mvp.feedback.FeedBackPresenter;
import com.selrono.app.dating.mvp.feedback.FeedBackViews;

@Route(path = "/app/feedback")
public class FeedBackActivity extends BaiduBaseActivity implements FeedBackViews {
    @BindView(R.id.edt_content)
    EditText edt_content;
    @BindView(R.id.edt_connect)
    EditText edt_connect;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.tv_tag1)
    TextView tv_tag1;
    @BindView(R.id.tv_tag2)
    TextView tv_tag2;

    private FeedBackPresenter presenter;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        fullScreen(true);
        // Binding must happen before initView, which dereferences edt_content, edt_connect,
        // tv_commit and both tag views.
        ButterKnife.bind(this);
        // The presenter reports back through the FeedBackViews callbacks implemented below,
        // chiefly onFeedBack and onMessageShow.
        presenter = new FeedBackPresenter(this);
        initView();
    }

    private void initView() {
        edt_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher checks its own new text together with the other field, so the
                // button state is right whichever field changed last. A field holding only spaces
                // still counts as filled here and is rejected only at click time.
                if(s.length()>0&&edt_connect.getText().toString().length()>0){
                    tv_commit.setEnabled(true);
                    tv_commit.setBackgroundResource(R.drawable.btn_next_enable);
                }else {
                    tv_commit.setEnabled(false);
                    tv_commit.setBackgroundResource(R.drawable.btn_next_unenable);
                }
            }
        });

        edt_connect.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length()>0&&edt_content.getText().toString().length()>0){
                    tv_commit.setEnabled(true);
                    tv_commit.setBackgroundResource(R.drawable.btn_next_enable);
                }else {
                    tv_commit.setEnabled(false);
                    tv_commit.setBackgroundResource(R.drawable.btn_next_unenable);
                }
            }
        });

        // The first span assumes tv_tag1's text has at least two characters. Those two get one
        // colour and the rest another; a shorter text makes setSpan throw.
        SpannableStringBuilder builder1 = new SpannableStringBuilder(tv_tag1.getText().toString());
        builder1.setSpan(new ForegroundColorSpan(0xFF979797), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder1.setSpan(new ForegroundColorSpan(0xFFFF6060), 2, tv_tag1.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_tag1.setText(builder1);

        SpannableStringBuilder builder2 = new SpannableStringBuilder(tv_tag2.getText().toString());
        // Same split for tv_tag2, but at four characters, so its text needs at least four.
        builder2.setSpan(new ForegroundColorSpan(0xFF979797), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder2.setSpan(new ForegroundColorSpan(0xFFFF6060), 4, tv_tag2.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_tag2.setText(builder2);
    }

    @OnClick({R.id.img_back, R.id.tv_commit,R.id.ll_parent})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_parent:
                // A tap on the background layout only dismisses the soft keyboard.
                hidenSoftInput();
                break;
            case R.id.tv_commit:
                // Only space characters are stripped before the emptiness check, so an entry like
                // "   " is rejected with a prompt. The unstripped text is what is later sent.
                if (edt_content.getText().toString().replaceAll(" ", "").equals("")) {
                    ToastCommon.showMyToast(this, "请填写反馈内容");
                    return;
                }
                if (edt_connect.getText().toString().replaceAll(" ", "").equals("")) {
                    ToastCommon.showMyToast(this, "请填写联系方式");
                    return;
                }
                // Disabling before the request stops a second tap from sending a duplicate.
                // onMessageShow turns it back on, and onFeedBack leaves it off because the
                // activity finishes.
                tv_commit.setEnabled(false);
                showProgressDlg();
                presenter.feedBack(edt_content.getText().toString(), edt_connect.getText().toString());
                break;
        }
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onFeedBack() {
        dissmissProgressDlg();
        showCustomToast("已提交，我们会根据反馈尽快解决");
        finish();
    }

    @Override
    public void onMessageShow(String message) {
        dissmissProgressDlg();
        tv_commit.setEnabled(true);
        showCustomToast(message);
    }
}
