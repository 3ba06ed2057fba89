/*
 * Shows a full-screen VIP purchase dialog with a self-advancing banner, three plan cards filled
 * from vipItemModels, and two payment rows, then starts a payment for the chosen plan. Callers
 * construct it, call builder() to inflate the layout, bind the views and create the dialog, then
 * optionally call setCancelable, then show(). Both of those use fields that only builder sets. The
 * chosen card is held in setMenu and the payment choice in payIndex; on confirm, payIndex goes to
 * the host activity picked by activityIndex and to the presenter.
 */
package com.selrono.app.dating.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrono.app.baselibrary.base.BaseActivity;
import com.selrono.app.baselibrary.utils.ScreenUtil;
import com.selrono.app.dating.R;
import com.selrono.app.dating.activity.ChatActivity;
import com.selrono.app.dating.activity.LikeMeActivity;
import com.selrono.app.dating.activity.PickActivity;
import com.selrono.app.dating.activity.UserInfoDetailActivity;
import com.selrono.app.dating.adapter.VipDialogBannerAdapter;
import com.selrono.app.dating.model.VipItemModel;
import com.selrono.app.dating.mvp.vip.VipItemPresenter;
import com.selrono.app.dating.util.UserUtil;
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;

import java.util.ArrayList;

public class ActivityVipDialog {
    /**
     * Values for activityIndex. Each selects the activity class the host is cast to on confirm, so
     * the passed activity must be an instance of that class.
     */
    public static int USERINFODETAIL = 1;
    public static int LIKEME = 2;
    public static int PICK = 3;
    public static int CHAT = 4;
    /**
     * These views stay null until builder() calls ButterKnife.bind on the inflated layout.
     */
    @BindView(R.id.ll_year)
    LinearLayout ll_year;
    @BindView(R.id.ll_3month)
    LinearLayout ll_3month;
    @BindView(R.id.ll_month)
    LinearLayout ll_month;
    @BindView(R.id.iv_wechat)
    ImageView iv_wechat;
    @BindView(R.id.iv_ali)
    ImageView iv_ali;
    @BindView(R.id.tv_year1)
    TextView tv_year1;
    @BindView(R.id.tv_year_unit)
    TextView tv_year_unit;
    @BindView(R.id.tv_year2)
    TextView tv_year2;
    @BindView(R.id.tv_year3)
    TextView tv_year3;
    @BindView(R.id.tv_3month1)
    TextView tv_3month1;
    @BindView(R.id.tv_3month_unit)
    TextView tv_3month_unit;
    @BindView(R.id.tv_3month2)
    TextView tv_3month2;
    @BindView(R.id.tv_3month3)
    TextView tv_3month3;
    @BindView(R.id.tv_month1)
    TextView tv_month1;
    @BindView(R.id.tv_month_unit)
    TextView tv_month_unit;
    @BindView(R.id.tv_month2)
    TextView tv_month2;
    private Context context;
    private BaseActivity activity;
    private int activityIndex;
    private ArrayList<VipItemModel> vipItemModels;
    private Dialog dialog;
    private ViewPager viewPager;
    private VipItemPresenter presenter;
    private int currentIndex;

    /**
     * Only stores the arguments; no view or dialog exists until builder() runs. vipItemModels must
     * hold at least three entries, because show() and onClick read them by index.
     */
    public ActivityVipDialog(Context context, BaseActivity activity, int activityIndex, int currentIndex, VipItemPresenter presenter, ArrayList<VipItemModel> vipItemModels) {
        this.context = context;
        this.activity = activity;
        this.activityIndex = activityIndex;
        this.currentIndex = currentIndex;
        this.presenter = presenter;
        this.vipItemModels = vipItemModels;
    }

