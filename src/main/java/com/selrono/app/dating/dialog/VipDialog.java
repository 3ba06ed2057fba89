/*
 * Builds and runs a full-screen VIP purchase dialog that offers three plans, two payment rows and
 * an auto-advancing banner. The caller constructs it, then calls builder(), which inflates the
 * layout, binds the views, wires the banner and creates the Dialog, and only then show(), which
 * fills the plan texts and opens the dialog. The handler, the pager's page listener and the
 * dismiss listener share the viewPager field to advance the banner every five seconds until the
 * dialog closes. Tapping confirm sends the chosen plan and payment index to the presenter and
 * tells the owning fragment which payment index was used.
 */
package com.selrono.app.dating.dialog;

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

import com.selrono.app.baselibrary.base.BaseFragment;
import com.selrono.app.baselibrary.utils.ScreenUtil;
import com.selrono.app.dating.R;
import com.selrono.app.dating.adapter.VipDialogBannerAdapter;
import com.selrono.app.dating.fragment.MessageFragment;
import com.selrono.app.dating.fragment.RecommendFragment;
import com.selrono.app.dating.model.VipItemModel;
import com.selrono.app.dating.mvp.vip.VipItemPresenter;
import com.selrono.app.dating.util.UserUtil;
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;

import java.util.ArrayList;

public class VipDialog {

    /**
     * Stays null until builder() runs, so dismiss() and both close listeners check it before
     * touching it.
     */
    private Dialog dialog;
    private Context context;
    /**
     * Bound by ButterKnife.bind in builder(); these fields are null before that call, and show()
     * and setMenu() need them.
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

    private BaseFragment fragment;

    /**
     * Compared with RECOMMEND and MESSAGE on confirm to decide which fragment subclass to cast to;
     * any other value skips the setPayIndex call.
     */
    private int fragmentIndex;

    public static int RECOMMEND = 1;

    public static int MESSAGE = 2;

    private ViewPager viewPager;

    /**
     * Banner page the pager opens on; it is applied in builder() before the indicator is attached.
     */
    private int currentIndex;
    private VipItemPresenter presenter;

    /**
     * Must hold at least three plans: index 0 fills the year row, 1 the three-month row and 2 the
     * month row; confirm indexes it with setMenu - 1.
     */
    private ArrayList<VipItemModel> vipItemModels;


