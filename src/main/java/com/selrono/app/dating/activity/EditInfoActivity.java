/*
 * Shows the signed-in user's profile as rows of values and lets each row be edited. Every change
 * goes to the server as a small map through UpdatePresenter.update. A row opens one of three kinds
 * of editor: a sub-screen reached through ARouter with a request code that onActivityResult turns
 * into an update map, a bottom-sheet wheel picker built here, or an image picker whose compressed
 * file is uploaded before its URL is saved as the face. The wheel pickers are a single list, a
 * two-level occupation list, a three-level region list and a birth date. After a successful
 * update, onUpdate asks UserDetailPresenter for the user again, and onGetUser writes the reply
 * into the locally stored login model and redraws every row through setUserInfo. Picker choices
 * come from the cached ConfigModel; the occupation and region data are JSON files downloaded on
 * one worker thread, whose local paths are saved into the config before the picker reopens on the
 * UI thread.
 */
package com.selrono.app.dating.activity;

import android.Manifest;
import android.accounts.NetworkErrorException;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.app.baselibrary.constant.Constant;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.baselibrary.utils.ScreenUtil;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.dating.R;
import com.selrono.app.dating.dialog.PhotoChoseDialog;
import com.selrono.app.dating.enums.UploadEnum;
import com.selrono.app.dating.glide.GlideRoundTransform;
import com.selrono.app.dating.listener.FileListener;
import com.selrono.app.dating.model.ConfigModel;
import com.selrono.app.dating.model.NewAreaModel;
import com.selrono.app.dating.model.NewCityModel;
import com.selrono.app.dating.model.NewProvinceModel;
import com.selrono.app.dating.model.OccupationDataModel;
import com.selrono.app.dating.model.OccupationModel;
import com.selrono.app.dating.model.SelectModel;
import com.selrono.app.dating.model.UniversityModel;
import com.selrono.app.dating.model.UserLoginModel;
import com.selrono.app.dating.mvp.config.ConfigPresenter;
import com.selrono.app.dating.mvp.config.ConfigViews;
import com.selrono.app.dating.mvp.updateuser.UpdatePresenter;
import com.selrono.app.dating.mvp.updateuser.UpdateViews;
import com.selrono.app.dating.mvp.userdetail.UserDetailPresenter;
import com.selrono.app.dating.mvp.userdetail.UserDetailViews;
import com.selrono.app.dating.network.model.RecommendModel;
import com.selrono.app.dating.util.AppUtil;
import com.selrono.app.dating.util.DownloadUtil;
import com.selrono.app.dating.util.FileUploadNetWordResult;
import com.selrono.app.dating.util.OkhttpUploadMultipleFileUtil;
import com.selrono.app.dating.util.ReadFileUtil;
import com.selrono.app.dating.util.UserUtil;
import com.selrono.app.dating.wheel.pickerview.builder.OptionsPickerBuilder;
import com.selrono.app.dating.wheel.pickerview.builder.TimePickerBuilder;
import com.selrono.app.dating.wheel.pickerview.listener.OnOptionsSelectListener;
import com.selrono.app.dating.wheel.pickerview.listener.OnTimeSelectListener;
import com.selrono.app.dating.wheel.pickerview.view.OptionsPickerView;
import com.selrono.app.dating.wheel.pickerview.view.TimePickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Sub-screens are opened with request codes 1 height, 2 hobby, 3 album, 4 name, 5 intro, 6 WeChat
 * and 7 school, and the avatar picker uses PictureConfig.CHOOSE_REQUEST. onActivityResult
 * dispatches on the same numbers, so a code changed in onClick must also change there.
 */
