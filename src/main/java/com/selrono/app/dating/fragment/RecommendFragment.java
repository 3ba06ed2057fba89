/*
 * Shows recommended users as a two-card deck. RecommendPresenter loads pages into `data`; views[0]
 * shows data[0] on screen and views[1] holds data[1], parked one screen width to the right. Skip
 * and like first record a behavior or a relation, then nextView slides the next card in and, when
 * the slide ends, swaps the two view slots and drops data[0]. A VIP who likes someone first gets a
 * message dialog, and each way out of it also advances the deck. Guests get a capped number of
 * skips before a login dialog. The VIP purchase path shows VipDialog, then pays by Alipay or
 * WeChat according to payIndex; the Alipay outcome comes back through `handler`.
 */
package com.selrono.app.dating.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrono.app.baselibrary.base.BaseActivity;
import com.selrono.app.baselibrary.base.BaseFragment;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.baselibrary.utils.ScreenUtil;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.baselibrary.utils.SystemUtil;
import com.selrono.app.dating.R;
import com.selrono.app.dating.dialog.VipDialog;
import com.selrono.app.dating.enums.BehaviorEnum;
import com.selrono.app.dating.model.MyScreenVo;
import com.selrono.app.dating.mvp.chat.ChatPresenter;
import com.selrono.app.dating.mvp.chat.ChatViews;
import com.selrono.app.dating.mvp.recommend.RecommendPresenter;
import com.selrono.app.dating.mvp.recommend.RecommendViews;
import com.selrono.app.dating.mvp.vip.VipItemPresenter;
import com.selrono.app.dating.mvp.vip.VipViews;
import com.selrono.app.dating.network.model.PayOrderResult;
import com.selrono.app.dating.network.model.PayResult;
import com.selrono.app.dating.network.model.RecommendModel;
import com.selrono.app.dating.network.model.VipItemResult;
import com.selrono.app.dating.network.model.WeChatPayModel;
import com.selrono.app.dating.util.AppUtil;
import com.selrono.app.dating.util.PayUtil;
import com.selrono.app.dating.util.UserUtil;
import com.selrono.app.dating.view.RecommendView;
import com.selrono.app.dating.wxapi.WXLoginUtil;
import com.tencent.imsdk.TIMMessage;

import java.util.ArrayList;

import com.alibaba.android.arouter.launcher.ARouter;

public class RecommendFragment extends BaseFragment implements ChatViews, RecommendViews, VipViews {
    @BindView(R.id.rl_parent)
    RelativeLayout rl_parent;
    @BindView(R.id.ll_icon)
    LinearLayout ll_icon;
    @BindView(R.id.img_pick)
    ImageView img_pick;
    /**
     * Queue of loaded users. Index 0 is the card on screen and index 1 is the card preloaded in
     * views[1]; nextView removes index 0 after each finished slide.
     */
    private ArrayList<RecommendModel> data = new ArrayList<>();
    /**
     * Set by reLoadData so that the next response replaces the list instead of appending to it. It
     * is reset by that first response even when the response is empty.
     */
    private boolean clear;
    /**
     * Set through the presenter's noData callback; onMessageShow reads it to hide the buttons once
     * at most one card is left.
     */
    private boolean noData;
    /**
     * True while a slide animation runs. nextView and both buttons return early while it is set,
     * so the slots are never swapped twice for one slide.
     */
    private boolean anim;
    /**
     * Two reused card views. Slot 0 sits at x = 0 and slot 1 waits at x = screen width; the two
     * references trade places after every slide.
     */
    private RecommendView[] views = new RecommendView[2];
    /**
     * Page number sent with each request, starting at 1. reLoadData resets it to 1 and nextView
     * increments it before fetching more.
     */
    private int page = 1;
    private final int SIZE = 20;
    /**
     * Login time of the first user in a page-1 result, sent with later requests; it is 0 until the
     * first non-empty page 1 arrives.
     */
    private long lastLoginTime;
    private VipDialog vipDialog;
    /**
     * Filter string passed to reLoadData. After a non-empty filtered result it is parsed as
     * MyScreenVo JSON and saved.
     */
    private String screenStr = "";
    private EditText edt_content;
    /**
     * Start page handed to VipDialog, stored by showVipDlg until the VIP items arrive.
     */
    private int viewpagerIndex;

