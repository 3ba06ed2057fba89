/*
 * Screen where the user submits car ownership proof: a photo plus a brand and model picked from a
 * two-level picker. The car list is read from a local JSON file whose path is kept in the app
 * config. If that path is absent, the screen fetches config, downloads the vehicle data file
 * (asking for storage permission first when needed), saves the local path and then parses the
 * file. The photo path and the chosen car live in fields that the submit step reads, and the
 * submit button is only enabled after both a photo and a car are set. Submitting uploads the
 * photo, sends the auth request with the first returned file URL, and onAuth marks the user's
 * vehicle status as pending and closes the screen.
 */
package com.selrono.app.dating.activity;

import android.Manifest;
import android.accounts.NetworkErrorException;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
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
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.baselibrary.utils.ScreenUtil;
import com.selrono.app.dating.R;
import com.selrono.app.dating.dialog.PhotoChoseDialog;
import com.selrono.app.dating.enums.UploadEnum;
import com.selrono.app.dating.fragment.MineFragment;
import com.selrono.app.dating.glide.GlideRoundTransform;
import com.selrono.app.dating.listener.FileListener;
import com.selrono.app.dating.model.CarPickerModel;
import com.selrono.app.dating.model.ConfigModel;
import com.selrono.app.dating.model.NewCarDetailModel;
import com.selrono.app.dating.model.UserLoginModel;
import com.selrono.app.dating.mvp.auth.AuthPresenter;
import com.selrono.app.dating.mvp.auth.AuthViews;
import com.selrono.app.dating.mvp.config.ConfigPresenter;
import com.selrono.app.dating.mvp.config.ConfigViews;
import com.selrono.app.dating.util.AppUtil;
import com.selrono.app.dating.util.DownloadUtil;
import com.selrono.app.dating.util.FileUploadNetWordResult;
import com.selrono.app.dating.util.OkhttpUploadMultipleFileUtil;
import com.selrono.app.dating.util.ReadFileUtil;
import com.selrono.app.dating.util.UserUtil;
import com.selrono.app.dating.wheel.pickerview.builder.OptionsPickerBuilder;
import com.selrono.app.dating.wheel.pickerview.listener.OnOptionsSelectListener;
import com.selrono.app.dating.wheel.pickerview.view.OptionsPickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Registered as an ARouter destination, so other screens can open it by this path.
 */