    public ActivityVipDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_vip, null);
        ButterKnife.bind(this, view);
        // The close icon dismisses only when the dialog exists and is showing.
        view.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        });
        // Taps on the root view, which fills the screen around the content, also dismiss the
        // dialog.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        });
        // Swallows clicks so that tapping the content does not close the dialog
        view.findViewById(R.id.ll_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The pay button only reveals the ll_ali row; the payment itself starts from tv_confirm.
        view.findViewById(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.ll_ali).setVisibility(View.VISIBLE);
            }
        });
        viewPager = view.findViewById(R.id.viewpager);
        ViewPagerIndicator viewPagerIndicator = view.findViewById(R.id.viewpager_indicator);
        VipDialogBannerAdapter vipDialogBannerAdapter = new VipDialogBannerAdapter(context, viewPager);
        viewPager.setAdapter(vipDialogBannerAdapter);
        // Keeps two pages on each side of the current one built.
        viewPager.setOffscreenPageLimit(2);
        // Starts on the page the caller chose through currentIndex.
        viewPager.setCurrentItem(currentIndex);
        viewPagerIndicator.setViewPager(viewPager);
        // Restarts the auto-advance timer around scrolls: each scroll callback removes a pending
        // message 3, and each scroll-state change queues a new one five seconds later.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                handler.removeMessages(3);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                handler.sendEmptyMessageDelayed(3, 5000);
            }
        });
        // The first automatic advance comes five seconds after building, through message 4, which
        // moves one page and queues nothing more.
        handler.sendEmptyMessageDelayed(4, 5000);
        dialog = new Dialog(context, R.style.DialogStyle);
        // The content is sized to the full screen width and visible height, so the root view's
        // dismiss tap covers the whole area around ll_parent.
        int screenW = ScreenUtil.getScreenWidth(context);
        int screenH = ScreenUtil.getScreenShowHeight(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(screenW, screenH);
        dialog.setContentView(view, layoutParams);
        // Clearing every pending message on dismiss stops the handler from moving the banner after
        // the dialog closes.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                handler.removeCallbacksAndMessages(null);
            }
        });
        return this;
    }

    /**
     * Must follow builder(), because dialog is null before it.
     */
    public ActivityVipDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    // Auto-advances the banner pages, wrapping around after 8 pages
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // Each message moves the banner to (current + 1) % 8, animating except when it wraps to
        // page 0. Message 3 then queues message 5 unless the new page is 7; messages 4 and 5 queue
        // nothing. From page 6, case 3 shows page 7 and stops. From page 7, it jumps to page 0
        // without animation and queues 5, which then shows page 1.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 3:
                    viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % 8, (viewPager.getCurrentItem() + 1) % 8 == 0 ? false : true);
                    if ((viewPager.getCurrentItem() + 1) % 8 != 0) {
                        handler.sendEmptyMessageDelayed(5, 5000);
                    }
                    break;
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

    /**
     * Fills the year, 3-month and month cards from vipItemModels entries 0, 1 and 2. The month
     * card has no total-price view, so entry 2's getRmb is not shown. It then preselects card 1
     * and shows the dialog, so builder() must have run first.
     */
    public void show() {
        tv_year1.setText(vipItemModels.get(0).getDateNum() + "");
        tv_year_unit.setText(vipItemModels.get(0).getDateUnit());
        tv_year2.setText("￥" + vipItemModels.get(0).getUnitRmb() + "/月");
        tv_year3.setText("￥" + vipItemModels.get(0).getRmb());
        tv_3month1.setText(vipItemModels.get(1).getDateNum() + "");
        tv_3month_unit.setText(vipItemModels.get(1).getDateUnit());
        tv_3month2.setText("￥" + vipItemModels.get(1).getUnitRmb() + "/月");
        tv_3month3.setText("￥" + vipItemModels.get(1).getRmb());
        tv_month1.setText(vipItemModels.get(2).getDateNum() + "");
        tv_month_unit.setText(vipItemModels.get(2).getDateUnit());
        tv_month2.setText("￥" + vipItemModels.get(2).getUnitRmb() + "/月");
        setMenu(1);
        dialog.show();
    }

    /**
     * Payment choice: 1 after tapping ll_wechat, 0 after ll_ali; it starts at 1.
     */
    private int payIndex = 1;

    /**
     * Card taps select a plan. Payment-row taps set payIndex and swap the selected icon.
     * tv_confirm starts the purchase.
     */
    @OnClick({R.id.ll_year, R.id.ll_3month, R.id.ll_month, R.id.tv_confirm, R.id.ll_wechat, R.id.ll_ali})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_year:
                setMenu(1);
                break;
            case R.id.ll_3month:
                setMenu(2);
                break;
            case R.id.ll_month:
                setMenu(3);
                break;
            case R.id.ll_wechat:
                payIndex = 1;
                iv_wechat.setImageResource(R.mipmap.icon_pay_selected);
                iv_ali.setImageResource(R.mipmap.icon_pay_unselected);
                break;
            case R.id.ll_ali:
                payIndex = 0;
                iv_ali.setImageResource(R.mipmap.icon_pay_selected);
                iv_wechat.setImageResource(R.mipmap.icon_pay_unselected);
                break;
            case R.id.tv_confirm:
                activity.showProgressDlg();
                // Hands payIndex to the host activity, cast according to activityIndex. An index
                // outside 1 to 4 skips this step, but the payment request is still sent.
                if (activityIndex == USERINFODETAIL) {
                    ((UserInfoDetailActivity) activity).setPayIndex(payIndex);
                } else if (activityIndex == LIKEME) {
                    ((LikeMeActivity) activity).setPayIndex(payIndex);
                } else if (activityIndex == PICK) {
                    ((PickActivity) activity).setPayIndex(payIndex);
                } else if (activityIndex == CHAT) {
                    ((ChatActivity) activity).setPayIndex(payIndex);
                }
                // setMenu - 1 turns the card number into a list index, so the 3-month card
                // (setMenu 2) pays for vipItemModels.get(1).getItemId(). The user id comes from
                // UserUtil.user().
                presenter.payVip(UserUtil.user().getUser().getUserId(), payIndex, vipItemModels.get(setMenu - 1).getItemId(), 1, 2);
                break;
        }
    }

    /**
     * Number of the selected card, 1 to 3, starting at 1; it is also the list index plus one used
     * by the confirm step.
     */
    private int setMenu = 1;

    /**
     * Stores the selection, gives the chosen card the selected background and its highlight text
     * colours, and resets the other two cards to the unselected background and plain colours. A
     * value outside 1 to 3 is stored but changes no styling.
     */
    private void setMenu(int setMenu) {
        this.setMenu = setMenu;
        switch (setMenu) {
            case 1:
                ll_year.setBackgroundResource(R.drawable.bg_vip_selected);
                ll_3month.setBackgroundResource(R.drawable.bg_vip_unselected);
                ll_month.setBackgroundResource(R.drawable.bg_vip_unselected);
                tv_year1.setTextColor(0xffE2C09A);
                tv_year_unit.setTextColor(0xffE2C09A);
                tv_year2.setTextColor(0xffE2C09A);
                tv_year3.setTextColor(0xffF3D5B4);

                tv_3month1.setTextColor(0xff353535);
                tv_3month_unit.setTextColor(0xff656565);
                tv_3month2.setTextColor(0xff353535);
                tv_3month3.setTextColor(0xffB0B0B0);

                tv_month1.setTextColor(0xff353535);
                tv_month_unit.setTextColor(0xff656565);
                tv_month2.setTextColor(0xff353535);
                break;
            case 2:
                ll_3month.setBackgroundResource(R.drawable.bg_vip_selected);
                ll_year.setBackgroundResource(R.drawable.bg_vip_unselected);
                ll_month.setBackgroundResource(R.drawable.bg_vip_unselected);
                tv_3month1.setTextColor(0xffE2C09A);
                tv_3month_unit.setTextColor(0xffE2C09A);
                tv_3month2.setTextColor(0xffE2C09A);
                tv_3month3.setTextColor(0xffF3D5B4);

                tv_year1.setTextColor(0xff353535);
                tv_year_unit.setTextColor(0xff656565);
                tv_year2.setTextColor(0xff353535);
                tv_year3.setTextColor(0xffB0B0B0);

                tv_month1.setTextColor(0xff353535);
                tv_month_unit.setTextColor(0xff656565);
                tv_month2.setTextColor(0xff353535);
                break;
            case 3:
                ll_month.setBackgroundResource(R.drawable.bg_vip_selected);
                ll_year.setBackgroundResource(R.drawable.bg_vip_unselected);
                ll_3month.setBackgroundResource(R.drawable.bg_vip_unselected);
                tv_month1.setTextColor(0xffE2C09A);
                tv_month_unit.setTextColor(0xffE2C09A);
                tv_month2.setTextColor(0xffE2C09A);

                tv_3month1.setTextColor(0xff353535);
                tv_3month_unit.setTextColor(0xff656565);
                tv_3month2.setTextColor(0xff353535);
                tv_3month3.setTextColor(0xffB0B0B0);

                tv_year1.setTextColor(0xff353535);
                tv_year_unit.setTextColor(0xff656565);
                tv_year2.setTextColor(0xff353535);
                tv_year3.setTextColor(0xffB0B0B0);
                break;
        }
    }

}