    /**
     * Chooses the payment route in onPayOrder: 0 is Alipay, 1 is WeChat, and the default -1
     * launches nothing.
     */
    private int payIndex = -1;

    private RecommendPresenter presenter;
    private VipItemPresenter vipItemPresenter;
    private ChatPresenter chatPresenter;
    /**
     * Receives the message that PayUtil.aliPay posts; onPayOrder passes this handler in, and no
     * other message code is acted on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what == 1 carries the Alipay result
            if (msg.what == 1) {
                // The VIP dialog and the progress dialog close before the status is read, so both
                // are gone whatever the outcome.
                dissVipDialog();
                PayResult payResult = new PayResult((String) msg.obj);
                payResult.getResult();// 同步返回需要验证的信息
                dissmissProgressDlg();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    showMessage("支付成功");
                    // A successful payment is broadcast as RECHARGE_SUCCESS so that other parts of
                    // the app can react to it.
                    getContext().sendBroadcast(new Intent("com.selrono.app.dating.RECHARGE_SUCCESS"));
                } else {
                    // Status 8000 gets its own pending message; every status other than 9000 and
                    // 8000 is reported as a failure.
                    if (TextUtils.equals(resultStatus, "8000")) {
                        showMessage("支付结果确认中");
                    } else {
                        showMessage("支付失败");
                    }
                }
            }

            super.handleMessage(msg);
        }
    };
    /**
     * Counts consecutive skips. A like resets it, and the count of exactly 5 can send a logged-in
     * user to the pick screen once.
     */
    private int unLikeNum;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife fills rl_parent, ll_icon and img_pick from the inflated layout and routes
        // the three buttons to onClick.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void initView() {
        // Both cards share one configuration and are added to rl_parent once; after that they are
        // only moved, never re-added.
        views[0] = new RecommendView(getContext(), RecommendView.FRAGMENTSOUCE, this, null);
        views[1] = new RecommendView(getContext(), RecommendView.FRAGMENTSOUCE, this, null);
        rl_parent.addView(views[0]);
        rl_parent.addView(views[1]);

        // Both cards get the same listener, so the pick icon follows whichever card is scrolled:
        // white while the app bar is expanded or between states, plain when it is collapsed.
        views[0].setListener(new RecommendView.AppbarStateListener() {
            @Override
            public void stateExpanded() {
                img_pick.setImageResource(R.mipmap.icon_pick_white);
            }

            @Override
            public void stateCollapsed() {
                img_pick.setImageResource(R.mipmap.icon_pick);
            }

            @Override
            public void stateMiddle() {
                img_pick.setImageResource(R.mipmap.icon_pick_white);
            }
        });

