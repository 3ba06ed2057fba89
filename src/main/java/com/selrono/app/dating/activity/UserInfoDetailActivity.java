/*
 * Shows another user's profile inside a RecommendView that is added to rl_parent, and offers like,
 * chat and VIP purchase. Loading the detail fills the view and records toUserImId, which the chat
 * button needs. A VIP purchase goes from showVipDialog through the presenter callback onGetVipItem
 * (which builds the dialog) to onPayOrder. That method uses payIndex to choose Alipay or WeChat.
 * The Alipay result comes back through handler and the WeChat result through broadcastReceiver.
 * Either success sets nowIndex to 1 and fetches the current user's own detail. Because of that,
 * onGetUser saves the reply as the logged-in user instead of showing it.
 */
package com.selrono.app.dating.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.baselibrary.utils.SystemUtil;
import com.selrono.app.dating.R;
import com.selrono.app.dating.dialog.ActivityVipDialog;
import com.selrono.app.dating.enums.BehaviorEnum;
import com.selrono.app.dating.model.UserLoginModel;
import com.selrono.app.dating.mvp.recommend.RecommendPresenter;
import com.selrono.app.dating.mvp.recommend.RecommendViews;
import com.selrono.app.dating.mvp.userdetail.UserDetailPresenter;
import com.selrono.app.dating.mvp.userdetail.UserDetailViews;
import com.selrono.app.dating.mvp.vip.VipItemPresenter;
import com.selrono.app.dating.mvp.vip.VipViews;
import com.selrono.app.dating.network.model.PayOrderResult;
import com.selrono.app.dating.network.model.PayResult;
import com.selrono.app.dating.network.model.RecommendModel;
import com.selrono.app.dating.network.model.VipItemResult;
import com.selrono.app.dating.network.model.WeChatPayModel;
import com.selrono.app.dating.util.PayUtil;
import com.selrono.app.dating.util.UserUtil;
import com.selrono.app.dating.view.RecommendView;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

import java.util.ArrayList;

