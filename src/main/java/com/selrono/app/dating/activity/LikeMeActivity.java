/*
 * Shows a two-column, paged list of users for one of three lists picked by source, and sells a VIP
 * upgrade from the same screen. LikeMePresenter loads pages into the shared data list, and
 * onLoadData appends them and tells the recycler view whether more may follow. VipItemPresenter
 * fetches items for ActivityVipDialog and places orders. onPayOrder then starts Alipay or WeChat
 * Pay by payIndex. A paid order, whether reported through the handler or through the registered
 * broadcast, closes the dialog and triggers a user refresh whose result onGetUser merges into the
 * stored login model.
 */
package com.selrono.app.dating.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.dating.R;
import com.selrono.app.dating.adapter.LikeMeAdapter;
import com.selrono.app.dating.dialog.ActivityVipDialog;
import com.selrono.app.dating.model.UserLoginModel;
import com.selrono.app.dating.mvp.likeme.LikeMePresenter;
import com.selrono.app.dating.mvp.likeme.LikeMeViews;
import com.selrono.app.dating.mvp.userdetail.UserDetailPresenter;
import com.selrono.app.dating.mvp.userdetail.UserDetailViews;
import com.selrono.app.dating.mvp.vip.VipItemPresenter;
import com.selrono.app.dating.mvp.vip.VipViews;
import com.selrono.app.dating.network.model.PayOrderResult;
import com.selrono.app.dating.network.model.PayResult;
import com.selrono.app.dating.network.model.RecommendModel;
import com.selrono.app.dating.network.model.UserBasicResponseModel;
import com.selrono.app.dating.network.model.VipItemResult;
import com.selrono.app.dating.network.model.WeChatPayModel;
import com.selrono.app.dating.util.PayUtil;
import com.selrono.app.dating.util.UserUtil;
import com.selrono.app.dating.view.NiuRecycleView;

import java.util.ArrayList;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 喜欢我、我喜欢、看过我
 */
@Route(path = "/app/likeme")
public class LikeMeActivity extends BaiduBaseActivity implements LikeMeViews, UserDetailViews, VipViews {

    /**
     * Filled by ARouter.inject from the intent; if the extra is missing it stays 0, which gives an
     * empty title and the fallback no-data text.
     */
    @Autowired
    int source;// 1：喜欢我，2：我喜欢，3：看过我

    private LikeMePresenter presenter;
    private VipItemPresenter vipItemPresenter;

    @BindView(R.id.rlv)
    NiuRecycleView rlv;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;
    private LikeMeAdapter adapter;
    /**
     * Page number of the last request; starts at 1 and is raised before each load-more request.
     */
    private int page = 1;
    /**
     * Page size sent with every request; a reply of exactly this many items is read as "more may
     * exist".
     */
    private static int SIZE = 10;