@Route(path = "/app/carcertify")
public class CarCertifyActivity extends BaiduBaseActivity implements AuthViews,ConfigViews {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_car)
    TextView tv_car;

    @BindView(R.id.ll_example)
    LinearLayout ll_example;
    @BindView(R.id.img_content)
    ImageView img_content;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    /**
     * Set to true by onActivityResult and by the picker callback and never reset; checkEnable only
     * enables submit once both are true.
     */
    private boolean photo;
    private boolean selecteCar;
    /**
     * Compressed image path from the picture selector; it stays null until a photo has been
     * chosen.
     */
    private String iconPath;
    /**
     * Used only for the permission request made in onConfig; onRequestPermissionsResult reacts to
     * this code alone.
     */
    private static int PERMISSON_REQUESTCODE = 101;
    private ConfigPresenter presenter;
    private AuthPresenter authPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_certify);
        fullScreen(true);
        presenter = new ConfigPresenter(this);
        authPresenter = new AuthPresenter(this);
        // Runtime permissions exist only from API 23; older devices were granted storage access at
        // install time.
        if (Build.VERSION.SDK_INT >= 23) {

            if (!checkPersmissionAvaiable(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Request code 2 is not handled in onRequestPermissionsResult, so this request has
                // no follow-up beyond the system prompt.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        },
                        2);
            }
        }
        // Binding must come after setContentView and before initView, which writes to tv_title.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tv_title.setText("车产认证");
    }
    @OnClick({R.id.img_back,R.id.img_content,R.id.ll_example,R.id.ll_car,R.id.tv_commit})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
            // Tapping either the photo area or the example block opens the same chooser.
            case R.id.img_content:
            case R.id.ll_example:
                new PhotoChoseDialog(CarCertifyActivity.this)
                        .builder()
                        .setTitle("车产认证")
                        .isAlbum()
                        .setLocalPhoto(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Both chooser branches use CHOOSE_REQUEST, so onActivityResult
                                // handles gallery and camera results the same way and reads the
                                // compressed path written under getPath().
                                PictureSelector.create(CarCertifyActivity.this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .imageSpanCount(4)
                                        .selectionMode(PictureConfig.SINGLE)// 单选
                                        .previewImage(false)// 是否可预览图片
                                        .isCamera(false)
                                        .imageFormat(".png")
                                        .isZoomAnim(true)
                                        .sizeMultiplier(0.5f)// glide 加载图片大小
                                        .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                                        .enableCrop(false)// 是否裁剪
                                        .compress(true)// 是否压缩
                                        .compressSavePath(getPath())//压缩图片保存地址
                                        .minimumCompressSize(50)// 小于50kb的图片不压缩
                                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                            }
                        })
                        .setTakePhoto(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PictureSelector.create(CarCertifyActivity.this)
                                        .openCamera(PictureMimeType.ofImage())
                                        .previewImage(false)// 是否可预览图片
                                        .imageFormat(".png")
                                        .isZoomAnim(true)
                                        .sizeMultiplier(0.5f)// glide 加载图片大小
                                        .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                                        .enableCrop(false)// 是否裁剪
                                        .compress(true)// 是否压缩
                                        .isGif(false)
                                        .compressSavePath(getPath())//压缩图片保存地址
                                        .minimumCompressSize(50)// 小于50kb的图片不压缩
                                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                            }
                        })
                        .show();
                break;
            case R.id.ll_car://选择车产
                // Either opens the cached data file at once, or starts the config, download and
                // open chain that ends in showCars.
                initData();

                break;
            case R.id.tv_commit:
                // The progress dialog stays up through both the upload and the auth request; it is
                // dismissed in onUploadFail, the catch branch below, onAuth or onMessageShow.
                showProgressDlg();
                Map<String, File> fileMap = new HashMap<>();

                File iconFile = new File(iconPath);
                // If the file is missing the map stays empty, and the upload is still started.
                if (iconFile.exists()) {
                    fileMap.put("file", iconFile);
                }

                OkhttpUploadMultipleFileUtil okhttpUploadMultipleFileUtil = new OkhttpUploadMultipleFileUtil(new OkhttpUploadMultipleFileUtil.OnUploadListener() {
                    @Override
                    public void onBeforeUpload() {
                        Logutil.printD("onBeforeUpload");
                    }

                    @Override
                    public void onProgress(long writed, long totalCount, boolean done) {

                    }

                    @Override
                    public void onUploadSuccess(FileUploadNetWordResult uploadResponse) {
                        // The dialog is not dismissed here because the auth request follows; only
                        // the first returned URL is sent.
                        final ArrayList<String> photoStr = uploadResponse.getResult();
                        Logutil.printD("photoStr:" + photoStr.size());
                        // Sends the fixed type value 2 and carStr, which showCars filled in as
                        // "brand,model" or just "brand".
                        authPresenter.auth(UserUtil.user().getUser().getUserId(), 2, photoStr.get(0), carStr);
                    }

                    @Override
                    public void onUploadFail(String errMsg) {
                        dissmissProgressDlg();
                        showCustomToast(errMsg);
                    }

                    @Override
                    public void onAfterUpload() {
                        Logutil.printD("onAfterUpload");
                    }
                });
                try {
                    // Synchronous failures arrive as NetworkErrorException and are handled below;
                    // failures reported later go through onUploadFail.
                    okhttpUploadMultipleFileUtil.upload(Constant.PROXY_SERVER_URL + "/api/files/upload", fileMap, UploadEnum.TYPE_5.getType());
                } catch (NetworkErrorException e) {
                    e.printStackTrace();
                    dissmissProgressDlg();
                    showCustomToast("上传失败");
                }
                break;

        }
    }

    /**
     * The cached file is used only when config exists and the local vehicle path is non-empty.
     * Otherwise getConfig is called and work continues in onConfig or onMessageShow, with the
     * progress dialog still showing.
     */
    private void initData() {
        if (AppUtil.isConfigNotNull()&&AppUtil.config().getVehicleLocalUrl()!=null&&!AppUtil.config().getVehicleLocalUrl().equals("")){
            openFile(AppUtil.config().getVehicleLocalUrl());
            Logutil.printD("school:"+AppUtil.config().getSchoolDataUrl());
        } else {
            showProgressDlg();
            presenter.getConfig();
        }
    }

    /**
     * Empty until the user confirms a picker choice; it is then overwritten on each confirmation.
     */
    private String carStr = "";
    /**
     * Reads the JSON text at path, parses it into a map from brand name to a JSON list of models,
     * and builds two parallel lists. Index i of carTypes holds the models of pickerModels[i],
     * which the picker needs for its second column. It dismisses the dialog opened by initData and
     * posts showCars to the UI thread, whichever thread this runs on.
     */
    private  void openFile(String path) {
            final String carJson =  ReadFileUtil.getCar(path);
            Logutil.printD("carStr:" + carJson);
            final Map<String, String> dataMap = GsonUtil.newGsonToMap(carJson);
            Logutil.printD("dataSize:" + dataMap.size());
            List<Map.Entry<String, String>> listData = new ArrayList<Map.Entry<String, String>>(dataMap.entrySet());
            final ArrayList<CarPickerModel> pickerModels = new ArrayList<>();
            final ArrayList<ArrayList<NewCarDetailModel>> carTypes = new ArrayList<>();
            for (int l = 0; l < listData.size(); l++) {
                final CarPickerModel carPickerModel = new CarPickerModel();
                carPickerModel.setName(listData.get(l).getKey());
                // Each map value is itself a JSON array string and is parsed into
                // NewCarDetailModel objects.
                ArrayList<NewCarDetailModel> cars = (ArrayList<NewCarDetailModel>) GsonUtil.GsonToList(listData.get(l).getValue(), NewCarDetailModel.class);
                carPickerModel.setModels(cars);
                pickerModels.add(carPickerModel);
                carTypes.add(carPickerModel.getModels());
            }
            dissmissProgressDlg();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showCars(pickerModels,carTypes);
                }
            });
    }

    /**
     * The picker reports options1 as the brand index and option2 as the model index within that
     * brand; the third index is not used.
     */
    private void showCars(final ArrayList<CarPickerModel> pickerModels, final ArrayList<ArrayList<NewCarDetailModel>> carTypes) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(CarCertifyActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // A brand with no models cannot be indexed by option2, so only its name is used.
                // For example, brand "A" with models ["X"] gives carStr "A,X" and the label "A X".
                if (carTypes.get(options1).size() > 0) {
                    carStr =pickerModels.get(options1).getName()+","+carTypes.get(options1).get(option2).getName();
                    tv_car.setText(pickerModels.get(options1).getName() + " " + carTypes.get(options1).get(option2).getName());

                } else {
                    carStr = pickerModels.get(options1).getName();
                    tv_car.setText(pickerModels.get(options1).getName());
                }
                selecteCar = true;
                checkEnable(photo, selecteCar);

            }
        }).isDialog(true).setOutSideCancelable(false).build();
        pvOptions.setPicker(pickerModels, carTypes);//二级选择器
        // Starts the picker on the first brand and its first model.
        pvOptions.setSelectOptions(0, 0, 0);
        Dialog mDialog = pvOptions.getDialog();
        mDialog.getWindow().setDimAmount(0.5f);
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
            // Clearing FLAG_NOT_TOUCH_MODAL keeps touches outside the dialog from reaching the
            // activity, which matches setOutSideCancelable(false).
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  //全屏显示弹出框
            dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            dialogWindow.getWindowManager();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); //获取对话框当前的参数值
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Full width, with the height taken from ScreenUtil's visible screen height, so the
            // bottom-gravity dialog covers the shown area.
            lp.height = ScreenUtil.getScreenShowHeight(this);
            dialogWindow.setAttributes(lp);
        }
        pvOptions.show(false);
    }

    /**
     * The cached user is updated and saved locally so other screens read the vehicle status as
     * pending without a new fetch.
     */
    @Override
    public void onAuth() {
        dissmissProgressDlg();
        showCustomToast("提交成功");
        UserLoginModel userLoginModel = UserUtil.user();
        userLoginModel.getUserAuth().setVehicleState(MineFragment.AUTH_STATUS_CETRIFING);
        UserUtil.saveUserMine(userLoginModel);
        finish();
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }

    /**
     * Saves the fresh config first, so the permission callback can later read the download URL
     * from AppUtil.config(). If storage permission is missing, the download waits for
     * onRequestPermissionsResult.
     */
    @Override
    public void onConfig(ConfigModel config) {
        Logutil.printD("carUrl:" + config.getVehicleDataUrl());
        Logutil.printD("schoolUrl:" + config.getSchoolDataUrl());
        AppUtil.saveConfig(config);

        final String carUrl = config.getVehicleDataUrl();
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkPersmissionAvaiable(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                DownloadUtil.download(this, carUrl, listener);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSON_REQUESTCODE);
            }
        } else {
            DownloadUtil.download(this, carUrl, listener);
        }
    }

    @Override
    public void onMessageShow(String msg) {
        dissmissProgressDlg();
        showCustomToast(msg);
    }

    /** The download asked for in onConfig starts once storage is allowed; a refusal ends the wait. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSON_REQUESTCODE) {
            if (checkPersmissionAvaiable(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // The URL is read back from the config that onConfig saved before asking for
                // permission.
                DownloadUtil.download(this, AppUtil.config().getVehicleDataUrl(), listener);
            } else {
                dissmissProgressDlg();
            }
        }
    }

    /**
     * Shared by the download started in onConfig and the one in onRequestPermissionsResult.
     */
    private FileListener listener = new FileListener() {
        @Override
        public void onSuccess(String path) {
            Logutil.printD("打开文件");
            ConfigModel config = AppUtil.config();
            // Storing the downloaded path makes later initData calls read the file directly and
            // skip the config and download steps.
            config.setVehicleLocalUrl(path);
            AppUtil.saveConfig(config);
            // openFile dismisses the progress dialog that has been open since initData.
            openFile(path);
        }

        @Override
        public void onFail() {
            dissmissProgressDlg();
            showCustomToast("网络异常，请稍后重试");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code leaves the current photo and flags unchanged.
        if (resultCode == RESULT_OK&&requestCode==PictureConfig.CHOOSE_REQUEST){
            // 图片选择结果回调
            List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
            // The compressed path is used because compress(true) was set in both chooser branches;
            // only the first item is read since selection is single.
            iconPath = mediaList.get(0).getCompressPath();
            ll_example.setVisibility(View.GONE);
            img_content.setVisibility(View.VISIBLE);

            // Shows the chosen image with rounded corners, using the value 8 passed to
            // GlideRoundTransform.
            Glide.with(this).load(iconPath).apply(RequestOptions.bitmapTransform(new GlideRoundTransform(this,8))).into(img_content);
            photo=true;
            checkEnable(photo,selecteCar);
        }
    }

    /**
     * Only ever enables the button, never disables it; the parameters hide the fields of the same
     * names.
     */
    private void checkEnable(boolean photo, boolean selecteCar) {
        if (photo&&selecteCar){
            tv_commit.setEnabled(true);
            tv_commit.setBackgroundResource(R.drawable.btn_next_enable);
        }
    }

    /**
     * The output folder for compressed images under external storage. The same path is returned
     * whether mkdirs created the folders just now, found them already present, or failed.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }


}