        views[1].setListener(new RecommendView.AppbarStateListener() {
            @Override
            public void stateExpanded() {
                img_pick.setImageResource(R.mipmap.icon_pick_white);
            }

            @Override
            public void stateCollapsed() {
                img_pick.setImageResource(R.mipmap.icon_pick);
            }

            @Override
            public void stateMiddle() {
                img_pick.setImageResource(R.mipmap.icon_pick_white);
            }
        });
        // Parks the second card exactly one screen width to the right, out of sight, until
        // nextView moves it.
        views[1].setX(ScreenUtil.getScreenWidth(getContext()));
    }

    @Override
    protected void initData() {
        super.initData();
        // All three presenters report back to this fragment. They must exist before request()
        // runs, because request() uses `presenter` straight away.
        presenter = new RecommendPresenter(this);
        vipItemPresenter = new VipItemPresenter(this);
        chatPresenter = new ChatPresenter(this);

        request();
    }

    private void request() {
        // Guests send user id 0 with the gender preference from the local model, cast to a byte.
        // Logged-in users send their own id with gender byte 0.
        if (UserUtil.user() == null) {
            presenter.getRecommendList(0L, (byte) AppUtil.manWomanModel().getLike(), page, SIZE, screenStr, lastLoginTime);
        } else {
            presenter.getRecommendList(UserUtil.user().getUser().getUserId(), (byte) 0, page, SIZE, screenStr, lastLoginTime);
        }
    }

    /**
     * Applies a new filter by restarting at page 1 with `clear` set, so the response replaces the
     * deck instead of extending it.
     */
    public void reLoadData(String myScreenStr) {
        Logutil.printD("reLoadData myScreenStr:" + myScreenStr);
        this.screenStr = myScreenStr;
        clear = true;
        page = 1;

        request();
    }

    @Override
    public void noData() {
        noData = true;
    }

    @Override
    public void onAddBehavior() {
    }

    @Override
    public void onGetData(ArrayList<RecommendModel> models) {
        // On a filtered reload with results, the old list is wiped and the filter is saved. With
        // an empty result the old list stays, a message is shown, and the filter is not saved.
        if (clear) {
            clear = false;
            if (models.size() > 0) {
                data.clear();

                UserUtil.saveScreen(GsonUtil.GsonToBean(screenStr, MyScreenVo.class));
            } else {
                showMessage("没有符合条件的筛选数据");
            }
        }

        // Only a non-empty page 1 updates lastLoginTime; later pages keep the value taken from
        // page 1.
        if (page == 1 && models.size() > 0) {
            lastLoginTime = models.get(0).getUser().getLoginTime();
        }

        data.addAll(models);

        // With nothing to show, the skip and like buttons are hidden and neither card is bound.
        if (data.size() == 0) {
            ll_icon.setVisibility(View.GONE);
            return;
        } else {
            ll_icon.setVisibility(View.VISIBLE);
        }
        // Both cards are rebound from the head of the list on every response, appended pages
        // included. When only one user exists, views[1] keeps whatever it showed before.
        views[0].setData(data.get(0));

        if (data.size() > 1) {
            views[1].setData(data.get(1));
        }
    }

    @Override
    public void showMessage(TIMMessage msg) {
    }

    @Override
    public void onMessageShow(String message) {
        // When the server has reported no more data and at most one card is left, the buttons are
        // hidden before the message is shown.
        if (noData && data.size() <= 1) {
            ll_icon.setVisibility(View.GONE);
        }
        showMessage(message);
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onOpWechat() {
    }

    /**
     * Refuses when one or no card remains, because there would be nothing to slide in, and ignores
     * calls during a slide. With SIZE 20, after 15 slides on a first page `data` holds 5 entries,
     * so that click also requests page 2 while the slide goes ahead without waiting for it.
     */
    private void nextView() {
        if (data.size() <= 1) {
            showMessage("没有更多数据");
            return;
        }

        if (anim) {
            return;
        }

        if (data.size() == 5) {
            page++;
            request();
        }

        anim = true;
        ll_icon.setVisibility(View.VISIBLE);

        // Both cards are moved at once: the outgoing card to -width and the incoming card to 0.
        // The animations below then make the move look gradual.
        views[0].setX(-ScreenUtil.getScreenWidth(getContext()));
        views[1].setX(0);

        // Both animations start at a delta of +screen width. views[0], now placed at -width, is
        // drawn from 0 and slides off to the left, while views[1], now at 0, slides in from the
        // right edge.
        TranslateAnimation slideOut = new TranslateAnimation(
                ScreenUtil.getScreenWidth(getContext()), 0, 0,
                0);
        slideOut.setDuration(200);

        views[0].startAnimation(slideOut);

        TranslateAnimation slideIn = new TranslateAnimation(
                ScreenUtil.getScreenWidth(getContext()), 0, 0,
                0);
        slideIn.setDuration(200);

        views[1].startAnimation(slideIn);

        // Only the incoming animation finishes the step; both last 200 ms, so they end together.
        slideIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                anim = false;

                // The slots are swapped so that the visible card is views[0] again, and the old
                // card is parked off-screen as the new views[1].
                RecommendView view = views[0];
                views[0] = views[1];
                views[1] = view;
                views[1].setX(ScreenUtil.getScreenWidth(getContext()));

                // Drops the user just skipped, so data[0] matches views[0] once more.
                data.remove(0);

                // Preloads the following user into the parked card, or clears it with null when
                // nobody is left.
                if (data.size() >= 2) {
                    views[1].setData(data.get(1));
                } else {
                    views[1].setData(null);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    @OnClick({R.id.tv_next, R.id.tv_swap, R.id.img_pick})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_pick:
                if (UserUtil.user() == null) {
                    showLoginDialog();
                } else {
                    // Opens the pick screen for a result on the host activity, with request code
                    // 10.
                    ARouter.getInstance().build("/app/pick").navigation(getActivity(), 10);
                }
                break;
            case R.id.tv_next:
                if (anim) {
                    return;
                }
                unLikeNum++;

                // On the fifth consecutive skip, a logged-in user whose first-time flag is still
                // set goes to the pick screen instead. The flag is cleared and the deck does not
                // move.
                if (unLikeNum == 5 && UserUtil.user() != null && AppUtil.getUnLikeFirst()) {
                    AppUtil.saveUnLikeFirst(false);
                    ARouter.getInstance().build("/app/pick").navigation(getActivity(), 10);
                    return;
                }

                if (UserUtil.user() == null) {
                    // The guest skip count is stored through AppUtil, so it outlives this
                    // fragment. Counts 0 to 14 are each allowed and incremented; on the 16th skip
                    // the count reads 15 and the login dialog opens instead.
                    int count = AppUtil.getUnLoginCount();

                    if (count >= 15) {
                        showLoginDialog();
                        return;
                    }
                    AppUtil.setUnLoginCount(count + 1);
                }else{
                    // A logged-in user cannot skip the last remaining card.
                    if(data.size()==1){
                        showMessage("没有数据");
                        return;
                    }

                    // Records a USER_INFO behavior against the skipped user, with the device id,
                    // before the deck moves.
                    presenter.addBehavior(UserUtil.user().getUser().getUserId(), data.get(0).getUser().getUserId(), BehaviorEnum.USER_INFO.getType(), 0L, SystemUtil.getUDID(getContext()));
                }

                nextView();
                break;
            case R.id.tv_swap:
                if (anim) {
                    return;
                }
                // A like breaks the skip streak, even when the steps below then refuse it.
                unLikeNum = 0;

                if (data.size() == 0) {
                    showMessage("没有数据");
                    return;
                }

                if (UserUtil.user() == null) {
                    showLoginDialog();
                    return;
                }

                // The relation is recorded before the VIP check. VIP users then get the message
                // dialog instead of an immediate advance, and that dialog calls nextView when it
                // closes.
                presenter.addRelation(data.get(0).getUser().getUserId(), 1);

                if (UserUtil.user().getUser().getVip() == 1) {
                    showSendMessageDlg(data.get(0).getUser().getUserId(), data.get(0).getUser().getSex());
                    return;
                }

                nextView();
                break;
        }
    }

    /**
     * Resets both cards; onSupportVisible calls this each time a VIP user's fragment becomes
     * visible.
     */
    public void openVip() {
        views[0].resetData();
        views[1].resetData();
    }

    /**
     * Only stores the start page and asks for the VIP items; the dialog is built in onGetVipItem
     * once they arrive.
     */
    public void showVipDlg(int index) {
        viewpagerIndex = index;
        vipItemPresenter.getVipItem();
    }

    @Override
    public void onGetVipItem(VipItemResult result) {
        // A new dialog replaces the stored reference each time, so dissVipDialog closes only the
        // latest one.
        vipDialog = new VipDialog(getContext(), this, VipDialog.RECOMMEND, viewpagerIndex, vipItemPresenter, result.getData()).builder();
        vipDialog.show();

    }

    @Override
    public void onShowVipDlg() {
        showVipDlg(0);
    }

    @Override
    public void onSupportVisible() {
        // The pick icon follows the config switch; when no config is loaded its visibility stays
        // as it was.
        if (AppUtil.config() != null) {
            if (!AppUtil.config().isHasSwitch()) {
                img_pick.setVisibility(View.GONE);
            } else {
                img_pick.setVisibility(View.VISIBLE);
            }
        }
        if (UserUtil.user() != null && UserUtil.user().getUser().getVip() == 1) {
            openVip();
        }
        super.onSupportVisible();
    }

    /**
     * Must be called before onPayOrder runs, because that method only acts for the values 0 and 1.
     */
    public void setPayIndex(int payIndex) {
        this.payIndex = payIndex;
    }

    public void dissmissDlg() {
        dissmissProgressDlg();
    }

    @Override
    public void onPayOrder(NetWordResult result) {
        // The same result JSON is parsed as a PayOrderResult, whose requestUrl goes to Alipay. For
        // WeChat it is parsed again as a WeChatPayModel.
        PayOrderResult orderResult = GsonUtil.GsonToBean(result.getResult(), PayOrderResult.class);
        if (payIndex == 0) {
            PayUtil.aliPay((BaseActivity) getActivity(), handler, orderResult.getRequestUrl());
        } else if (payIndex == 1) {
            WeChatPayModel wechatModel = GsonUtil.GsonToBean(result.getResult(), WeChatPayModel.class);
            // Without a WeChat model nothing is launched, and no message is shown.
            if (wechatModel == null) {
                return;
            }
            PayUtil.wxPay(getContext(), wechatModel.getWeprepay());
        }
    }

    /**
     * Does nothing when no dialog is open. Nulling the field makes a second call do nothing as
     * well.
     */
    public void dissVipDialog() {
        if (vipDialog != null) {
            vipDialog.dismiss();
            vipDialog = null;
        }
    }

    /**
     * Every exit from this dialog advances the deck. Close, skip, back and an outside tap do so
     * directly; send does so through onSendPrivate once the presenter reports back. It also stores
     * edt_content, which hideSoft reads.
     */
    private void showSendMessageDlg(final long userId, int sex) {
        final Dialog dialog = new Dialog(getContext(), R.style.DialogStyle);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_send_message, null);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
            // The message dialog is fullscreen, centered and full width, with its height set by
            // its content.
            dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.getWindowManager();
            WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            p.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度铺满
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(p);
        }

        view.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoft();
                dialog.dismiss();
                nextView();
            }
        });

        view.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoft();
                dialog.dismiss();
                nextView();
            }
        });

        // The cancel listener covers back presses and taps outside the dialog. Close and next call
        // dismiss(), which does not fire onCancel, so each exit advances the deck only once.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                hideSoft();
                nextView();
            }
        });

        view.findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog goes to the presenter with the text, and the presenter hands it back
                // through onSendPrivate.
                chatPresenter.sendPrivate(userId, ChatPresenter.CHAT_TYPE_TEXT, edt_content.getText().toString(), dialog);
            }
        });

        dialog.show();

        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText("发送消息给" + (sex == 1 ? "他" : "她"));
        // Kept in a field because hideSoft reads its window token.
        edt_content = view.findViewById(R.id.edt_content);
        final TextView tv_send = view.findViewById(R.id.tv_send);

        edt_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send is enabled only for text that has at least one non-blank character; empty
                // or whitespace-only text disables it.
                if (s.length() > 0) {
                    if (StringUtil.isBlank(s.toString())) {
                        tv_send.setEnabled(false);
                        tv_send.setBackgroundResource(R.drawable.bg_send_message_unenable);
                    } else {
                        tv_send.setEnabled(true);
                        tv_send.setBackgroundResource(R.drawable.bg_send_message_enable);
                    }
                } else {
                    tv_send.setEnabled(false);
                    tv_send.setBackgroundResource(R.drawable.bg_send_message_unenable);
                }
            }
        });

        // Opens the keyboard on the text field as soon as the dialog is up.
        showSoftInput(edt_content);
    }

    /**
     * A bottom-aligned login sheet. Both WeChat login and the phone login route close the sheet
     * after starting.
     */
    private void showLoginDialog(){
        final Dialog dialog = new Dialog(getContext(), R.style.DialogStyle);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_login, null);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
            dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.getWindowManager();
            WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            p.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度铺满
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(p);
        }

        view.findViewById(R.id.ll_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXLoginUtil.login(getContext());
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.tv_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/app/login").navigation();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Depends on showSendMessageDlg having run first, because edt_content is only assigned there.
     */
    public void hideSoft(){
        Logutil.printD("hideSoft");
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edt_content.getWindowToken(), 0);
    }

    @Override
    public void onSendPrivate(Dialog dialog) {
        hideSoft();
        dialog.dismiss();
        nextView();
    }
}
