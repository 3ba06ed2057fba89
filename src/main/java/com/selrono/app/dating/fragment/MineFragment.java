/*
 * Shows the signed-in user's profile summary, or a logged-out layout, and routes taps to other
 * screens through ARouter paths. Each time the fragment becomes visible, setUserData either asks
 * UserDetailPresenter for the stored user's details or switches to the logged-out layout. The
 * presenter answers through onGetUser, which merges the response into the model held by UserUtil,
 * saves it and then calls setUserInfo to fill the views. setUserInfo also sets jumpAuth, which
 * onClick reads later to pick where the completion card leads. Actions that need a user fall back
 * to a bottom login dialog offering WeChat or phone login.
 */
package com.selrono.app.dating.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrono.app.baselibrary.base.BaseFragment;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.dating.R;
import com.selrono.app.dating.glide.GlideRoundTransform;
import com.selrono.app.dating.model.UserLoginModel;
import com.selrono.app.dating.mvp.userdetail.UserDetailPresenter;
import com.selrono.app.dating.mvp.userdetail.UserDetailViews;
import com.selrono.app.dating.network.model.RecommendModel;
import com.selrono.app.dating.util.AppUtil;
import com.selrono.app.dating.util.UserUtil;
import com.selrono.app.dating.wxapi.WXLoginUtil;

import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Acts as the presenter's view: onGetUser and onMessageShow are its callbacks, and onBegin and
 * onFinish do nothing here.
 */
public class MineFragment extends BaseFragment implements UserDetailViews {

    /**
     * ll_top is shown and ll_top2 hidden once user details arrive, and the reverse when no user is
     * stored.
     */
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.ll_top2)
    LinearLayout ll_top2;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.img_head)
    ImageView img_head;
    /**
     * Visible only while infoRate is below 1, where it shows the rate as a percentage.
     */
    @BindView(R.id.prb_mine)
    ProgressBar pgb;
    @BindView(R.id.tv_vip)
    TextView tv_vip;
    @BindView(R.id.ll_vip)
    LinearLayout ll_vip;
    @BindView(R.id.tv_certified)
    TextView tv_certified;
    /**
     * Created in onCreateView, so it must exist before onSupportVisible calls setUserData.
     */
    private UserDetailPresenter userDetailPresenter;
    @BindView(R.id.ll_consummate)
    LinearLayout ll_consummate;
    /**
     * Four segments of the certification bar, in the order view_certify1 to view_certify4;
     * setUserInfo indexes them by auth type position.
     */
    @BindViews({R.id.view_certify1, R.id.view_certify2, R.id.view_certify3, R.id.view_certify4})
    List<View> certifys;
    /**
     * Of these three status codes, only AUTH_STATUS_DONE is compared in this class, against the
     * four auth states.
     */
    public static int AUTH_STATUS_DONE = 1;   //认证通过
    public static int AUTH_STATUS_CETRIFING = 2;  //认证中
    public static int AUTH_STATUS_NO = 0; //未认证
    @BindView(R.id.tv_consummate_tag1)
    TextView tv_consummate_tag1;
    @BindView(R.id.tv_consummate_tag2)
    TextView tv_consummate_tag2;
    @BindView(R.id.ll_certify_show)
    LinearLayout ll_certify_show;
