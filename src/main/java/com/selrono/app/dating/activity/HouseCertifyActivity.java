/*
 * Lets the user pick one photo from the gallery, shows it, and on commit uploads it and files a
 * certification request for the current user with the first entry of the upload result. A gallery
 * tap opens PictureSelector. onActivityResult then stores the compressed path and enables the
 * commit button. commit uploads through OkhttpUploadMultipleFileUtil, whose success callback calls
 * AuthPresenter.auth; the outcome comes back through onAuth or onMessageShow. The progress dialog
 * shown in commit is dismissed on upload failure, on a thrown NetworkErrorException, on auth
 * success and on a presenter message.
 */
package com.selrono.app.dating.activity;

import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.selrono.app.baselibrary.constant.Constant;
import com.selrono.app.dating.R;
import com.selrono.app.dating.enums.UploadEnum;
import com.selrono.app.dating.glide.GlideRoundTransform;
import com.selrono.app.dating.mvp.auth.AuthPresenter;
import com.selrono.app.dating.mvp.auth.AuthViews;
import com.selrono.app.dating.util.FileUploadNetWordResult;
import com.selrono.app.dating.util.OkhttpUploadMultipleFileUtil;
import com.selrono.app.dating.util.UserUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * House certification: one photo, uploaded as UploadEnum.TYPE_4, then AuthPresenter.auth with
 * auth type 1. EducationCertifyActivity is the same screen with its own title and types.
 */
@Route(path = "/app/housecertify")
public class HouseCertifyActivity extends BaiduBaseActivity implements AuthViews {
    protected String title = "房产认证";
    /**
     * Passed as the type argument of the upload call; a subclass sets its own value in an instance
     * initializer, which runs after these lines.
     */
    protected int uploadType = UploadEnum.TYPE_4.getType();
    /**
     * Auth types: 0 face, 1 house, 2 vehicle, 3 education.
     */
    protected int authType = 1;

    private ImageView img_content;
    private TextView tv_commit;
    /**
     * Compressed path of the picked photo; stays null until onActivityResult gets a successful
     * pick, and each later pick replaces it.
     */
    private String iconPath;
    private AuthPresenter authPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_certify);
        fullScreen(true);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        img_content = findViewById(R.id.img_content);
        tv_commit = findViewById(R.id.tv_commit);
        authPresenter = new AuthPresenter(this);
        // One listener serves all four views and branches on the id; the example area and the
        // shown image both open the gallery, so tapping the photo picks a replacement.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.img_back:
                        finish();
                        break;
                    case R.id.img_content:
                    case R.id.ll_example:
                        // Single selection of images only, with no camera entry and compression
                        // into the app cache directory; the pick comes back through
                        // onActivityResult with CHOOSE_REQUEST.
                        PictureSelector.create(HouseCertifyActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .selectionMode(PictureConfig.SINGLE)
                                .isCamera(false)
                                .compress(true)
                                .compressSavePath(getCacheDir().getPath())
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    case R.id.tv_commit:
                        commit();
                        break;
                }
            }
        };
        findViewById(R.id.img_back).setOnClickListener(listener);
        findViewById(R.id.ll_example).setOnClickListener(listener);
        img_content.setOnClickListener(listener);
        tv_commit.setOnClickListener(listener);
    }

    private void commit() {
        // Shown before the upload starts; on the success path it stays up until the presenter
        // answers.
        showProgressDlg();
        Map<String, File> fileMap = new HashMap<>();
        // The multipart part is named file and holds the compressed image at iconPath.
        fileMap.put("file", new File(iconPath));
        OkhttpUploadMultipleFileUtil util = new OkhttpUploadMultipleFileUtil(new OkhttpUploadMultipleFileUtil.OnUploadListener() {
            @Override
            public void onBeforeUpload() {
            }

            @Override
            public void onProgress(long writed, long totalCount, boolean done) {
            }

            @Override
            public void onUploadSuccess(FileUploadNetWordResult uploadResponse) {
                // Only the first entry of the upload result is sent, matching the single file
                // uploaded, together with the current user's id and authType.
                authPresenter.auth(UserUtil.user().getUser().getUserId(), authType, uploadResponse.getResult().get(0), "");
            }

            @Override
            public void onUploadFail(String errMsg) {
                dissmissProgressDlg();
                showCustomToast(errMsg);
            }

            @Override
            public void onAfterUpload() {
            }
        });
        try {
            util.upload(Constant.PROXY_SERVER_URL + "/api/files/upload", fileMap, uploadType);
        } catch (NetworkErrorException e) {
            dissmissProgressDlg();
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code changes nothing, so the image and the commit
        // button keep their previous state.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // get(0) is the one item single mode returns, and the compressed path is used because
            // compress(true) was requested.
            iconPath = PictureSelector.obtainMultipleResult(data).get(0).getCompressPath();
            findViewById(R.id.ll_example).setVisibility(View.GONE);
            img_content.setVisibility(View.VISIBLE);
            // The example area is hidden so the photo, rounded with radius 8 by
            // GlideRoundTransform, takes its place.
            Glide.with(this).load(iconPath).apply(RequestOptions.bitmapTransform(new GlideRoundTransform(this, 8))).into(img_content);
            // Enables the commit button and switches its background once a photo path exists.
            tv_commit.setEnabled(true);
            tv_commit.setBackgroundResource(R.drawable.btn_next_enable);
        }
    }

    /**
     * The certification screen reloads the state, now in review, from the server on return.
     */
    @Override
    public void onAuth() {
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
        // Any presenter message ends the wait and is shown as a toast; the screen stays open so
        // the user can commit again.
        dissmissProgressDlg();
        showCustomToast(msg);
    }
}
