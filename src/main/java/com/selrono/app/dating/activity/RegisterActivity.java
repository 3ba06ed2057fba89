package com.selrono.app.dating.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.utils.ActivityCollector;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.dating.R;
import com.selrono.app.dating.enums.RegisterProcessType;
import com.selrono.app.dating.model.AddPhotoVo;
import com.selrono.app.dating.model.RegisterModel;
import com.selrono.app.dating.mvp.album.AlbumPresenter;
import com.selrono.app.dating.mvp.album.AlbumViews;
import com.selrono.app.dating.mvp.updateuser.UpdatePresenter;
import com.selrono.app.dating.mvp.updateuser.UpdateViews;
import com.selrono.app.dating.util.AppUtil;
import com.selrono.app.dating.util.UserUtil;
import com.selrono.app.dating.view.AlbumView;
import com.selrono.app.dating.view.PhoneVerifyView;

import java.util.HashMap;

/**
 * Registration wizard for an account that login reported as unregistered. It shows its step
 * views one at a time in RegisterProcessType order: gender (1001, the first-run screen, only when
 * no choice is stored), album (17), then phone verification (21).
 */
@Route(path = "/app/register")
public class RegisterActivity extends BaiduBaseActivity implements AlbumViews, UpdateViews {
    /**
     * Delay before a step moves on, so the highlighted choice stays visible for a moment.
     */
    public static final int JUMP_TIME = 300;
    /**
     * Picker opened by AlbumView; onActivityResult hands the image back to it.
     */
    public static final int SOURCE_ALBUM = 1;

    @Autowired
    String wechat;
    @Autowired
    boolean hide;
    @Autowired
    String loginToken;
    @Autowired
    long loginAuthRecordId;

    private int source;
    private AlbumView albumView;
    private PhoneVerifyView phoneVerifyView;
    private View[] steps;
    private int step;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        albumView = new AlbumView(this, this, 1);
        phoneVerifyView = new PhoneVerifyView(this, this, RegisterProcessType.REG_21.getType(), wechat, loginToken, loginAuthRecordId);
        steps = new View[]{albumView, phoneVerifyView};
        setContentView(steps[0]);
        fullScreen(true);
        if (AppUtil.manWomanModel() == null) {
            ARouter.getInstance().build("/app/splansh").withBoolean("hide", true).navigation(this, RegisterProcessType.REG_1001.getType());
        }
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * Shows the next step; the last step ends the flow through registerSuccess instead.
     */
    public void nextView() {
        if (step < steps.length - 1) {
            step++;
            setContentView(steps[step]);
        }
    }

    /**
     * The new account gets the stored gender as its sex and the album step's first photo as its
     * face, beside the album's photos; then the activity stack is replaced by the VIP offer (with
     * its skip button) or, for a VIP, by home.
     */
    public void registerSuccess(boolean hasOpenVip) {
        String photoList = UserUtil.register().getPhotoList();
        HashMap<String, String> userParams = new HashMap<>();
        userParams.put("sex", String.valueOf(AppUtil.manWomanModel().getMe()));
        if (StringUtil.isNotBlank(photoList)) {
            userParams.put("face", GsonUtil.GsonToList(photoList, AddPhotoVo.class).get(0).getUrl());
            new AlbumPresenter(this).addPhotoList(UserUtil.user().getUser().getUserId(), photoList);
            UserUtil.saveRegister(new RegisterModel());
        }
        new UpdatePresenter(this).update(UserUtil.user().getUser().getUserId(), userParams);
        ActivityCollector.clearAll();
        if (hasOpenVip) {
            ARouter.getInstance().build("/app/home").navigation();
        } else {
            ARouter.getInstance().build("/app/vipcenter").withBoolean("show", true).navigation();
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST && source == SOURCE_ALBUM) {
            albumView.setImage(PictureSelector.obtainMultipleResult(data).get(0).getCompressPath());
        }
    }

    /**
     * PhoneVerifyView asks for the phone-state permission under 101 before one-key registration;
     * once granted, the one-key button is pressed again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            phoneVerifyView.findViewById(R.id.tv_onekey).performClick();
        }
    }

    @Override
    public void onGetAlbums(NetWordResult netWordResult) {
    }

    @Override
    public void onAddPhoto(NetWordResult netWordResult) {
    }

    @Override
    public void onDelete() {
    }

    @Override
    public void onSetReq() {
    }

    @Override
    public void onUpdate() {
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onMessageShow(String msg) {
    }
}