    /**
     * Drives the banner's automatic paging; every case moves to (current + 1) % 8, animating
     * unless the step wraps to page 0. Message 4 is posted once by builder(), message 3 follows
     * any scroll-state change, and message 5 is chained by case 3.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 当用户触摸ViewPager时(手动切换),5秒钟后开始自动切换
                case 3:
                    // Example: from page 3 it moves smoothly to 4; from page 7, (7 + 1) % 8 is 0,
                    // so it jumps to 0 without animation.
                    viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % 8, (viewPager.getCurrentItem() + 1) % 8 != 0);

                    // Reads the page just set, so from new page 4 the test is 5 % 8 and a
                    // follow-up 5 is queued; landing on page 7 queues none.
                    if ((viewPager.getCurrentItem() + 1) % 8 != 0) {
                        handler.sendEmptyMessageDelayed(5, 5000);
                    }
                    break;
                // One-shot first advance, posted five seconds after builder() runs.
                case 4:
                    viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % 8, (viewPager.getCurrentItem() + 1) % 8 != 0);
                    break;
                case 5:
                    viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % 8, (viewPager.getCurrentItem() + 1) % 8 != 0);
                    break;
            }
            super.handleMessage(msg);
        }

    };


    public VipDialog(Context context, BaseFragment fragment, int fragmentIndex, int currentIndex, VipItemPresenter presenter, ArrayList<VipItemModel> vipItemModels) {
        this.context = context;
        this.fragment = fragment;
        this.fragmentIndex = fragmentIndex;
        this.currentIndex = currentIndex;
        this.presenter = presenter;
        this.vipItemModels = vipItemModels;
    }

    /**
     * Must run before setCancelable() or show(), because it binds the view fields and creates the
     * Dialog those methods use; it returns this so the calls can be chained.
     */
    public VipDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_vip, null);
        ButterKnife.bind(this, view);
        view.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View view) {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
        // A tap anywhere on the root outside the card reaches this listener and closes the dialog.
        view.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // This empty listener consumes taps on the card itself, so they do not fall through to the
        // root listener and close the dialog.
        view.findViewById(R.id.ll_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Only reveals the ll_ali row; the payment choice itself is made in onClick.
        view.findViewById(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.ll_ali).setVisibility(View.VISIBLE);
            }
        });

        viewPager = view.findViewById(R.id.viewpager);
        ViewPagerIndicator pagerTabIndicator = view.findViewById(R.id.viewpager_indicator);
        VipDialogBannerAdapter vipDialogBannerAdapter = new VipDialogBannerAdapter(context, viewPager);
        viewPager.setAdapter(vipDialogBannerAdapter);
        // Keeps two pages on each side of the current one alive, so neighbouring banner pages are
        // not rebuilt while paging.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(currentIndex);
        pagerTabIndicator.setViewPager(viewPager);
        // Any scroll progress cancels a pending message 3, and each scroll-state change queues a
        // new one five seconds out, so auto-paging resumes only after the pager has been still for
        // that long.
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
        handler.sendEmptyMessageDelayed(4, 5000);

        // The root view is laid out at the width and shown height reported by ScreenUtil, so the
        // inflated root covers the screen and its own click listener catches taps around the card.
        dialog = new Dialog(context, R.style.DialogStyle);
        int width = ScreenUtil.getScreenWidth(context);
        int height = ScreenUtil.getScreenShowHeight(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
        dialog.setContentView(view, params);
        // Clears every pending handler message when the dialog closes, so the handler stops moving
        // a pager that is no longer shown.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                handler.removeCallbacksAndMessages(null);
            }
        });
        return this;
    }

    /**
     * Depends on builder() having created the dialog; calling it earlier throws a
     * NullPointerException.
     */
    public VipDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Needs builder() first and three plans in vipItemModels; each open selects the year plan
     * again through setMenu(1).
     */
    public void show() {

        tv_year1.setText(vipItemModels.get(0).getDateNum() + "");
        tv_year_unit.setText(vipItemModels.get(0).getDateUnit());
        // Builds text such as "￥30/月" when getUnitRmb() returns 30; the month row has no fourth
        // text view, so its getRmb() is not shown.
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
     * 1 after an ll_wechat tap and 0 after an ll_ali tap; it starts at 1, matching the ll_wechat
     * row before the user changes it.
     */
    private int payIndex = 1;

    /**
     * One-based plan choice written only by setMenu(int): 1 year, 2 three-month, 3 month.
     */
    private int setMenu = 1;

    /**
     * One handler for every bound click; the binding class routes each listed id here and the
     * switch chooses on the view id.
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
                iv_wechat.setImageResource(R.mipmap.icon_pay_unselected);
                iv_ali.setImageResource(R.mipmap.icon_pay_selected);
                break;
            case R.id.tv_confirm:
                fragment.showProgressDlg();
                // The cast only holds if the fragment passed in is the class that fragmentIndex
                // names; a mismatch throws ClassCastException.
                if (fragmentIndex == RECOMMEND) {
                    ((RecommendFragment) fragment).setPayIndex(payIndex);
                } else if (fragmentIndex == MESSAGE) {
                    ((MessageFragment) fragment).setPayIndex(payIndex);
                }
                // Turns the one-based plan into a list index: with the three-month row selected,
                // setMenu is 2, so item 1's getItemId() is sent together with the current
                // payIndex.
                presenter.payVip(UserUtil.user().getUser().getUserId(), payIndex, vipItemModels.get(setMenu - 1).getItemId(), 1, 2);
                break;
        }
    }

    /**
     * Stores the choice for confirm and restyles all three rows: the chosen row gets the selected
     * background and highlight text colours, the other two get the unselected background and
     * neutral colours. Values other than 1 to 3 store the number but change no styling.
     */
    private void setMenu(int setMenu) {
        this.setMenu = setMenu;
        switch (setMenu) {
            case 1:
                ll_year.setBackgroundResource(R.drawable.bg_vip_selected);
                ll_3month.setBackgroundResource(R.drawable.bg_vip_unselected);
                ll_month.setBackgroundResource(R.drawable.bg_vip_unselected);
                tv_year1.setTextColor(0xffe2c09a);
                tv_year_unit.setTextColor(0xffe2c09a);
                tv_year2.setTextColor(0xffe2c09a);
                tv_year3.setTextColor(0xfff3d5b4);
                tv_3month1.setTextColor(0xff353535);
                tv_3month_unit.setTextColor(0xff656565);
                tv_3month2.setTextColor(0xff353535);
                tv_3month3.setTextColor(0xffb0b0b0);
                tv_month1.setTextColor(0xff353535);
                tv_month_unit.setTextColor(0xff656565);
                tv_month2.setTextColor(0xff353535);
                break;
            case 2:
                ll_3month.setBackgroundResource(R.drawable.bg_vip_selected);
                ll_year.setBackgroundResource(R.drawable.bg_vip_unselected);
                ll_month.setBackgroundResource(R.drawable.bg_vip_unselected);
                tv_3month1.setTextColor(0xffe2c09a);
                tv_3month_unit.setTextColor(0xffe2c09a);
                tv_3month2.setTextColor(0xffe2c09a);
                tv_3month3.setTextColor(0xfff3d5b4);
                tv_year1.setTextColor(0xff353535);
                tv_year_unit.setTextColor(0xff656565);
                tv_year2.setTextColor(0xff353535);
                tv_year3.setTextColor(0xffb0b0b0);
                tv_month1.setTextColor(0xff353535);
                tv_month_unit.setTextColor(0xff656565);
                tv_month2.setTextColor(0xff353535);
                break;
            case 3:
                ll_month.setBackgroundResource(R.drawable.bg_vip_selected);
                ll_year.setBackgroundResource(R.drawable.bg_vip_unselected);
                ll_3month.setBackgroundResource(R.drawable.bg_vip_unselected);
                tv_month1.setTextColor(0xffe2c09a);
                tv_month_unit.setTextColor(0xffe2c09a);
                tv_month2.setTextColor(0xffe2c09a);
                tv_3month1.setTextColor(0xff353535);
                tv_3month_unit.setTextColor(0xff656565);
                tv_3month2.setTextColor(0xff353535);
                tv_3month3.setTextColor(0xffb0b0b0);
                tv_year1.setTextColor(0xff353535);
                tv_year_unit.setTextColor(0xff656565);
                tv_year2.setTextColor(0xff353535);
                tv_year3.setTextColor(0xffb0b0b0);
                break;
        }
    }


}