    /**
     * Registered in onCreate for the two actions below and unregistered in onDestroy; any other
     * action is ignored.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.selrono.app.dating.WXPAY_DISSMISS":
                    dissmissProgressDlg();
                    break;
                case "com.selrono.app.dating.RECHARGE_SUCCESS":
                    showCustomToast("支付成功");
                    dissVipDialog();
                    // Passes the current user's id as both arguments; the reply arrives in
                    // onGetUser, which saves the refreshed user.
                    userDetailPresenter.getUserDetail(UserUtil.user().getUser().getUserId(),
                            UserUtil.user().getUser().getUserId());
                    break;
                default:
                    break;

            }
        }
    };
    private UserDetailPresenter userDetailPresenter;

    /**
     * Order matters. The presenters, view binding and the ARouter inject of source must all finish
     * before initView, which reads source, uses the bound views and calls presenter.requestList.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like_me);
        fullScreen(true);
        presenter = new LikeMePresenter(this);
        vipItemPresenter = new VipItemPresenter(this);
        userDetailPresenter = new UserDetailPresenter(this);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        initView();
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("com.selrono.app.dating.RECHARGE_SUCCESS");
        iFilter.addAction("com.selrono.app.dating.WXPAY_DISSMISS");
        registerReceiver(broadcastReceiver, iFilter);

        // Dismissed by onLoadData on success or by onMessageShow on an error message.
        showProgressDlg();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    private void initView() {
        tv_title.setText(getMyTitle(source));
        // data is declared further down, but as a field initializer it is already set before
        // onCreate runs; the adapter and onLoadData share this one list.
        adapter = new LikeMeAdapter(this, data);
        rlv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rlv.setAdapter(adapter);
        rlv.setLoadMoreListener(new NiuRecycleView.AutoLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter is raised before the request, so after the first page (page 1) the
                // first scroll to the end asks for page 2.
                page++;
                presenter.requestList(page, SIZE, UserUtil.user().getUser().getUserId(), source);
            }
        });
        presenter.requestList(page, SIZE, UserUtil.user().getUser().getUserId(), source);
    }

    @OnClick({R.id.img_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void onLoadData(ArrayList<UserBasicResponseModel> list) {
        // Only the first page can switch to the empty state; an empty later page just appends
        // nothing and stops load-more.
        dissmissProgressDlg();
        if (page == 1 && list.size() == 0) {
            tv_nodata.setVisibility(View.VISIBLE);
            switch (source) {
                case 1:
                    tv_nodata.setText(R.string.likeme_nodata);
                    break;
                case 2:
                    tv_nodata.setText(R.string.ilike_nodata);
                    break;
                case 3:
                    tv_nodata.setText(R.string.lookne_nodata);
                    break;
                default:
                    tv_nodata.setText(R.string.wechat_nodata);
                    break;
            }
            rlv.setVisibility(View.GONE);
        }
        // Items are appended even on page 1, and the recycler view is told to continue only on a
        // full page: 10 items gives true, 7 gives false.
        data.addAll(list);
        Logutil.printD("size:" + list.size());
        rlv.notifyLoadMoreSuccessful(list.size() == SIZE);
    }

    @Override
    public void onMessageShow(String msg) {
        dissmissProgressDlg();
        showCustomToast(msg);
    }

    @Override
    public void onGetVipItem(VipItemResult result) {
        // Kept in vipDialog so that dissVipDialog can close it after a successful payment.
        vipDialog = new ActivityVipDialog(this, this, ActivityVipDialog.LIKEME, 0, vipItemPresenter, result.getData()).builder();
        vipDialog.show();
    }

    @Override
    public void onPayOrder(NetWordResult result) {
        // payIndex stays -1 until setPayIndex is called, and in that case neither branch runs and
        // no payment starts.
        PayOrderResult payResult = GsonUtil.GsonToBean(result.getResult(), PayOrderResult.class);
        // 0：支付宝，1：微信
        if (payIndex == 0) {
            // The handler passed here is the one whose case 1 parses msg.obj as a PayResult.
            PayUtil.aliPay(this, handler, payResult.getRequestUrl());
        } else if (payIndex == 1) {
            WeChatPayModel payModel = GsonUtil.GsonToBean(result.getResult(), WeChatPayModel.class);
            // If the order cannot be parsed as a WeChat payload, nothing is started.
            if (payModel == null) return;
            PayUtil.wxPay(this, payModel.getWeprepay());
        }
    }

    private ActivityVipDialog vipDialog;

    public void showVipDlg() {
        // The dialog is built and shown only later, in onGetVipItem, once the VIP items arrive.
        vipItemPresenter.getVipItem();
    }

    private void dissVipDialog() {
        // Clearing the field after dismiss makes a second call, from the handler and then the
        // broadcast, do nothing.
        if (vipDialog != null) {
            vipDialog.dismiss();
            vipDialog = null;
        }
    }

    private ArrayList<UserBasicResponseModel> data = new ArrayList<>();

    private int payIndex = -1;

    public void setPayIndex(int payIndex) {
        this.payIndex = payIndex;
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    dissVipDialog();
                    // msg.obj must be the raw String result; the cast fails on any other type.
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    dissmissProgressDlg();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        showCustomToast("支付成功");
                        // Same refresh as the recharge-success broadcast; onGetUser stores the
                        // result.
                        userDetailPresenter.getUserDetail(UserUtil.user().getUser().getUserId(),
                                UserUtil.user().getUser().getUserId());

                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        showCustomToast("支付结果确认中");
                    } else {
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        showCustomToast("支付失败");

                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onGetUser(RecommendModel model, NetWordResult result) {
        // Only user, auth, detail and stats are copied into the stored model, so any other fields
        // it holds are kept before it is saved again.
        UserLoginModel userModel = GsonUtil.GsonToBean(result.getResult(), UserLoginModel.class);
        UserLoginModel userModelReal = UserUtil.user();
        userModelReal.setUser(userModel.getUser());
        userModelReal.setUserAuth(userModel.getUserAuth());
        userModelReal.setUserDetail(userModel.getUserDetail());
        userModelReal.setUserStats(userModel.getUserStats());
        UserUtil.saveUserMine(userModelReal);
    }


    private String getMyTitle(int source) {
        // Matches the three source codes; any other value gives an empty title.
        switch (source) {
            case 1:
                return "喜欢我";
            case 2:
                return "我喜欢";
            case 3:
                return "看过我";
            default:
                return "";
        }
    }
}
