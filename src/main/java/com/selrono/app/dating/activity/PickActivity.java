/*
 * Lets the user pick a province and city as a recommendation filter and hands it back to the
 * caller as JSON. When the config switch is on and the user is not VIP, confirming fetches VIP
 * items and shows the VIP dialog instead of returning. The picker reads provinces from a local
 * file; if that file is missing, it is downloaded first and locationListener stores its path and
 * reopens the picker. Payment orders come back through onPayOrder, which goes to Alipay or WeChat
 * according to payIndex. Both the Alipay handler and the recharge broadcast close the VIP dialog.
 */
package com.selrono.app.dating.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.dating.R;
import com.selrono.app.dating.dialog.ActivityVipDialog;
import com.selrono.app.dating.listener.FileListener;
import com.selrono.app.dating.model.ConfigModel;
import com.selrono.app.dating.model.MyScreenVo;
import com.selrono.app.dating.model.NewCityModel;
import com.selrono.app.dating.model.NewProvinceModel;
import com.selrono.app.dating.mvp.vip.VipItemPresenter;
import com.selrono.app.dating.mvp.vip.VipViews;
import com.selrono.app.dating.network.model.PayOrderResult;
import com.selrono.app.dating.network.model.PayResult;
import com.selrono.app.dating.network.model.VipItemResult;
import com.selrono.app.dating.network.model.WeChatPayModel;
import com.selrono.app.dating.util.AppUtil;
import com.selrono.app.dating.util.DownloadUtil;
import com.selrono.app.dating.util.PayUtil;
import com.selrono.app.dating.util.ReadFileUtil;
import com.selrono.app.dating.util.UserUtil;
import com.selrono.app.dating.wheel.pickerview.builder.OptionsPickerBuilder;
import com.selrono.app.dating.wheel.pickerview.listener.OnOptionsSelectListener;
import com.selrono.app.dating.wheel.pickerview.view.OptionsPickerView;

import java.util.ArrayList;

/**
 * Recommendation filter: a province and city picked from the location data file. Confirm answers
 * RESULT_OK with "screenStr", the JSON of MyScreenVo. With the config's switch on, the filter is a
 * VIP perk: other users get the VIP dialog instead.
 */
@Route(path = "/app/pick")
public class PickActivity extends BaiduBaseActivity implements VipViews {
    private TextView tv_location;
    /**
     * Starts empty, so confirming without picking returns the JSON of a fresh MyScreenVo with
     * whatever defaults that class has.
     */
    private MyScreenVo screen = new MyScreenVo();
    private VipItemPresenter vipItemPresenter;
    /**
     * Non-null only while the dialog is up; dissVipDialog nulls it, so closing it twice does no
     * harm.
     */
    private ActivityVipDialog vipDialog;
    /**
     * 0 selects Alipay and 1 selects WeChat; any other value makes onPayOrder do nothing.
     */
    private int payIndex = -1;