@Override
    public void onSupportVisible() {
        setUserData();
    if (AppUtil.config()!=null){
        if (!AppUtil.config().isHasSwitch()){
            ll_vip.setVisibility(View.GONE);
        }else{
            ll_vip.setVisibility(View.VISIBLE);
        }
    }
        super.onSupportVisible();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills every @BindView field and click handler from the inflated view; no field may be
        // used before this runs.
        ButterKnife.bind(this, view);
        userDetailPresenter = new UserDetailPresenter(this);
        return view;
    }
    @Override
    protected void initView() {
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }

    @OnClick({R.id.rl_info, R.id.ll_help, R.id.ll_vip, R.id.ll_certify, R.id.tv_login, R.id.img_setting, R.id.tv_name, R.id.img_head, R.id.tv_tag1, R.id.ll_consummate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_info:       //编辑个人资料
                ARouter.getInstance().build("/app/editinfo").navigation();
                break;
            case R.id.img_setting:   //设置
                ARouter.getInstance().build("/app/setting").navigation();
                break;
            case R.id.ll_help:       //帮助与反馈
                ARouter.getInstance().build("/app/feedback").navigation();
                break;
            case R.id.ll_vip:        //会员
                // A stored user is the login check; without one, the login dialog is shown instead
                // of navigating.
                if (UserUtil.user() != null) {
                    ARouter.getInstance().build("/app/vipcenter").navigation();
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.ll_certify:     //认证
                if (UserUtil.user() != null) {
                    ARouter.getInstance().build("/app/certify").navigation();

                } else {
                    showLoginDialog();
                }

                break;
            case R.id.ll_consummate:     //完善个人资料
                // jumpAuth is set in setUserInfo from the profile completion rate: at 1 this card
                // leads to certification, below 1 to profile editing.
                if (jumpAuth){
                    ARouter.getInstance().build("/app/certify").navigation();
                }else{
                    ARouter.getInstance().build("/app/editinfo").navigation();
                }

                break;
            case R.id.tv_login:   //登录
                showLoginDialog();
                break;
            case R.id.img_head:
            case R.id.tv_name:
            case R.id.tv_tag1:       //编辑个人资料
                ARouter.getInstance().build("/app/editinfo").navigation();
                break;
        }
    }

    /**
     * Builds a new dialog on every call, anchored to the bottom, full width and as tall as its
     * content.
     */
    private void showLoginDialog() {
        final Dialog dialog = new Dialog(getContext(), R.style.DialogStyle);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_login, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            //设置底部弹出动画
            window.setWindowAnimations(R.style.picker_view_slide_anim);
            // Flags the dialog window fullscreen.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setGravity(Gravity.BOTTOM);
            window.getWindowManager();
            // 获得window窗口的属性
            WindowManager.LayoutParams lp = window.getAttributes();
            // 设置窗口宽度为充满全屏
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // 设置窗口高度为包裹内容
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        view.findViewById(R.id.ll_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both login choices dismiss the dialog after starting their flow.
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
     * The stored user's own id is passed as both arguments of getUserDetail.
     */
    private void setUserData() {
        if (UserUtil.user() != null) {
            userDetailPresenter.getUserDetail(UserUtil.user().getUser().getUserId(), UserUtil.user().getUser().getUserId());

        } else {
            // The logged-out branch blanks the VIP and certification texts so values from an
            // earlier user do not stay on screen.
            ll_top.setVisibility(View.GONE);
            ll_top2.setVisibility(View.VISIBLE);
            ll_consummate.setVisibility(View.GONE);
            tv_vip.setText("");
            tv_certified.setText("");

        }
    }

    @Override
    public void onGetUser(RecommendModel data, NetWordResult netWordResult) {
        // Parses the raw result into a UserLoginModel and copies only user, auth, detail and stats
        // onto the stored model, so its other fields are kept; the data argument is not read here.
        UserLoginModel loginModel = GsonUtil.GsonToBean(netWordResult.getResult(), UserLoginModel.class);
        UserLoginModel userModel = UserUtil.user();
        userModel.setUser(loginModel.getUser());
        userModel.setUserAuth(loginModel.getUserAuth());
        userModel.setUserDetail(loginModel.getUserDetail());
        userModel.setUserStats(loginModel.getUserStats());
        // Saves before setUserInfo, because setUserInfo reads everything back through
        // UserUtil.user().
        UserUtil.saveUserMine(userModel);
        setUserInfo();
    }

    @Override
    public void onMessageShow(String message) {
        showMessage(message);
    }
    /**
     * False until setUserInfo first runs, so the completion card leads to profile editing until
     * then.
     */
    private boolean jumpAuth;
    private void setUserInfo() {
        ll_consummate.setVisibility(View.VISIBLE);
        ll_top.setVisibility(View.VISIBLE);
        ll_top2.setVisibility(View.GONE);
        // Names longer than 10 characters are cut to 10 plus "..."; a 12-character name keeps its
        // first 10, and a 10-character name is left unchanged.
        tv_name.setText(UserUtil.user().getUser().getUserName().length() > 10 ? UserUtil.user().getUser().getUserName().substring(0, 10) + "..." : UserUtil.user().getUser().getUserName());//昵称
        Glide.with(this).load(UserUtil.user().getUser().getFace())
                .apply(RequestOptions.bitmapTransform(new GlideRoundTransform(getContext(), 8)))
                .into(img_head);
        // A rate below 1 shows the progress bar; 0.65 gives progress 65, and the int cast
        // truncates, so 0.999 gives 99.
        if (UserUtil.user().getUserStats().getInfoRate() < 1) {   //资料未完善
            jumpAuth=false;
            pgb.setVisibility(View.VISIBLE);
            ll_certify_show.setVisibility(View.GONE);
            tv_consummate_tag1.setText("完善个人资料");
            tv_consummate_tag2.setText("添加您的个人信息、相册、择偶标准，可以提高相亲成功率");
            pgb.setProgress((int) (UserUtil.user().getUserStats().getInfoRate() * 100));
        } else {
            jumpAuth=true;
            tv_consummate_tag1.setText("完善认证");
            tv_consummate_tag2.setText("可提高40%交换微信成功率");
            pgb.setVisibility(View.GONE);
            ll_certify_show.setVisibility(View.VISIBLE);
            // All four segments are hidden first, then one is shown per auth type, so unused
            // segments stay hidden.
            for (int i=0; i<certifys.size(); i++){
                certifys.get(i).setVisibility(View.GONE);
            }
            for (int i = 0; i < UserUtil.user().getUserStats().getAuthTypes().size(); i++) {
                certifys.get(i).setVisibility(View.VISIBLE);
                Logutil.printD("getAuthFinishNum:"+UserUtil.user().getUserStats().getAuthFinishNum()+"    i:"+i);
                // Segments whose index is below getAuthFinishNum get the certified drawables, the
                // rest the uncertified ones; with 3 types and 2 finished, segment 0 is
                // certified-left, 1 certified-center and 2 uncertified-right. With a single type,
                // i == 0 matches first, so it gets the left drawable.
                if (UserUtil.user().getUserStats().getAuthFinishNum() >i) {
                    if (i==0){
                        certifys.get(i).setBackgroundResource(R.drawable.view_certifyed_left);
                    }else if(i==UserUtil.user().getUserStats().getAuthTypes().size()-1){
                        certifys.get(i).setBackgroundResource(R.drawable.view_certifyed_right);
                    }else{
                        certifys.get(i).setBackgroundResource(R.drawable.view_certifyed_center);
                    }
                }else{
                    if (i==0){
                        certifys.get(i).setBackgroundResource(R.drawable.view_uncertifyed_left);
                    }else if(i==UserUtil.user().getUserStats().getAuthTypes().size()-1){
                        certifys.get(i).setBackgroundResource(R.drawable.view_uncertifyed_right);
                    }else{
                        certifys.get(i).setBackgroundResource(R.drawable.view_uncertifyed_center);
                    }
                }
            }
        }
        // A vip of 0 shows the "not opened" text; any other value shows the end time formatted by
        // StringUtil.
        if (UserUtil.user().getUser().getVip() == 0) {   //会员
            tv_vip.setText("未开通");

        } else {
            tv_vip.setText(StringUtil.getVipEndTime(UserUtil.user().getUser().getVipEndTime()));
        }
        UserUtil.user().getUserStats().getAuthTypes().size();
        // Counted from the four userAuth states, separately from getAuthFinishNum, which drives
        // the segment colors.
        int authFinishNum = 0;   //已完成认证的数量
        if (UserUtil.user().getUserAuth().getFaceState() == AUTH_STATUS_DONE) {
            authFinishNum++;
        }
        if (UserUtil.user().getUserAuth().getHouseState() == AUTH_STATUS_DONE) {
            authFinishNum++;
        }
        if (UserUtil.user().getUserAuth().getVehicleState() == AUTH_STATUS_DONE) {
            authFinishNum++;
        }
        if (UserUtil.user().getUserAuth().getEducationState() == AUTH_STATUS_DONE) {
            authFinishNum++;
        }
        // Only when this count equals the number of auth types is the status text cleared; the
        // card is then hidden only if infoRate is exactly 1 as well.
        if (authFinishNum == UserUtil.user().getUserStats().getAuthTypes().size()) {  //认证全完成
            tv_certified.setText("");
            Logutil.printD("infoRate:"+UserUtil.user().getUserStats().getInfoRate());
            if (UserUtil.user().getUserStats().getInfoRate() == 1) {   //资料已完善
                ll_consummate.setVisibility(View.GONE);
            }


        } else {     //认证未完成
            tv_certified.setText("待完成");

        }
    }
}