import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/app/userdetail")
public class UserInfoDetailActivity extends BaiduBaseActivity implements RecommendViews, UserDetailViews, VipViews {
    private RecommendView view;
    /**
     * 0 means onGetUser is showing the other user. 1 (set after a payment succeeds) means the
     * reply is the current user's refreshed data.
     */
    private int nowIndex;
    private Toolbar toolbar;
    private AppBarLayout appBarLayout;
    private ImageView img_back;
    @BindView(R.id.rl_parent)
    RelativeLayout rl_parent;
    private TextView tv_title;
    private UserDetailPresenter presenter;
    @Autowired
    long toUserId;
    @Autowired
    String toUserName;
    private CollapsingToolbarLayout coll_layout;
    @BindView(R.id.img_like)
    ImageView img_like;
    private RecommendPresenter recommendPresenter;
    /**
     * Stays null until the other user's detail arrives, and the message button does nothing until
     * then.
     */
    private String toUserImId;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it only listens while this activity
     * exists.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.selrono.app.dating.RECHARGE_SUCCESS":
                    showCustomToast("支付成功");
                    dissVipDialog();
                    // Set before the fetch so that the onGetUser call it triggers is handled as a
                    // refresh of the current user.
                    nowIndex = 1;
                    presenter.getUserDetail(UserUtil.user().getUser().getUserId(),UserUtil.user().getUser().getUserId());
                    break;
                // This action only hides the progress dialog and changes no payment state.
                case "com.selrono.app.dating.WXPAY_DISSMISS":
                    dissmissProgressDlg();
                    break;
            }
        }
    };
    private VipItemPresenter vipItemPresenter;
    private ActivityVipDialog vipDialog;
    private int viewpagerIndex;
    /**
     * -1 matches neither branch in onPayOrder, so an order that arrives before setPayIndex starts
     * no payment.
     */
    private int payIndex = -1;
    /**
     * Created with no looper argument, so it handles messages on the looper of the thread that
     * builds the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only messages with what equal to 1 are read as Alipay results, and obj must be the
            // raw result String.
            if (msg.what == 1) {
                //隐藏掉确认弹窗
                dissVipDialog();
                PayResult alipayResult = new PayResult((String) msg.obj);
                alipayResult.getResult();
                dissmissProgressDlg();
                String resultStatus = alipayResult.getResultStatus();
                // "9000" counts as success and triggers the refresh, "8000" as still being
                // confirmed, and any other status as failure.
                if (TextUtils.equals(resultStatus, "9000")) {
                    showCustomToast("支付成功");
                    nowIndex = 1;
                    presenter.getUserDetail(UserUtil.user().getUser().getUserId(),UserUtil.user().getUser().getUserId());
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    showCustomToast("支付结果确认中");
                } else {
                    showCustomToast("支付失败");
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_detail);
        // Fills toUserId and toUserName from the route extras. It has to run before initView,
        // which reads both.
        ARouter.getInstance().inject(this);
        presenter = new UserDetailPresenter(this);
        fullScreen(true);
        ButterKnife.bind(this);
        initView();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.selrono.app.dating.RECHARGE_SUCCESS");
        intentFilter.addAction("com.selrono.app.dating.WXPAY_DISSMISS");
        // Listens for the two payment actions handled in broadcastReceiver.
        registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    private void initView() {
        // The profile layout is built here and looked up through the view's own findViewById.
        // ButterKnife.bind ran before it was added, so its children are not bound.
        view = new RecommendView(this, RecommendView.ACTIVITYSOUCE, null, this);
        toolbar = view.findViewById(R.id.toolbar);
        appBarLayout = view.findViewById(R.id.appbar);
        img_back = view.findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(toUserName);
        toolbar.setTitle(toUserName);
        toolbar.setTitleTextColor(0xFF333333);
        coll_layout = view.findViewById(R.id.coll_layout);
        // The collapsing layout's own title is made empty and transparent, so tv_title is the only
        // title that can be seen.
        coll_layout.setTitle("");
        coll_layout.setCollapsedTitleTextColor(Color.TRANSPARENT);
        coll_layout.setExpandedTitleColor(Color.TRANSPARENT);
        toolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        rl_parent.addView(view);
        // The first id is the viewer and the second is the profile owner. nowIndex is still 0
        // here, so the reply fills the view.
        presenter.getUserDetail(UserUtil.user().getUser().getUserId(), toUserId);
        vipItemPresenter = new VipItemPresenter(this);
        recommendPresenter = new RecommendPresenter(this);
        //添加行为数据
        recommendPresenter.addBehavior(UserUtil.user().getUser().getUserId(), toUserId, BehaviorEnum.USER_INFO.getType(), 0L, SystemUtil.getUDID(this));

        // When the header is expanded or part-way, the title is hidden and the back icon is white.
        // Only the fully collapsed state shows the dark title and the black back icon.
        view.setListener( new RecommendView.AppbarStateListener() {
            @Override
            public void stateExpanded() {
                tv_title.setTextColor(Color.TRANSPARENT);
                img_back.setImageResource(R.mipmap.icon_back_white);
            }

            @Override
            public void stateCollapsed() {
                tv_title.setTextColor(0xFF333333);
                img_back.setImageResource(R.mipmap.back_black);
            }

            @Override
            public void stateMiddle() {
                tv_title.setTextColor(Color.TRANSPARENT);
                img_back.setImageResource(R.mipmap.icon_back_white);
            }
        });
    }


    @OnClick({R.id.img_like, R.id.img_message})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_like:
                //添加到喜欢
                recommendPresenter.addRelation(toUserId,1);
                break;
            case R.id.img_message:
                // The IM id comes with the user detail: a tap before it has arrived does nothing
                if (toUserImId == null) {
                    break;
                }
                // Opens the chat screen with the peer of a C2C conversation built from toUserImId,
                // plus the profile owner's id and name.
                ARouter.getInstance().build("/app/chat").withLong("toUserId", toUserId).withString("toUserName", toUserName).withString("groupId", TIMManager.getInstance().getConversation(TIMConversationType.C2C, toUserImId).getPeer()).navigation();
                break;
        }
    }
    @Override
    public void onAddBehavior() {

    }
    @Override
    public void onBegin() {

    }
    @Override
    public void onFinish() {

    }

    @Override
    public void noData() {

    }

    @Override
    public void onGetData(ArrayList<RecommendModel> recommendModels) {

    }@Override
    public void onGetUser(RecommendModel recommendModel, NetWordResult result) {
        // This branch uses the raw result JSON, not recommendModel, because that JSON holds the
        // full login model.
        Logutil.printD("UserInfoDetail  result:"+GsonUtil.GsonToString(result));
        //nowIndex==1是刷新当前用户
        if (nowIndex == 1) {
            //直接替换数据
            UserLoginModel userLoginModel = GsonUtil.GsonToBean(result.getResult(),UserLoginModel.class);
            // Only user, auth, detail and stats are replaced on the stored model, so any other
            // stored fields stay as they were.
            UserLoginModel userLoginSaveModel = UserUtil.user();
            userLoginSaveModel.setUser(userLoginModel.getUser());
            userLoginSaveModel.setUserAuth(userLoginModel.getUserAuth());
            userLoginSaveModel.setUserDetail(userLoginModel.getUserDetail());
            userLoginSaveModel.setUserStats(userLoginModel.getUserStats());
            UserUtil.saveUserMine(userLoginSaveModel);
            // Redraws the profile view after the stored user has changed.
            view.resetData();
        } else {//否则是获取别人

            //如果在喜欢列表，就不显示喜欢icon
            if (recommendModel.getLikeState() == 1) {
                // Nothing here makes the icon visible again. Once hidden, it stays hidden for this
                // screen.
                img_like.setVisibility(View.GONE);
            }
            view.setData(recommendModel);
            //找到imId
            toUserImId = recommendModel.getUser().getUserImId();
        }
    }
    @Override
    public void onMessageShow(String msg) {
        showCustomToast(msg);
    }

    /**
     * The index is kept so that onGetVipItem, which runs after the items load, can open the dialog
     * on that page.
     */
    public void showVipDialog(int index) {
        viewpagerIndex = index;
        vipItemPresenter.getVipItem();
    }@Override
    public void onGetVipItem(VipItemResult resultBean) {
        // The dialog receives the presenter so it can place orders, and any older dialog reference
        // is overwritten.
        vipDialog = new ActivityVipDialog(this, this, ActivityVipDialog.USERINFODETAIL, viewpagerIndex, vipItemPresenter, resultBean.getData()).builder();
        vipDialog.show();
    }

    public void setPayIndex(int index) {
        payIndex = index;
    }
    @Override
    public void onPayOrder(NetWordResult result) {
        // The same result JSON is parsed once as an order (whose request URL Alipay uses) and, for
        // WeChat, again as WeChatPayModel.
        PayOrderResult payOrderResult = GsonUtil.GsonToBean(result.getResult(), PayOrderResult.class);
        if (payIndex == 0) {
            PayUtil.aliPay(this, handler, payOrderResult.getRequestUrl());
        } else if (payIndex == 1) {//微信支付
            WeChatPayModel model = GsonUtil.GsonToBean(result.getResult(), WeChatPayModel.class);
            // A reply that does not parse stops the WeChat payment without any message.
            if (model == null) return;
            PayUtil.wxPay(UserInfoDetailActivity.this, model.getWeprepay());
        }
    }


    /**
     * Safe to call more than once, because the field is cleared after dismissing.
     */
    private void dissVipDialog() {
        if (vipDialog != null) {
            vipDialog.dismiss();
            vipDialog = null;
        }
    }
}