    /**
     * onCreate registers this receiver for both the recharge-success and the WeChat-dismiss
     * actions. Only success closes the VIP dialog, but either action clears the progress dialog.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.selrono.app.dating.RECHARGE_SUCCESS".equals(intent.getAction())) {
                dissVipDialog();
            }
            dissmissProgressDlg();
        }
    };

    /**
     * Receives the Alipay outcome as what 1 with the result string in obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                dissVipDialog();
                dissmissProgressDlg();
                // obj must be the String the Alipay call posted, otherwise the cast throws. Both
                // dialogs are closed before the status is checked, so every outcome leaves the
                // screen free.
                String resultStatus = new PayResult((String) msg.obj).getResultStatus();
                // 9000 is handled as paid. 8000 shows a "payment result being confirmed" toast,
                // and any other status shows "payment failed".
                if (TextUtils.equals(resultStatus, "9000")) {
                    // HomeActivity refreshes the stored user on this broadcast.
                    sendBroadcast(new Intent("com.selrono.app.dating.RECHARGE_SUCCESS"));
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    showCustomToast("支付结果确认中");
                } else {
                    showCustomToast("支付失败");
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * The location file is downloaded once; its path is kept in the config.
     */
    private FileListener locationListener = new FileListener() {
        @Override
        public void onSuccess(String path) {
            dissmissProgressDlg();
            ConfigModel config = AppUtil.config();
            // Once the path is saved, the next showLocation call sees a non-blank local path and
            // parses the file instead of downloading again.
            config.setLocationLocalUrl(path);
            AppUtil.saveConfig(config);
            // runOnUiThread puts the picker on the main thread, whichever thread delivers the
            // callback.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLocation();
                }
            });
        }

        @Override
        public void onFail() {
            // The stored path stays blank, so tapping the location row again retries the download.
            dissmissProgressDlg();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick);
        fullScreen(true);
        ((TextView) findViewById(R.id.tv_title)).setText("筛选");
        tv_location = findViewById(R.id.tv_location);
        vipItemPresenter = new VipItemPresenter(this);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.img_back:
                        finish();
                        break;
                    case R.id.ll_location:
                        showLocation();
                        break;
                    case R.id.tv_confirm:
                        confirm();
                        break;
                }
            }
        };
        findViewById(R.id.img_back).setOnClickListener(listener);
        findViewById(R.id.ll_location).setOnClickListener(listener);
        findViewById(R.id.tv_confirm).setOnClickListener(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.selrono.app.dating.RECHARGE_SUCCESS");
        filter.addAction("com.selrono.app.dating.WXPAY_DISSMISS");
        // Paired with unregisterReceiver in onDestroy; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        registerReceiver(broadcastReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    private void confirm() {
        // With no config the filter is returned freely. Any vip value other than 1 counts as
        // non-VIP. The presenter answers through onGetVipItem, or through onMessageShow on error.
        if (AppUtil.config() != null && AppUtil.config().isHasSwitch() && UserUtil.user().getUser().getVip() != 1) {
            vipItemPresenter.getVipItem();
            return;
        }
        Intent intent = new Intent();
        // The caller reads "screenStr" and parses it back into a MyScreenVo.
        intent.putExtra("screenStr", GsonUtil.GsonToString(screen));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Two-level province/city picker over the location file, downloaded first when missing.
     */
    private void showLocation() {
        // Without a config there is neither a download URL nor a stored path, so the tap does
        // nothing.
        if (!AppUtil.isConfigNotNull()) {
            return;
        }
        if (StringUtil.isBlank(AppUtil.config().getLocationLocalUrl())) {
            showProgressDlg();
            DownloadUtil.download(this, AppUtil.config().getLocationDataUrl(), locationListener);
            return;
        }
        // cities is built to run parallel to provinces: cities.get(i) is the city list of province
        // i, which the two-level picker needs to link its wheels.
        final ArrayList<NewProvinceModel> provinces = (ArrayList<NewProvinceModel>) GsonUtil.GsonToList(ReadFileUtil.getLocation(AppUtil.config().getLocationLocalUrl()), NewProvinceModel.class);
        final ArrayList<ArrayList<NewCityModel>> cities = new ArrayList<>();
        for (NewProvinceModel province : provinces) {
            cities.add(province.getCityList());
        }
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                screen.setProvince(provinces.get(options1).getPickerViewText());
                // If the second wheel has no valid index, for example options2 0 on a province
                // whose city list has size 0, the city becomes "" and the label reads "Province "
                // with a trailing space.
                screen.setCity(options2 >= 0 && cities.get(options1).size() > options2 ? cities.get(options1).get(options2).getPickerViewText() : "");
                tv_location.setText(screen.getProvince() + " " + screen.getCity());
            }
        }).isDialog(true).setOutSideCancelable(false).build();
        pickerView.setPicker(provinces, cities);
        pickerView.show(true);
    }

    public void setPayIndex(int payIndex) {
        this.payIndex = payIndex;
    }

    private void dissVipDialog() {
        if (vipDialog != null) {
            vipDialog.dismiss();
            vipDialog = null;
        }
    }

    /**
     * Opens on banner page 3, the one the other VIP triggers leave unused.
     */
    @Override
    public void onGetVipItem(VipItemResult result) {
        vipDialog = new ActivityVipDialog(this, this, ActivityVipDialog.PICK, 3, vipItemPresenter, result.getData()).builder();
        vipDialog.show();
    }

    @Override
    public void onPayOrder(NetWordResult result) {
        // The same result string is parsed once as PayOrderResult for Alipay and again as
        // WeChatPayModel for WeChat.
        PayOrderResult payResult = GsonUtil.GsonToBean(result.getResult(), PayOrderResult.class);
        if (payIndex == 0) {
            PayUtil.aliPay(this, handler, payResult.getRequestUrl());
        } else if (payIndex == 1) {
            WeChatPayModel payModel = GsonUtil.GsonToBean(result.getResult(), WeChatPayModel.class);
            // An unparsable WeChat order is dropped silently.
            if (payModel == null) return;
            PayUtil.wxPay(this, payModel.getWeprepay());
        }
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onMessageShow(String msg) {
        // Presenter errors also clear the progress dialog, so a failed VIP fetch or a failed order
        // does not leave it spinning.
        dissmissProgressDlg();
        showCustomToast(msg);
    }
}