@Route(path = "/app/editinfo")
public class EditInfoActivity extends BaiduBaseActivity implements ConfigViews, UpdateViews, UserDetailViews{
    @BindView(R.id.tv_work)
    TextView tv_work;
    @BindView(R.id.tv_education)
    TextView tv_education;
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.tv_height)
    TextView tv_height;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_shape)
    TextView tv_shape;
    @BindView(R.id.tv_hobby)
    TextView tv_hobby;
    @BindView(R.id.tv_album)
    TextView tv_album;
    /**
     * Sends partial profile updates; each call passes the user id and a map holding only the keys
     * being changed.
     */
    private UpdatePresenter presenter;
    /**
     * Fetches the ConfigModel when it is missing or lacks a needed data URL. onConfig only stores
     * the reply and reopens no picker, so the user must tap the row again.
     */
    private ConfigPresenter configPresenter;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_intro)
    TextView tv_intro;
    @BindView(R.id.tv_wechat)
    TextView tv_wechat;
    @BindView(R.id.tv_birth)
    TextView tv_birth;
    @BindView(R.id.tv_workaddress)
    TextView tv_workaddress;
    @BindView(R.id.tv_homeaddress)
    TextView tv_homeaddress;
    @BindView(R.id.tv_school)
    TextView tv_school;
    @BindView(R.id.tv_salary)
    TextView tv_salary;
    @BindView(R.id.tv_marriage)
    TextView tv_marriage;
    @BindView(R.id.tv_marrytime)
    TextView tv_marrytime;
    @BindView(R.id.tv_kid)
    TextView tv_kid;
    @BindView(R.id.tv_smoke)
    TextView tv_smoke;
    @BindView(R.id.tv_drink)
    TextView tv_drink;
    @BindView(R.id.tv_pet)
    TextView tv_pet;
    @BindView(R.id.ll_school)
    LinearLayout ll_school;
    /**
     * Compressed path of the last picked avatar image; it is set and read only in
     * onActivityResult.
     */
    private String iconPath;
    /**
     * A single worker thread, so downloads of the occupation and region files run one after
     * another and never at once. It is shut down in onDestroy.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(1);
    /**
     * The permission request code used by showWork and showLocation.
     */
    private static int PERMISSON_REQUESTCODE = 101;
    private Uri imageUri;
    /**
     * Which address the region picker edits: 1 for the work address, any other value for the
     * native place. It is kept in a field because locationListener reopens the picker after a
     * download and gets the type only from here.
     */
    private int locationType;
    /**
     * Refetches the full user after an update or an album edit; onGetUser, the UserDetailViews
     * callback, stores and shows the result.
     */
    private UserDetailPresenter userDetailPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_info);
        fullScreen(true);
        presenter = new UpdatePresenter(this);
        configPresenter = new ConfigPresenter(this);
        userDetailPresenter = new UserDetailPresenter(this);
        // ButterKnife.bind must follow setContentView and come before initView, because
        // setUserInfo writes straight into the bound TextViews; in any other order those fields
        // would still be null.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the download thread from taking new work; a download already running is allowed to
        // finish.
        executor.shutdown();
    }

    /**
     * The config is fetched only if it is absent or has no school-data URL; an empty string counts
     * as missing, the same as null. Otherwise the saved copy is used as is.
     */
    private void initData() {
        if (AppUtil.config() == null || AppUtil.config().getSchoolDataUrl() == null || AppUtil.config().getSchoolDataUrl().equals("")) {
            configPresenter.getConfig();
        }
    }

    private void initView() {
        tv_title.setText("编辑个人资料");
        setUserInfo();
    }

    /**
     * Fills every row from the locally stored login model and shows a prompt text when a value is
     * blank or zero. It runs at start and again from onGetUser after each refetch, so each row
     * needs both its value branch and its prompt branch, or stale text from the last pass would
     * remain.
     */
    private void setUserInfo() {
        // The avatar loads from the user's face URL through GlideRoundTransform with argument 8.
        Glide.with(this).load(UserUtil.user().getUser().getFace()).apply(RequestOptions.bitmapTransform(new GlideRoundTransform(this,8))).into(img_head);
        // The album row counts as done only at six or more photos; with five it still shows the
        // upload prompt.
        if (UserUtil.user().getPhotoAlbums() != null && UserUtil.user().getPhotoAlbums().size() >= 6) {
            tv_album.setText("已上传");
        } else {
            tv_album.setText("上传几张你的优质照片");
        }
        // A height of 0 means unset; any other value is shown with a cm suffix, so 170 becomes
        // 170cm.
        if (UserUtil.user().getUser().getHeight() == 0) {
            tv_height.setText("请设置身高");
        } else {
            tv_height.setText(UserUtil.user().getUser().getHeight() + "cm");
        }
        if (StringUtil.isBlank(UserUtil.user().getUserDetail().getShapeDesc())) {
            tv_shape.setText("请设置体型");
        } else {
            tv_shape.setText(UserUtil.user().getUserDetail().getShapeDesc());
        }
        tv_name.setText(UserUtil.user().getUser().getUserName());
        if (StringUtil.isBlank(UserUtil.user().getUserDetail().getSign())) {
            tv_intro.setText("请设置个人介绍");
        } else {
            tv_intro.setText(UserUtil.user().getUserDetail().getSign());
        }
        if (StringUtil.isBlank(UserUtil.user().getUserDetail().getWechatNumber())) {
            tv_wechat.setText("请设置微信号");
        } else {
            tv_wechat.setText(UserUtil.user().getUserDetail().getWechatNumber());
        }
        if (StringUtil.isBlank(UserUtil.user().getUser().getBirthDate())) {
            tv_birth.setText("请设置生日");
        } else {
            tv_birth.setText(UserUtil.user().getUser().getBirthDate());
        }
        if (StringUtil.isBlank(UserUtil.user().getUserDetail().getWorkAddress())) {
            tv_workaddress.setText("请设置工作地址");
        } else {
            // The stored address is a comma-joined list of names. One or two parts are shown
            // whole; with three parts the first is dropped, so A,B,C shows as B C. Four or more
            // parts match no case, and the row keeps whatever text it had before.
            String[] address = UserUtil.user().getUserDetail().getWorkAddress().split(",");
            switch (address.length) {
                case 1:
                    tv_workaddress.setText(address[0]);
                    break;
                case 2:
                    tv_workaddress.setText(address[0] + " " + address[1]);
                    break;
                case 3:
                    tv_workaddress.setText(address[1] + " " + address[2]);
                    break;
            }
        }
        if (StringUtil.isBlank(UserUtil.user().getUserDetail().getNativePlace())) {
            tv_homeaddress.setText("请设置籍贯");
        } else {
            // The native place uses the same comma format and display rule as the work address
            // above.
            String[] address = UserUtil.user().getUserDetail().getNativePlace().split(",");
            switch (address.length) {
                case 1:
                    tv_homeaddress.setText(address[0]);
                    break;
                case 2:
                    tv_homeaddress.setText(address[0] + " " + address[1]);
                    break;
                case 3:
                    tv_homeaddress.setText(address[1] + " " + address[2]);
                    break;
            }
        }
        if (StringUtil.isBlank(UserUtil.user().getUserDetail().getEducationDesc())) {
            tv_education.setText("请设置学历");
        } else {
            tv_education.setText(UserUtil.user().getUserDetail().getEducationDesc());
        }
        // Education types below 3 hide the school row. At 3 or above the row shows, preferring the
        // graduate school and falling back to the undergraduate one.
        if (UserUtil.user().getUserDetail().getEducationType() < 3) {
            ll_school.setVisibility(View.GONE);
        } else {
            ll_school.setVisibility(View.VISIBLE);
            if (StringUtil.isBlank(UserUtil.user().getUserDetail().getGraduateSchool())) {
                tv_school.setText(UserUtil.user().getUserDetail().getUndergraduateSchool());
            } else {
                tv_school.setText(UserUtil.user().getUserDetail().getGraduateSchool());
            }
            // When both schools are blank, this overrides whatever the branch above set, so the
            // prompt text wins.
            if (StringUtil.isBlank(UserUtil.user().getUserDetail().getGraduateSchool()) && StringUtil.isBlank(UserUtil.user().getUserDetail().getUndergraduateSchool())) {
                tv_school.setText("请设置学校");
            }
        }
        if (StringUtil.isBlank(UserUtil.user().getUserDetail().getOccupation())) {
            tv_work.setText("请设置职业");
        } else {
            // The occupation is stored as category,job, matching what showWork saves. The job part
            // is shown when present, so Tech,Engineer shows Engineer, and a value without a comma
            // shows whole.
            String[] occupation = UserUtil.user().getUserDetail().getOccupation().split(",");
            if (occupation.length > 1) {
                tv_work.setText(occupation[1]);
            } else {
                tv_work.setText(occupation[0]);
            }
        }
        if (StringUtil.isBlank(UserUtil.user().getUserDetail().getIncomeDesc())) {
            tv_salary.setText("请设置月收入");
        } else {
            tv_salary.setText(UserUtil.user().getUserDetail().getIncomeDesc());
        }
        if (StringUtil.isBlank(UserUtil.user().getUserDetail().getMaritalDesc())) {
            tv_marriage.setText("请设置婚姻状况");
        } else {
            tv_marriage.setText(UserUtil.user().getUserDetail().getMaritalDesc());
        }
        if (StringUtil.isBlank(UserUtil.user().getUserDetail().getPlanMarryDateDesc())) {
            tv_marrytime.setText("请设置计划结婚时间");
        } else {
            tv_marrytime.setText(UserUtil.user().getUserDetail().getPlanMarryDateDesc());
        }
        if (StringUtil.isBlank(UserUtil.user().getUserDetail().getFertilityDesc())) {
            tv_kid.setText("请设置是否有小孩");
        } else {
            tv_kid.setText(UserUtil.user().getUserDetail().getFertilityDesc());
        }
        if (StringUtil.isBlank(UserUtil.user().getUserDetail().getSmokeDesc())) {
            tv_smoke.setText("请设置是否抽烟");
        } else {
            tv_smoke.setText(UserUtil.user().getUserDetail().getSmokeDesc());
        }
        if (StringUtil.isBlank(UserUtil.user().getUserDetail().getAlcoholDesc())) {
            tv_drink.setText("请设置是否饮酒");
        } else {
            tv_drink.setText(UserUtil.user().getUserDetail().getAlcoholDesc());
        }
        if (StringUtil.isBlank(UserUtil.user().getUserDetail().getPetDesc())) {
            tv_pet.setText("请设置宠物类型");
        } else {
            tv_pet.setText(UserUtil.user().getUserDetail().getPetDesc());
        }
        if (UserUtil.user().getUserDetail().getHobbyList() != null && UserUtil.user().getUserDetail().getHobbyList().size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < UserUtil.user().getUserDetail().getHobbyList().size(); i++) {
                stringBuilder.append(UserUtil.user().getUserDetail().getHobbyList().get(i) + ",");
            }
            // Every hobby is followed by a comma and the last one is cut off, so the list [a, b]
            // gives "a,b," and then "a,b". The size check above means at least one entry exists,
            // so the trimmed builder is never empty.
            tv_hobby.setText(stringBuilder.toString().substring(0, stringBuilder.length() - 1));
        } else {
            tv_hobby.setText("请设置兴趣爱好");
        }
    }

    /**
     * One click handler for all rows. Text and number fields open sub-screens with a request code.
     * Choice fields call showSingle with a config list, the matching update key and the user's
     * current type value for that field.
     */
    @OnClick({R.id.img_back, R.id.ll_album, R.id.ll_birth, R.id.ll_workaddress, R.id.ll_work, R.id.ll_education, R.id.ll_marrytime, R.id.ll_marrige, R.id.ll_intro, R.id.ll_height, R.id.ll_hobby, R.id.ll_head, R.id.ll_salary, R.id.ll_name, R.id.ll_shape, R.id.ll_kid, R.id.ll_smoke, R.id.ll_school, R.id.ll_wechat, R.id.ll_drink, R.id.ll_pet, R.id.ll_homeaddress})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_album:
                // For code 3, onActivityResult reads no extras and only refetches the user, so the
                // album row picks up the new photo count.
                ARouter.getInstance().build("/app/editalbum").navigation(this, 3);
                break;
            case R.id.ll_birth:
                showBirth();
                break;
            case R.id.ll_workaddress:
                showLocation(1);
                break;
            case R.id.ll_homeaddress:
                showLocation(2);
                break;
            case R.id.ll_school:
                // Code 7 returns both school names, which onActivityResult sends together in one
                // update.
                ARouter.getInstance().build("/app/editschool").navigation(this, 7);
                break;
            case R.id.ll_work:
                showWork();
                break;
            case R.id.ll_head:
                showTakePhoto();
                break;
            case R.id.ll_hobby:
                ARouter.getInstance().build("/app/edithobby").navigation(this, 2);
                break;
            case R.id.ll_height:
                // The current height is passed as the height extra, and onActivityResult reads the
                // result under the same extra name.
                ARouter.getInstance().build("/app/editheight").withInt("height", UserUtil.user().getUser().getHeight()).navigation(this, 1);
                break;
            case R.id.ll_name:
                ARouter.getInstance().build("/app/editname").navigation(this, 4);
                break;
            case R.id.ll_intro:
                ARouter.getInstance().build("/app/editintro").navigation(this, 5);
                break;
            case R.id.ll_wechat:
                ARouter.getInstance().build("/app/wechat").navigation(this, 6);
                break;
            case R.id.ll_education:
                // Each config list is copied into a new ArrayList because showSingle takes that
                // type. The key string is the update field that will receive the chosen item's
                // pos.
                ArrayList<SelectModel> models = new ArrayList<>();
                models.addAll(AppUtil.config().getEducationType());
                showSingle(models, "educationType", UserUtil.user().getUserDetail().getEducationType());
                break;
            case R.id.ll_shape:
                Logutil.printD("getShapeFemaleType:" + GsonUtil.GsonToString(AppUtil.config().getShapeFemaleType()));
                Logutil.printD("getShapeMaleType:" + GsonUtil.GsonToString(AppUtil.config().getShapeMaleType()));
                ArrayList<SelectModel> shape = new ArrayList<>();
                // The body shape lists differ by sex: sex 1 uses the male list, and any other
                // value uses the female list.
                shape.addAll(UserUtil.user().getUser().getSex() == 1 ? AppUtil.config().getShapeMaleType() : AppUtil.config().getShapeFemaleType());
                showSingle(shape, "shapeType", UserUtil.user().getUserDetail().getShapeType());
                break;
            case R.id.ll_salary:
                ArrayList<SelectModel> incomeType = new ArrayList<>();
                incomeType.addAll(AppUtil.config().getIncomeType());
                showSingle(incomeType, "incomeType", UserUtil.user().getUserDetail().getIncomeType());
                break;
            case R.id.ll_marrige:
                ArrayList<SelectModel> marrige = new ArrayList<>();
                marrige.addAll(AppUtil.config().getMaritalType());
                showSingle(marrige, "maritalType", UserUtil.user().getUserDetail().getMaritalType());
                break;
            case R.id.ll_marrytime:
                ArrayList<SelectModel> planMarryDateType = new ArrayList<>();
                planMarryDateType.addAll(AppUtil.config().getPlanMarryDateType());
                showSingle(planMarryDateType, "planMarryDateType", UserUtil.user().getUserDetail().getPlanMarryDateType());
                break;
            case R.id.ll_kid:
                ArrayList<SelectModel> kid = new ArrayList<>();
                kid.addAll(AppUtil.config().getFertilityType());
                showSingle(kid, "fertilityType", UserUtil.user().getUserDetail().getFertilityType());
                break;
            case R.id.ll_smoke:
                ArrayList<SelectModel> smokeType = new ArrayList<>();
                smokeType.addAll(AppUtil.config().getSmokeType());
                showSingle(smokeType, "smokeType", UserUtil.user().getUserDetail().getSmokeType());
                break;
            case R.id.ll_drink:
                ArrayList<SelectModel> alcoholType = new ArrayList<>();
                alcoholType.addAll(AppUtil.config().getAlcoholType());
                showSingle(alcoholType, "alcoholType", UserUtil.user().getUserDetail().getAlcoholType());
                break;
            case R.id.ll_pet:
                ArrayList<SelectModel> petType = new ArrayList<>();
                petType.addAll(AppUtil.config().getPetType());
                showSingle(petType, "petType", UserUtil.user().getUserDetail().getPetType());
                break;
        }
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled sub-screen changes nothing. Each case
     * turns the returned extras into an update map. data is read without a null check, so any
     * sub-screen that returns RESULT_OK must also return an Intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    int height = data.getIntExtra("height", 0);
                    HashMap<String, String> heightMap = new HashMap<>();
                    // Height is sent as a string because every update map holds string values; 172
                    // becomes "172".
                    heightMap.put("height", "" + height);
                    presenter.update(UserUtil.user().getUser().getUserId(), heightMap);
                    break;
                case 2:
                    String hobby = data.getStringExtra("hobby");
                    HashMap<String, String> hobbyMap = new HashMap<>();
                    // The extra is named hobby but the update key is hobbys; the value is passed
                    // on in whatever form the sub-screen built it.
                    hobbyMap.put("hobbys", hobby);
                    presenter.update(UserUtil.user().getUser().getUserId(), hobbyMap);
                    break;
                case 3:
                    // There is nothing to send, so the user is reloaded to refresh the album row.
                    userDetailPresenter.getUserDetail(UserUtil.user().getUser().getUserId(), UserUtil.user().getUser().getUserId());
                    break;
                case 4:
                    String name = data.getStringExtra("name");
                    HashMap<String, String> nameMap = new HashMap<>();
                    nameMap.put("userName", name);
                    presenter.update(UserUtil.user().getUser().getUserId(), nameMap);
                    break;
                case 5:
                    String sign = data.getStringExtra("sign");
                    HashMap<String, String> signMap = new HashMap<>();
                    signMap.put("sign", sign);
                    presenter.update(UserUtil.user().getUser().getUserId(), signMap);
                    break;
                case 6:
                    String wechat = data.getStringExtra("wechat");
                    HashMap<String, String> wechatMap = new HashMap<>();
                    wechatMap.put("wechatNumber", wechat);
                    presenter.update(UserUtil.user().getUser().getUserId(), wechatMap);
                    break;
                case 7:
                    String graduateSchool = data.getStringExtra("graduateSchool");
                    String undergraduateSchool = data.getStringExtra("undergraduateSchool");
                    HashMap<String, String> schoolMap = new HashMap<>();
                    schoolMap.put("graduateSchool", graduateSchool);
                    // Both school fields go into one update map, so a single request carries the
                    // pair.
                    schoolMap.put("undergraduateSchool", undergraduateSchool);
                    presenter.update(UserUtil.user().getUser().getUserId(), schoolMap);
                    break;
                case PictureConfig.CHOOSE_REQUEST:// 图片选择结果回调
                    // The picker runs in single mode, so the first entry is the chosen image. Its
                    // compressed path is used because showTakePhoto enables compress(true).
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    iconPath = selectList.get(0).getCompressPath();
                    showProgressDlg();
                    Map<String, Object> fileMap = new HashMap<>();
                    File img = new File(iconPath);
                    // If the compressed file does not exist, the map stays empty and upload is
                    // still called with it.
                    if (img.exists()) {
                        fileMap.put("file", img);
                    }
                    // On success the first returned URL becomes the face field, and the progress
                    // dialog stays up until onUpdate or onMessageShow closes it. On failure the
                    // dialog closes and the reason is shown as a toast.
                    OkhttpUploadMultipleFileUtil util = new OkhttpUploadMultipleFileUtil(new OkhttpUploadMultipleFileUtil.OnUploadListener() {
                        @Override
                        public void onBeforeUpload() {
                            Logutil.printD("onBeforeUpload");
                        }

                        @Override
                        public void onUploadSuccess(FileUploadNetWordResult netWordResult) {
                            ArrayList<String> img = netWordResult.getResult();
                            HashMap<String, String> imgMap = new HashMap<>();
                            imgMap.put("face", img.get(0));
                            presenter.update(UserUtil.user().getUser().getUserId(), imgMap);
                        }

                        @Override
                        public void onProgress(long len, long maxlen, boolean isfinish) {
                        }

                        @Override
                        public void onUploadFail(String why) {
                            dissmissProgressDlg();
                            showCustomToast(why);
                        }

                        @Override
                        public void onAfterUpload() {
                            Logutil.printD("onAfterUpload");
                        }
                    });
                    try {
                        // The file goes to the proxy server's upload path with the
                        // UploadEnum.TYPE_1 type. A NetworkErrorException from upload closes the
                        // dialog and shows a failure toast instead of sending any update.
                        util.upload(Constant.PROXY_SERVER_URL + "/api/files/upload", fileMap, UploadEnum.TYPE_1.getType());
                    } catch (NetworkErrorException e) {
                        e.printStackTrace();
                        dissmissProgressDlg();
                        showCustomToast("上传失败");
                    }
                    break;
            }
        }
        // The superclass still receives every result, whether it was handled here or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows a one-column bottom wheel picker. selectPos is the user's current type value, and the
     * first row is preselected at selectPos - 1, so type 3 preselects the third item. On confirm,
     * the chosen item's pos is sent under key, not its index in the list.
     */
    private void showSingle(final ArrayList<SelectModel> data, final String key, int selectPos) {
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                HashMap<String, String> map = new HashMap<>();
                map.put(key, "" + data.get(options1).getPos());
                presenter.update(UserUtil.user().getUser().getUserId(), map);
            }
        }).isDialog(true).setOutSideCancelable(false).build();
        optionsPickerView.setPicker(data);
        Dialog dialog = optionsPickerView.getDialog();
        // The screen behind the sheet is dimmed by half.
        dialog.getWindow().setDimAmount(0.5f);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.picker_view_slide_anim);//添加动画
            // Clearing FLAG_NOT_TOUCH_MODAL makes the dialog window take touches outside its own
            // area too, so nothing behind it reacts while it is open.
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setGravity(Gravity.BOTTOM);
            window.getWindowManager();
            android.view.WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Full width, the visible screen height and bottom gravity make the sheet fill the
            // screen with the wheel anchored at the bottom; the same window setup is repeated for
            // the occupation, birth and region pickers.
            layoutParams.height = ScreenUtil.getScreenShowHeight(this);
            window.setAttributes(layoutParams);
        }
        optionsPickerView.setSelectOptions(selectPos - 1);
        optionsPickerView.show(true);
    }

    /**
     * Opens the two-level occupation picker, first downloading its data file if no local copy has
     * been recorded.
     */
    private void showWork() {
        // Without a config (its fetch failed) there is no data URL yet: it is fetched again, and
        // the next tap goes on.
        if (!AppUtil.isConfigNotNull()) {
            configPresenter.getConfig();
            return;
        }
        // With no local path, the file is downloaded on the worker thread, and workListener then
        // saves the path and calls showWork again, which takes the else branch. If storage
        // permission is missing, only the request is made and no picker opens, so the user taps
        // again once the permission is granted.
        if (AppUtil.config().getOccupationLocalUrl() == null || AppUtil.config().getOccupationLocalUrl().equals("")) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (checkPersmissionAvaiable(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    //有权限成功
                    showProgressDlg();
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            DownloadUtil.download(EditInfoActivity.this, AppUtil.config().getOccupationDataUrl(), workListener);
                        }
                    });
                } else {
                    //没有权限调用request
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSON_REQUESTCODE);
                }
            } else {
                //系统版本小于6.0.0，就没有权限存在
                showProgressDlg();
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        DownloadUtil.download(EditInfoActivity.this, AppUtil.config().getOccupationDataUrl(), workListener);
                    }
                });
            }
        } else {
            // The local JSON is parsed into UniversityModel, whose campus list holds maps from a
            // category name to an array of job names. Each key becomes a first-column entry and
            // its array the second column, so work1 and work2 stay aligned by index.
            UniversityModel universityModel = GsonUtil.GsonToBean(ReadFileUtil.getWork(AppUtil.config().getOccupationLocalUrl()), UniversityModel.class);
            ArrayList<OccupationModel> work1 = new ArrayList<>();
            ArrayList<ArrayList<OccupationDataModel>> work2 = new ArrayList<>();
            for (int i = 0; i < universityModel.getCampus().size(); i++) {
                HashMap<String, String[]> map = universityModel.getCampus().get(i);
                Set<String> set = map.keySet();
                if (!set.isEmpty()) {
                    Iterator<String> iterator = set.iterator();
                    // The do-while calls next before hasNext, which is why it runs only inside the
                    // non-empty check above.
                    do {
                        String key = iterator.next();
                        OccupationModel occupationModel = new OccupationModel();
                        occupationModel.setName(key);
                        String[] item = map.get(key);
                        ArrayList<OccupationDataModel> model = new ArrayList<>();
                        for (int k = 0; k < item.length; k++) {
                            OccupationDataModel dataModel = new OccupationDataModel();
                            dataModel.setName(item[k]);
                            model.add(dataModel);
                        }
                        occupationModel.setData(model);
                        work1.add(occupationModel);
                        work2.add(model);
                    } while (iterator.hasNext());

                }
            }
            OptionsPickerView optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    HashMap<String, String> workMap = new HashMap<>();
                    // Saved as category,job, or just the category when that category has no jobs;
                    // setUserInfo and the preselection below both split on the same comma.
                    workMap.put("occupation", work1.get(options1).getPickerViewText() + (work2.get(options1).size() > 0 ? "," + work2.get(options1).get(options2).getPickerViewText() : ""));
                    presenter.update(UserUtil.user().getUser().getUserId(), workMap);
                }
            }).isDialog(true).setOutSideCancelable(false).build();

            optionsPickerView.setPicker(work1, work2);
            Dialog dialog = optionsPickerView.getDialog();
            dialog.getWindow().setDimAmount(0.5f);
            // Both columns start at row 0 when no occupation is stored or a name is not found. A
            // later match overwrites an earlier one, so if names repeat, the last one wins.
            int select1 = 0;
            int select2 = 0;
            if (!StringUtil.isBlank(UserUtil.user().getUserDetail().getOccupation())) {
                String[] occupation = UserUtil.user().getUserDetail().getOccupation().split(",");
                for (int i = 0; i < work1.size(); i++) {
                    if (work1.get(i).getName().equals(occupation[0])) {
                        select1 = i;
                    }
                }
                // The second column is searched only inside the matched category, so a job name
                // found under another category is not selected.
                if (occupation.length > 1) {
                    for (int i = 0; i < work2.get(select1).size(); i++) {
                        if (work2.get(select1).get(i).getName().equals(occupation[1])) {
                            select2 = i;
                        }
                    }
                }
            }
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);//添加动画
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.setGravity(Gravity.BOTTOM);
                window.getWindowManager();
                android.view.WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ScreenUtil.getScreenShowHeight(this);
                window.setAttributes(layoutParams);
            }
            optionsPickerView.setSelectOptions(select1, select2);
            optionsPickerView.show(true);
        }
    }

    /**
     * format both parses the stored birth date and formats the picked one, so both use yyyy-MM-dd;
     * the other three pull the year, month and day out of a parsed date.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat formatY = new SimpleDateFormat("yyyy");
    private SimpleDateFormat formatM = new SimpleDateFormat("MM");
    private SimpleDateFormat formatD = new SimpleDateFormat("dd");

    /**
     * Shows a year-month-day wheel limited to ages 20 through 60 counted from today. It starts on
     * the stored birthday, or on a default day when none can be parsed.
     */
    private void showBirth() {
        Calendar today = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar minDate = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();
        // Calendar months are 0-based, so month 5 means June here.
        startDate.set(1985, 5, 1);
        // If today falls in year Y, the earliest choosable day is today's month and day in year
        // Y-60, and the latest is the same month and day in year Y-20.
        minDate.set(today.get(Calendar.YEAR) - 60, today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        maxDate.set(today.get(Calendar.YEAR) - 20, today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        if (!StringUtil.isBlank(UserUtil.user().getUser().getBirthDate())) {
            try {
                Date select = format.parse(UserUtil.user().getUser().getBirthDate());
                // The stored string is split back into fields with the month reduced by one for
                // Calendar, so month 07 becomes index 6. An unparseable value is only logged, and
                // the default start stays.
                startDate.set(Integer.parseInt(formatY.format(select)), Integer.parseInt(formatM.format(select)) - 1, Integer.parseInt(formatD.format(select)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        TimePickerView pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                HashMap<String, String> map = new HashMap<>();
                map.put("birthDate", format.format(date));
                presenter.update(UserUtil.user().getUser().getUserId(), map);
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setTitleSize(20).setOutSideCancelable(false).isCyclic(true).setTitleBgColor(0xFFFFFFFF).setBgColor(0xFFFFFFFF).setDate(startDate).setRangDate(minDate, maxDate).setLabel("年", "月", "日", "时", "分", "秒").isCenterLabel(false).isDialog(true).build();
        Dialog mDialog = pvCustomTime.getDialog();
        mDialog.getWindow().setDimAmount(0.5f);
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//添加动画
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.getWindowManager();
            android.view.WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ScreenUtil.getScreenShowHeight(this);
            dialogWindow.setAttributes(layoutParams);
        }

        pvCustomTime.show(true);
    }

    /**
     * Opens the three-level province, city and area picker for the work address (type 1) or the
     * native place (any other type). It first downloads the region file when no local copy has
     * been recorded.
     */
    private void showLocation(final int type) {
        // Without a config (its fetch failed) there is no data URL yet: it is fetched again, and
        // the next tap goes on.
        if (!AppUtil.isConfigNotNull()) {
            configPresenter.getConfig();
            return;
        }
        Logutil.printE("path:" + AppUtil.config().getLocationLocalUrl());
        // Set before any download starts, so locationListener can reopen the picker for the same
        // address.
        locationType = type;
        // With no local path, the download and permission handling work the same way as in
        // showWork, with locationListener as the callback.
        if (AppUtil.config().getLocationLocalUrl() == null || AppUtil.config().getLocationLocalUrl().equals("")) {
            Logutil.printD("startDownLoad");
            if (Build.VERSION.SDK_INT >= 23) {
                if (checkPersmissionAvaiable(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    //有权限成功
                    showProgressDlg();
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            DownloadUtil.download(EditInfoActivity.this, AppUtil.config().getLocationDataUrl(), locationListener);
                        }
                    });
                } else {
                    //没有权限调用request
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSON_REQUESTCODE);
                }
            } else {
                //系统版本小于6.0.0，就没有权限存在
                showProgressDlg();
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        DownloadUtil.download(EditInfoActivity.this, AppUtil.config().getLocationDataUrl(), locationListener);
                    }
                });
            }
        } else {
            String locationJsonStr = ReadFileUtil.getLocation(AppUtil.config().getLocationLocalUrl());
            Logutil.printD("locationJsonStr:" + locationJsonStr);
            // The file is a JSON list of provinces, each with a city list, and each city with an
            // area list. The three option lists are built parallel to it, so an index path (i, j,
            // k) names the same place in all of them.
            ArrayList<NewProvinceModel> provinces = (ArrayList<NewProvinceModel>) GsonUtil.GsonToList(locationJsonStr, NewProvinceModel.class);
            ArrayList<NewProvinceModel> options1Items = new ArrayList<>();//省
            ArrayList<ArrayList<NewCityModel>> options2Items = new ArrayList<>();//市
            ArrayList<ArrayList<ArrayList<NewAreaModel>>> options3Items = new ArrayList<>();//区
            options1Items.addAll(provinces);
            for (int i = 0; i < provinces.size(); i++) {
                options2Items.add(provinces.get(i).getCityList());
                options3Items.add(new ArrayList<ArrayList<NewAreaModel>>());
                for (int j = 0; j < provinces.get(i).getCityList().size(); j++) {
                    options3Items.get(i).add(provinces.get(i).getCityList().get(j).getAreaList());
                }
            }
            OptionsPickerView optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    HashMap<String, String> map = new HashMap<>();
                    // The work address is saved under workProCode, workCityCode and workAreaCode,
                    // and any other type under proCode, cityCode and areaCode. A column index of
                    // -1 is sent as code 0.
                    if (type == 1) {
                        map.put("workProCode", "" + options1Items.get(options1).getCode());
                        if (options2 != -1) {
                            map.put("workCityCode", "" + options2Items.get(options1).get(options2).getCode());
                        } else {
                            map.put("workCityCode", "0");
                        }
                        if (options3 != -1) {
                            map.put("workAreaCode", "" + options3Items.get(options1).get(options2).get(options3).getCode());
                        } else {
                            map.put("workAreaCode", "0");
                        }
                    } else {
                        map.put("proCode", "" + options1Items.get(options1).getCode());
                        if (options2 != -1) {
                            map.put("cityCode", "" + options2Items.get(options1).get(options2).getCode());
                        } else {
                            map.put("cityCode", "0");
                        }
                        if (options3 != -1) {
                            map.put("areaCode", "" + options3Items.get(options1).get(options2).get(options3).getCode());
                        } else {
                            map.put("areaCode", "0");
                        }
                    }
                    presenter.update(UserUtil.user().getUser().getUserId(), map);
                }
            }).isDialog(true).setOutSideCancelable(false).build();
            //选项1
            int options1 = -1;
            // Each level starts at -1, meaning not found. A level is searched only when the level
            // above matched, by comparing picker text with the stored comma parts in order.
            int options2 = -1;
            int options3 = -1;
            if (type == 1) {
                // Splitting an empty string gives one empty element, so address[0] is always
                // readable and simply matches no province.
                String[] address = UserUtil.user().getUserDetail().getWorkAddress().split(",");
                Logutil.printD("length:" + address.length);
                if (address.length > 0) {
                    for (int k = 0; k < options1Items.size(); k++) {
                        if (options1Items.get(k).getPickerViewText().equals(address[0])) {
                            Logutil.printD("search1:" + k);
                            options1 = k;
                        }
                    }
                }
                if (address.length > 1 && options1 >= 0) {
                    for (int k = 0; k < options2Items.get(options1).size(); k++) {
                        if (options2Items.get(options1).get(k).getPickerViewText().equals(address[1])) {
                            Logutil.printD("search2:" + k);
                            options2 = k;
                        }
                    }
                }
                if (address.length > 2 && options1 >= 0 && options2 >= 0) {
                    for (int k = 0; k < options3Items.get(options1).get(options2).size(); k++) {
                        if (options3Items.get(options1).get(options2).get(k).getPickerViewText().equals(address[2])) {
                            Logutil.printD("search3:" + k);
                            options3 = k;
                        }
                    }
                }
            } else {
                // Same three-level search, run against the native place instead of the work
                // address.
                String[] address = UserUtil.user().getUserDetail().getNativePlace().split(",");
                if (address.length > 0) {
                    for (int k = 0; k < options1Items.size(); k++) {
                        if (options1Items.get(k).getPickerViewText().equals(address[0])) {
                            Logutil.printD("search1:" + k);
                            options1 = k;
                        }
                    }
                }
                if (address.length > 1 && options1 >= 0) {
                    for (int k = 0; k < options2Items.get(options1).size(); k++) {
                        if (options2Items.get(options1).get(k).getPickerViewText().equals(address[1])) {
                            Logutil.printD("search2:" + k);
                            options2 = k;
                        }
                    }
                }
                if (address.length > 2 && options1 >= 0 && options2 >= 0) {
                    for (int k = 0; k < options3Items.get(options1).get(options2).size(); k++) {
                        if (options3Items.get(options1).get(options2).get(k).getPickerViewText().equals(address[2])) {
                            Logutil.printD("search3:" + k);
                            options3 = k;
                        }
                    }
                }
            }
            Logutil.printD("options1:" + options1 + "   options2:" + options2 + "   options3:" + options3);
            Dialog dialog = optionsPickerView.getDialog();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);//添加动画
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.setGravity(Gravity.BOTTOM);
                window.getWindowManager();
                android.view.WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ScreenUtil.getScreenShowHeight(this);
                window.setAttributes(layoutParams);
            }
            // The lists are loaded before setSelectOptions so the initial selection indexes into
            // filled data.
            optionsPickerView.setPicker(options1Items, options2Items, options3Items);
            optionsPickerView.getDialog().getWindow().setDimAmount(0.5f);
            optionsPickerView.setSelectOptions(options1, options2, options3);
            optionsPickerView.show(false);
            Logutil.printD("showDialog2");
        }
    }

    private FileListener workListener = new FileListener() {
        @Override
        public void onSuccess(String path) {
            // Called with the saved file path. The path goes into the stored config so later taps
            // read the file directly, and showWork reruns on the UI thread because the download
            // was started from the worker thread.
            dissmissProgressDlg();
            ConfigModel config = AppUtil.config();
            config.setOccupationLocalUrl(path);
            AppUtil.saveConfig(config);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showWork();
                }
            });
        }

        @Override
        public void onFail() {
            // On failure only the dialog closes. The config is unchanged, so the next tap tries
            // the download again.
            dissmissProgressDlg();
        }
    };

    private FileListener locationListener = new FileListener() {
        @Override
        public void onSuccess(String path) {
            // Same flow as workListener for the region file; the picker reopens for the address
            // type kept in locationType.
            dissmissProgressDlg();
            ConfigModel config = AppUtil.config();
            config.setLocationLocalUrl(path);
            AppUtil.saveConfig(config);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLocation(locationType);
                }
            });

        }

        @Override
        public void onFail() {
            // On failure only the dialog closes, and the next tap on either address row downloads
            // again.
            dissmissProgressDlg();
        }
    };

    @Override
    public void onBegin() {

    }

    @Override
    public void onUpdate() {
        // A successful update ends here: any progress dialog closes, and the full user is
        // refetched so that onGetUser can redraw every row.
        dissmissProgressDlg();
        showCustomToast("更新成功");
        userDetailPresenter.getUserDetail(UserUtil.user().getUser().getUserId(), UserUtil.user().getUser().getUserId());
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onMessageShow(String msg) {
        // A presenter message is shown and any open progress dialog closes, which ends an avatar
        // upload that failed at the update step.
        showCustomToast(msg);
        dissmissProgressDlg();
    }

    @Override
    public void onConfig(ConfigModel config) {
        // The fetched config is only saved; no picker is reopened, so the user taps the row again.
        AppUtil.saveConfig(config);
    }


    /**
     * On Android 6.0 and later, without storage permission, it only requests the permissions
     * (request code 2) and returns; the avatar dialog opens on a later tap.
     */
    private void showTakePhoto() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (!checkPersmissionAvaiable(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                //没有权限调用request
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                return;
            }
        }
        // Both the gallery and camera choices start PictureSelector for one compressed PNG, and
        // the result comes back to onActivityResult under CHOOSE_REQUEST.
        new PhotoChoseDialog(this).builder().setTitle("修改头像").isAlbum().hideTakePhoto().setLocalPhoto(new View.OnClickListener() {// localPhoto
            @Override
            public void onClick(View view) {
                PictureSelector.create(EditInfoActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(false)
                        .isCamera(false)
                        .imageFormat(PictureMimeType.PNG)
                        .isZoomAnim(true)
                        .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                        .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                        .enableCrop(false)// 是否裁剪
                        .compress(true)// 是否压缩
                        .compressSavePath(getPath())//压缩图片保存地址
                        .minimumCompressSize(50)// 小于50kb的图片不压缩
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
            }
        }).setTakePhoto(new View.OnClickListener() {//takePhoto
            @Override
            public void onClick(View view) {
                PictureSelector.create(EditInfoActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .previewImage(false)// 是否可预览图片
                        .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                        .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                        .enableCrop(false)// 是否裁剪
                        .compress(true)// 是否压缩
                        .isGif(false)//是否显示gif图片
                        .compressSavePath(getPath())//压缩图片保存地址
                        .minimumCompressSize(50)// 小于50kb的图片不压缩
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
            }
        }).show();
    }

    /**
     * Builds the compression folder path under external storage and creates the folder when it is
     * missing. The same path is returned whether mkdirs succeeds or not; mkdirs returns false when
     * the folder already exists.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }


    @Override
    public void onGetUser(RecommendModel model, NetWordResult netWordResult) {
        // The raw result is parsed into a full login model. Only its user, auth, detail, stats and
        // album parts are copied into the stored model, so any other fields that model holds are
        // kept. It is then saved and every row is redrawn.
        UserLoginModel login = GsonUtil.GsonToBean(netWordResult.getResult(), UserLoginModel.class);
        UserLoginModel localLoginModel = UserUtil.user();
        localLoginModel.setUser(login.getUser());
        localLoginModel.setUserAuth(login.getUserAuth());
        localLoginModel.setUserDetail(login.getUserDetail());
        localLoginModel.setUserStats(login.getUserStats());
        localLoginModel.setPhotoAlbums(login.getPhotoAlbums());
        UserUtil.saveUserMine(localLoginModel);
        setUserInfo();
    }
}
