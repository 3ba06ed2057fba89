/*
 * Shows the VIP membership screen: the signed-in user's avatar, name and VIP status, an
 * auto-advancing banner pager, three plan cards and a choice between two payment channels.
 * onCreate builds the UI from the stored user, then VipItemPresenter loads the plans into
 * onGetVipItem, which fills the cards and selects the first. Confirming sends the chosen plan and
 * channel to payVip, and onPayOrder hands the returned order to PayUtil for Alipay or WeChat.
 * Payment outcomes come back through the Handler's message 1 or the broadcast receiver, and both
 * paths refresh the user through UserDetailPresenter. Its onGetUser callback saves the merged user
 * and redraws the header through initView.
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
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.utils.ActivityCollector;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.dating.R;
import com.selrono.app.dating.adapter.VipActivityBannerAdapter;
import com.selrono.app.dating.model.UserLoginModel;
import com.selrono.app.dating.model.VipItemModel;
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
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;

import java.util.ArrayList;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/app/vipcenter")
public class VipCenterActivity extends BaiduBaseActivity implements UserDetailViews, VipViews {

    @BindView(R.id.tv_vip_tag)
    TextView tv_vip_tag;

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.img_vip)
    ImageView img_vip;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.viewpager_indicator)
    ViewPagerIndicator mIndicatorLine;
    @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.iv_wechat)
    ImageView iv_wechat;
    @BindView(R.id.iv_ali)
    ImageView iv_ali;
    @BindView(R.id.view_vip_head)
    View view_vip_head;


    @BindView(R.id.tv_3month1)
    TextView tv_3month1;
    @BindView(R.id.tv_3month2)
    TextView tv_3month2;
    @BindView(R.id.tv_3month3)
    TextView tv_3month3;
    @BindView(R.id.tv_3month_unit)
    TextView tv_3month_unit;


    @BindView(R.id.tv_month1)
    TextView tv_month1;
    @BindView(R.id.tv_month2)
    TextView tv_month2;
    @BindView(R.id.tv_month_unit)
    TextView tv_month_unit;


    @BindView(R.id.tv_year1)
    TextView tv_year1;
    @BindView(R.id.tv_year2)
    TextView tv_year2;
    @BindView(R.id.tv_year3)
    TextView tv_year3;
    @BindView(R.id.tv_year_unit)
    TextView tv_year_unit;

    @BindView(R.id.ll_3month)
    LinearLayout ll_3month;
    @BindView(R.id.ll_month)
    LinearLayout ll_month;
    @BindView(R.id.ll_year)
    LinearLayout ll_year;
    /**
     * Filled by ARouter.inject from the "show" Intent extra; when true, initView reveals the skip
     * action in the title bar.
     */
    @Autowired
    boolean show;


    private VipActivityBannerAdapter adapter;

    private VipItemPresenter presenter;
    private UserDetailPresenter userDetailPresenter;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it only receives the two payment
     * actions while this activity exists.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logutil.printD("action:" + action);
            switch (action) {
                // On a recharge success broadcast, the stored user is refreshed from the server,
                // so the header's VIP state and expiry update through onGetUser.
                case "com.selrono.app.dating.RECHARGE_SUCCESS":
                    showCustomToast("支付成功");
                     userDetailPresenter.getUserDetail(UserUtil.user().getUser().getUserId(),UserUtil.user().getUser().getUserId());
                    break;
                // Only closes the progress dialog opened when Confirm was tapped; it shows no
                // toast and does no refresh.
                case "com.selrono.app.dating.WXPAY_DISSMISS":
                    dissmissProgressDlg();
                    break;
                default:
                    break;
            }

        }
    };
    /**
     * Holds the plans in server order; onGetVipItem replaces the contents, and index setMenu - 1
     * picks the plan to buy.
     */
    private ArrayList<VipItemModel> vipItemModels = new ArrayList<>();
    /**
     * Passed straight to payVip and checked again in onPayOrder to choose the payment SDK; only
     * the two channel rows change it.
     */
    private int payIndex = 0;//0 ali 1 wechat
    /**
     * One-based card selection, reset by setMenu(1) after the plans load; for example, tapping
     * ll_month sets 3 and Confirm then buys vipItemModels.get(2).
     */
    private int setMenu = 1;//1 year, 2 3month, 3 month




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_center);
        // Must run before initView, which reads show to decide whether the skip action appears.
        ARouter.getInstance().inject(this);
        userDetailPresenter = new UserDetailPresenter(this);
        // Binds the @BindView fields; initView and setMenu touch them, so binding must come before
        // both.
        ButterKnife.bind(this);
        fullScreen(true);
        presenter = new VipItemPresenter(this);
        initView();
        // The result arrives later in onGetVipItem; until then the plan cards stay unfilled and
        // vipItemModels is empty.
        presenter.getVipItem();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.selrono.app.dating.RECHARGE_SUCCESS");
        filter.addAction("com.selrono.app.dating.WXPAY_DISSMISS");
        registerReceiver(broadcastReceiver,filter);




    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    /**
     * Draws the header from UserUtil.user() and sets up the banner. It runs from onCreate and
     * again from onGetUser after each refresh, and each run creates a new adapter and queues
     * another auto-advance message.
     */
    private void initView() {
        Logutil.printD("userModel:" + GsonUtil.GsonToString(UserUtil.user()));
        Logutil.printD("userModel:" + GsonUtil.GsonToString(UserUtil.user().getUser()));
        Logutil.printD("userModel:" + GsonUtil.GsonToString(UserUtil.user().getUser().getVipEndTime()));

        rl_title.setBackgroundColor(Color.TRANSPARENT);
        tv_title.setText("会员中心");
        Glide.with(this).load(UserUtil.user().getUser().getFace()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img_head);
        // Names longer than 8 characters are cut to 8 plus an ellipsis; for example, a
        // 10-character name shows its first 8 characters followed by "...".
        tv_name.setText(UserUtil.user().getUser().getUserName().length() > 8 ? UserUtil.user().getUser().getUserName().substring(0, 8) + "..." : UserUtil.user().getUser().getUserName());

        // getVip() == 1 selects the member look with the expiry date; any other value shows the
        // join prompt and hides the badge.
        if (UserUtil.user().getUser().getVip() == 1) {
            tv_name.setTextColor(0xFFF0D0AC);
            img_vip.setVisibility(View.VISIBLE);
            tv_vip_tag.setText("到期时间:" + StringUtil.getVipEndTime(UserUtil.user().getUser().getVipEndTime()));
            view_vip_head.setVisibility(View.VISIBLE);
        } else {
            view_vip_head.setVisibility(View.GONE);
            tv_name.setTextColor(0xFFFFFFFF);
            tv_vip_tag.setText("成为会员  即可享受八大特权");
            img_vip.setVisibility(View.GONE);
        }
        // Only ever made visible here; when show is false, tv_right keeps its layout state.
        if (show) {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText("跳过");
        }

        adapter = new VipActivityBannerAdapter(this, viewPager);
        viewPager.setAdapter(adapter);
        // Keeps two pages on each side alive, so banner pages are not rebuilt while
        // auto-advancing.
        viewPager.setOffscreenPageLimit(2);

        mIndicatorLine.setViewPager(viewPager);

        // Auto-advance pauses while the user drags: scrolling cancels any pending message 3, and
        // each scroll-state change schedules it again five seconds later.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                handler.removeMessages(3);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                handler.sendEmptyMessageDelayed(3, 5000);

            }
        });
        // Starts the carousel: a single message 4 advances one page after five seconds.
        handler.sendEmptyMessageDelayed(4, 5000);

    }


    /**
     * One click dispatcher for all bound controls; ids without a case do nothing.
     */
    @OnClick({R.id.img_back, R.id.ll_ali, R.id.tv_confirm, R.id.ll_3month, R.id.ll_month, R.id.ll_wechat, R.id.tv_right, R.id.ll_year})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.img_back:
                finish();
                break;
            case R.id.tv_right:
                // The skip action calls ActivityCollector.clearAll before routing to /app/home.
                ActivityCollector.clearAll();
                ARouter.getInstance().build("/app/home").navigation();
                break;

            // Choosing a channel only updates payIndex and the two radio icons; nothing is sent
            // until Confirm.
            case R.id.ll_ali:
                payIndex = 0;
                iv_ali.setImageResource(R.mipmap.icon_pay_selected);
                iv_wechat.setImageResource(R.mipmap.icon_pay_unselected);
                break;

            case R.id.ll_wechat:
                payIndex = 1;
                iv_wechat.setImageResource(R.mipmap.icon_pay_selected);
                iv_ali.setImageResource(R.mipmap.icon_pay_unselected);
                break;
            // Shows a progress dialog that handler message 1 or the WXPAY_DISSMISS broadcast
            // dismisses; relies on vipItemModels already holding a plan at index setMenu - 1.
            case R.id.tv_confirm:
                showProgressDlg();
                presenter.payVip(UserUtil.user().getUser().getUserId(), payIndex, vipItemModels.get(setMenu - 1).getItemId(), 1, 2);
                break;
            case R.id.ll_year:
                setMenu(1);
                break;

            case R.id.ll_3month:
                setMenu(2);
                break;
            case R.id.ll_month:
                setMenu(3);
                break;
            default:
                break;
        }
    }

    /**
     * Created as an activity field, so it handles messages on the main thread. It serves both the
     * Alipay callback passed to PayUtil.aliPay and the banner timer messages 3, 4 and 5.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Case 1 treats msg.obj as the String payment result, and the user is
                    // refreshed whatever the status.
                    PayResult payResult = new PayResult((String) msg.obj);
                    userDetailPresenter.getUserDetail(UserUtil.user().getUser().getUserId(),UserUtil.user().getUser().getUserId());
                    payResult.getResult();

                    dissmissProgressDlg();
                    // A status of 8000 shows the pending toast and any other non-9000 status shows
                    // the failure toast; the progress dialog is already closed by this point.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showCustomToast("支付成功");
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        showCustomToast("支付结果确认中");
                    } else {
                        showCustomToast("支付失败");

                    }
                    break;
                case 3:
                    // Moves one page forward modulo 8. From page 7 it jumps to page 0 without
                    // animation; otherwise it animates, so page 2 becomes page 3.
                    viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % 8, (viewPager.getCurrentItem() + 1) % 8 == 0 ? false : true);
                    // getCurrentItem now returns the new page. Unless the following page would
                    // wrap to 0, one extra step (message 5) is scheduled five seconds later; on
                    // page 3, for example, it checks 4.
                    if ((viewPager.getCurrentItem() + 1) % 8 != 0)
                        handler.sendEmptyMessageDelayed(5, 5000);
                    break;
                // Cases 4 and 5 each advance exactly one page with the same wrap rule and schedule
                // nothing further.
                case 4:
                    viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % 8, (viewPager.getCurrentItem() + 1) % 8 == 0 ? false : true);
                    break;
                case 5:
                    viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % 8, (viewPager.getCurrentItem() + 1) % 8 == 0 ? false : true);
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

    /**
     * Expects at least three plans: index 0 fills the year card, index 1 the three-month card and
     * index 2 the month card, which has no total-price field.
     */
    @Override
    public void onGetVipItem(VipItemResult vipItemResult) {
        // Cleared first so that a repeated load replaces the list rather than appending to it,
        // keeping setMenu - 1 aligned with the cards.
        vipItemModels.clear();
        vipItemModels.addAll(vipItemResult.getData());
        tv_year1.setText(vipItemResult.getData().get(0).getDateNum() + "");
        tv_year_unit.setText(vipItemResult.getData().get(0).getDateUnit());
        // Per-month and total prices are prefixed with the yuan sign; for example, unitRmb 30
        // shows "￥30/月".
        tv_year2.setText("￥" + vipItemResult.getData().get(0).getUnitRmb() + "/月");
        tv_year3.setText("￥" + vipItemResult.getData().get(0).getRmb());


        tv_3month1.setText(vipItemResult.getData().get(1).getDateNum() + "");
        tv_3month_unit.setText(vipItemResult.getData().get(1).getDateUnit());
        tv_3month2.setText("￥" + vipItemResult.getData().get(1).getUnitRmb() + "/月");
        tv_3month3.setText("￥" + vipItemResult.getData().get(1).getRmb());


        tv_month1.setText(vipItemResult.getData().get(2).getDateNum() + "");
        tv_month_unit.setText(vipItemResult.getData().get(2).getDateUnit());
        tv_month2.setText("￥" + vipItemResult.getData().get(2).getUnitRmb() + "/月");

        // Selects the year card by default and resets setMenu to 1 after every load.
        setMenu(1);


    }

    @Override
    public void onPayOrder(NetWordResult result) {
        // The same result JSON is parsed once as PayOrderResult and, for WeChat, a second time as
        // WeChatPayModel.
        PayOrderResult payOrderResult = GsonUtil.GsonToBean(result.getResult(), PayOrderResult.class);
        if (payIndex == 0) {
            // The handler receives the Alipay outcome as message 1.
            PayUtil.aliPay(VipCenterActivity.this, handler, payOrderResult.getRequestUrl());
        } else if (payIndex == 1) {
            WeChatPayModel model = GsonUtil.GsonToBean(result.getResult(), WeChatPayModel.class);
            // A null WeChat model returns without calling PayUtil.
            if (model == null) {
                return;
            }
            PayUtil.wxPay(VipCenterActivity.this, model.getWeprepay());
        }

    }

    @Override
    public void onMessageShow(String message) {
        showCustomToast(message);
    }

    /**
     * Stores the 1-based choice that Confirm uses and restyles the three cards. The chosen card
     * gets bg_vip_selected and the highlight colours, and the other two get the unselected
     * background and grey text. A value outside 1 to 3 only changes setMenu.
     */
    private void setMenu(int menu) {
        setMenu = menu;
        switch (menu) {
            case 1:
                ll_year.setBackgroundResource(R.drawable.bg_vip_selected);
                ll_3month.setBackgroundResource(R.drawable.bg_vip_unselected);
                ll_month.setBackgroundResource(R.drawable.bg_vip_unselected);

                tv_year1.setTextColor(0xFFE2C09A);
                tv_year_unit.setTextColor(0xFFE2C09A);
                tv_year2.setTextColor(0xFFE2C09A);
                tv_year3.setTextColor(0xFFF3D5B4);

                tv_3month1.setTextColor(0xFF353535);
                tv_3month_unit.setTextColor(0xFF656565);
                tv_3month2.setTextColor(0xFF353535);
                tv_3month3.setTextColor(0xFFB0B0B0);

                tv_month1.setTextColor(0xFF353535);
                tv_month_unit.setTextColor(0xFF656565);
                tv_month2.setTextColor(0xFF353535);
                break;
            case 2:
                ll_3month.setBackgroundResource(R.drawable.bg_vip_selected);
                ll_year.setBackgroundResource(R.drawable.bg_vip_unselected);
                ll_month.setBackgroundResource(R.drawable.bg_vip_unselected);

                tv_3month1.setTextColor(0xFFE2C09A);
                tv_3month_unit.setTextColor(0xFFE2C09A);
                tv_3month2.setTextColor(0xFFE2C09A);
                tv_3month3.setTextColor(0xFFF3D5B4);

                tv_year1.setTextColor(0xFF353535);
                tv_year_unit.setTextColor(0xFF656565);
                tv_year2.setTextColor(0xFF353535);
                tv_year3.setTextColor(0xFFB0B0B0);

                tv_month1.setTextColor(0xFF353535);
                tv_month_unit.setTextColor(0xFF656565);
                tv_month2.setTextColor(0xFF353535);
                break;
            case 3:
                ll_month.setBackgroundResource(R.drawable.bg_vip_selected);
                ll_year.setBackgroundResource(R.drawable.bg_vip_unselected);
                ll_3month.setBackgroundResource(R.drawable.bg_vip_unselected);

                tv_month1.setTextColor(0xFFE2C09A);
                tv_month_unit.setTextColor(0xFFE2C09A);
                tv_month2.setTextColor(0xFFE2C09A);

                tv_3month1.setTextColor(0xFF353535);
                tv_3month_unit.setTextColor(0xFF656565);
                tv_3month2.setTextColor(0xFF353535);
                tv_3month3.setTextColor(0xFFB0B0B0);


                tv_year1.setTextColor(0xFF353535);
                tv_year_unit.setTextColor(0xFF656565);
                tv_year2.setTextColor(0xFF353535);
                tv_year3.setTextColor(0xFFB0B0B0);
                break;


        }
    }

    /**
     * Merges the user, auth, detail and stats parts of the fresh result into the stored model,
     * saves it and redraws through initView; the recommendModel argument is not read.
     */
    @Override
    public void onGetUser(RecommendModel recommendModel, NetWordResult result) {
        UserLoginModel loginModel = GsonUtil.GsonToBean(result.getResult(), UserLoginModel.class);
        UserLoginModel model = UserUtil.user();
        model.setUser(loginModel.getUser());
        model.setUserAuth(loginModel.getUserAuth());
        model.setUserDetail(loginModel.getUserDetail());
        model.setUserStats(loginModel.getUserStats());
        // Persisted through UserUtil.saveUserMine; initView then reads the header fields from
        // UserUtil.user().
        UserUtil.saveUserMine(model);
        initView();
    }
}
