/*
 * Takes a name and an ID-card number, rejects either one when blank after trimming, and submits
 * them through FaceAuthPresenter under a progress dialog. On success the presenter calls onAuth,
 * which toasts and closes the screen. On failure it calls onMessageShow, which only clears the
 * dialog and shows the message, so the user can fix the input and press commit again.
 */
package com.selrono.app.dating.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.dating.R;
import com.selrono.app.dating.mvp.faceauth.FaceAuthPresenter;
import com.selrono.app.dating.mvp.faceauth.FaceAuthViews;
import com.selrono.app.dating.network.model.FaceAuthResult;

/**
 * Real-name certification: name and ID-card number sent through FaceAuthPresenter. The
 * certification screen reloads the state from the server when it comes back.
 */
@Route(path = "/app/prefaceauth")
public class PreFaceAuthActivity extends BaiduBaseActivity implements FaceAuthViews {
    private EditText edt_name;
    private EditText edt_idcard;
    private FaceAuthPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_face_auth);
        fullScreen(true);
        ((TextView) findViewById(R.id.tv_title)).setText("实名认证");
        edt_name = findViewById(R.id.edt_name);
        edt_idcard = findViewById(R.id.edt_idcard);
        presenter = new FaceAuthPresenter(this);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means input made only of spaces counts as blank.
                String name = edt_name.getText().toString().trim();
                String idNo = edt_idcard.getText().toString().trim();
                // The toast asks the user to fill in both the name and the ID number; nothing is
                // sent.
                if (StringUtil.isBlank(name) || StringUtil.isBlank(idNo)) {
                    showCustomToast("请填写姓名和身份证号");
                    return;
                }
                showProgressDlg();
                presenter.faceAuth(name, idNo);
            }
        });
    }

    @Override
    public void onAuth(FaceAuthResult result) {
        // The result's content is not read: any success simply closes the screen.
        dissmissProgressDlg();
        showCustomToast("提交成功");
        finish();
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onMessageShow(String msg) {
        dissmissProgressDlg();
        // The screen stays open with its fields kept, ready for a retry.
        showCustomToast(msg);
    }
}
