/*
 * Shows one recommended user's profile as a collapsing page: a photo banner, name, age, location,
 * an online/login-time row, verification badges, basic details, a signature and life details,
 * hobby labels and an album grid. The host builds it with a source flag and its fragment or
 * activity, registers an AppbarStateListener to hear expand/collapse changes, and calls setData
 * for each profile; the same view is reused, so each section sets both its shown and hidden state
 * every time. setData fills the sections first and calls initLine last, because the dividers
 * depend on which sections ended up visible. resetData refreshes only the login-time row, for
 * example after the viewer's login or VIP status changes. Taps on the login-time row lead either
 * to a login dialog or to the host's VIP dialog.
 */
package com.selrono.app.dating.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.donkingliang.labels.LabelsView;
import com.selrono.app.baselibrary.base.BaseActivity;
import com.selrono.app.baselibrary.base.BaseFragment;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.baselibrary.utils.ScreenUtil;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.dating.R;
import com.selrono.app.dating.activity.PreviewActivity;
import com.selrono.app.dating.activity.UserInfoDetailActivity;
import com.selrono.app.dating.fragment.MineFragment;
import com.selrono.app.dating.fragment.RecommendFragment;
import com.selrono.app.dating.glide.GlideRoundTransform;
import com.selrono.app.dating.network.model.RecommendAlbumModel;
import com.selrono.app.dating.network.model.RecommendModel;
import com.selrono.app.dating.util.AppBarStateChangeListener;
import com.selrono.app.dating.util.AppUtil;
import com.selrono.app.dating.util.GlideImageLoader;
import com.selrono.app.dating.util.UserUtil;
import com.selrono.app.dating.wxapi.WXLoginUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.alibaba.android.arouter.launcher.ARouter;

public class RecommendView extends RelativeLayout {
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.img_arrow_time)
    ImageView img_arrow_time;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_intro)
    TextView tv_intro;
    @BindView(R.id.tv_showall)
    TextView tv_showall;
    @BindView(R.id.slv_parent)
    NestedScrollView slv;
    @BindView(R.id.coll_layout)
    CollapsingToolbarLayout coll_layout;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.tv_logintime)
    TextView tv_login_time;
    @BindView(R.id.tv_marry)
    TextView tv_marry;
    @BindView(R.id.tv_kid)
    TextView tv_kid;
    @BindView(R.id.tv_marrytime)
    TextView tv_marrytime;
    @BindView(R.id.tv_smoke)
    TextView tv_smoke;
    @BindView(R.id.tv_pet)
    TextView tv_pet;
    @BindView(R.id.tv_salary)
    TextView tv_salary;
    @BindView(R.id.flv_hobby)
    LabelsView flv_hobby;
    /**
     * Album slots are grouped by layout: initSizeN collects ivN1 to ivNN in order, and initSize
     * then shows only ll_parentN, so the slots of the other five layouts stay hidden.
     */
    @BindView(R.id.iv_album11)
    ImageView iv11;
    @BindView(R.id.iv_album21)
    ImageView iv21;
    @BindView(R.id.iv_album22)
    ImageView iv22;
    @BindView(R.id.iv_album31)
    ImageView iv31;
    @BindView(R.id.iv_album32)
    ImageView iv32;
    @BindView(R.id.iv_album33)
    ImageView iv33;
    @BindView(R.id.iv_album41)
    ImageView iv41;
    @BindView(R.id.iv_album42)
    ImageView iv42;
    @BindView(R.id.iv_album43)
    ImageView iv43;
    @BindView(R.id.iv_album44)
    ImageView iv44;
    @BindView(R.id.iv_album51)
    ImageView iv51;
    @BindView(R.id.iv_album52)
    ImageView iv52;
    @BindView(R.id.iv_album53)
    ImageView iv53;
    @BindView(R.id.iv_album54)
    ImageView iv54;
    @BindView(R.id.iv_album55)
    ImageView iv55;
    @BindView(R.id.iv_album61)
    ImageView iv61;
    @BindView(R.id.iv_album62)
    ImageView iv62;
    @BindView(R.id.iv_album63)
    ImageView iv63;
    @BindView(R.id.iv_album64)
    ImageView iv64;
    @BindView(R.id.iv_album65)
    ImageView iv65;
    @BindView(R.id.iv_album66)
    ImageView iv66;
    @BindView(R.id.iv_face)
    ImageView iv_face;
    @BindView(R.id.iv_house)
    ImageView iv_house;
    @BindView(R.id.iv_car)
    ImageView iv_car;
    @BindView(R.id.iv_education)
    ImageView iv_education;
    @BindView(R.id.tv_face)
    TextView tv_face;
    @BindView(R.id.tv_house)
    TextView tv_house;
    @BindView(R.id.tv_car)
    TextView tv_car;
    @BindView(R.id.tv_education)
    TextView tv_education;
    @BindView(R.id.ll_top4)
    LinearLayout ll_top4;
    @BindView(R.id.ll_top5)
    LinearLayout ll_top5;
    @BindView(R.id.ll_top6)
    LinearLayout ll_top6;
    @BindView(R.id.ll_parent1)
    LinearLayout ll_parent1;
    @BindView(R.id.ll_parent2)
    LinearLayout ll_parent2;
    @BindView(R.id.ll_bottom4)
    LinearLayout ll_bottom4;
    @BindView(R.id.ll_bottom5)
    LinearLayout ll_bottom5;
    @BindView(R.id.ll_bottom6)
    LinearLayout ll_bottom6;
    @BindView(R.id.interval41)
    View interval41;
    @BindView(R.id.interval43)
    View interval43;
    @BindView(R.id.interval44)
    View interval44;
    @BindView(R.id.interval51)
    View interval51;
    @BindView(R.id.interval53)
    View interval53;
    @BindView(R.id.interval54)
    View interval54;
    @BindView(R.id.interval55)
    View interval55;
    @BindView(R.id.interval61)
    View interval61;
    @BindView(R.id.interval62)
    View interval62;
    @BindView(R.id.interval64)
    View interval64;
    @BindView(R.id.interval63)
    View interval63;
    @BindView(R.id.interval65)
    View interval65;
    @BindView(R.id.ll_parent3)
    LinearLayout ll_parent3;
    @BindView(R.id.ll_parent4)
    LinearLayout ll_parent4;
    @BindView(R.id.ll_parent5)
    LinearLayout ll_parent5;
    @BindView(R.id.ll_parent6)
    LinearLayout ll_parent6;
    @BindView(R.id.rl_sign)
    RelativeLayout rl_sign;
    @BindView(R.id.rl_intro)
    RelativeLayout rl_intro;
    @BindView(R.id.rl_hobby)
    RelativeLayout rl_hobby;
    @BindView(R.id.rl_album1)
    RelativeLayout rl_album1;
    @BindView(R.id.rl_album2)
    RelativeLayout rl_album2;
    @BindView(R.id.rl_basic)
    RelativeLayout rl_basic;
    @BindView(R.id.view_line_sign)
    View view_line_sign;
    @BindView(R.id.view_hobby)
    View view_hobby;
    @BindView(R.id.view_below_basic)
    View view_below_basic;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_work)
    LinearLayout ll_work;
    @BindView(R.id.ll_salary)
    LinearLayout ll_salary;
    @BindView(R.id.ll_marry)
    LinearLayout ll_marry;
    @BindView(R.id.ll_kid)
    LinearLayout ll_kid;
    @BindView(R.id.ll_marrytime)
    LinearLayout ll_marrytime;
    @BindView(R.id.ll_pet)
    LinearLayout ll_pet;
    @BindView(R.id.ll_smoke)
    LinearLayout ll_smoke;
    @BindView(R.id.ll_drink)
    LinearLayout ll_drink;
    @BindView(R.id.ll_height)
    LinearLayout ll_height;
    @BindView(R.id.tv_height)
    TextView tv_height;
    @BindView(R.id.tv_drink)
    TextView tv_drink;
    @BindView(R.id.tv_work)
    TextView tv_work;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.ll_shape)
    LinearLayout ll_shape;
    @BindView(R.id.ll_education)
    LinearLayout ll_education;
    @BindView(R.id.tv_shape)
    TextView tv_shape;
    @BindView(R.id.tv_education2)
    TextView tv_education2;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.ll_school)
    LinearLayout ll_school;
    @BindView(R.id.tv_school)
    TextView tv_school;
    @BindView(R.id.ll_login_time)
    LinearLayout ll_login_time;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_age)
    TextView tv_age;



    /**
     * This is the last non-null profile given to setData; resetData reads it and returns early
     * while it is still null.
     */
    private RecommendModel model;
    private BaseFragment fragment;
    private BaseActivity activity;
    /**
     * FRAGMENTSOUCE and ACTIVITYSOUCE are the two values for source; they decide the back icon and
     * which host receives the VIP dialog request.
     */
    public static int FRAGMENTSOUCE = 1;//来自fragment的请求
    public static int ACTIVITYSOUCE = 2;//用户详情请求
    private int source;
    @BindView(R.id.view_line_album)
    View view_line_album;


    /**
     * Only the host matching source is used: onClick casts fragment to RecommendFragment for
     * FRAGMENTSOUCE and activity to UserInfoDetailActivity for ACTIVITYSOUCE, so the other may be
     * null.
     */
    public RecommendView(Context context, int source,
                         BaseFragment fragment, BaseActivity activity) {
        super(context);
        this.fragment = fragment;
        this.activity = activity;
        this.source = source;
        // Inflating with this as the root attaches the layout's children directly to this
        // RelativeLayout, which is what ButterKnife binds against on the next line.
        View view = LayoutInflater.from(context).inflate(R.layout.recommend_view, this);
        ButterKnife.bind(this, view);
        initView();
    }

    private void initView() {
        // When the view is embedded in the fragment, the back arrow gets the white pick icon; for
        // the activity source the layout's own image stays.
        if (source == FRAGMENTSOUCE) {
            img_back.setImageResource(R.mipmap.icon_pick_white);
        }
        // The callback calls appbarStateListener without a null check, so setListener has to be
        // called before the app bar first reports an offset change. Any state that is neither
        // EXPANDED nor COLLAPSED is reported as stateMiddle.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                if (state == State.EXPANDED) {
                    appbarStateListener.stateExpanded();
                } else if (state == State.COLLAPSED) {
                    appbarStateListener.stateCollapsed();
                } else {
                    Logutil.printE("state:中间状态");
                    appbarStateListener.stateMiddle();
                }
            }
        });
    }

    @OnClick(R.id.ll_login_time)
    public void onClick(View v) {
        // Decision order: with no logged-in user the login dialog opens and nothing else happens;
        // a logged-in non-VIP user gets the host's VIP dialog, with 5 passed as its argument; a
        // VIP user already sees the last login time, so the tap does nothing.
        if(v.getId() == R.id.ll_login_time){
            if(UserUtil.user() == null) {
                //显示登陆选择窗口
                showLoginDialog();
                return;
            }
            if(UserUtil.user().getUser().getVip() != 1){
                // The cast must match the host type for the chosen source, otherwise this line
                // throws a ClassCastException.
                if(source == ACTIVITYSOUCE){
                    ((UserInfoDetailActivity)activity).showVipDialog(5);
                }else if(source == FRAGMENTSOUCE){
                    ((RecommendFragment)fragment).showVipDlg(5);
                }
            }
        }
    }

    private void showLoginDialog() {
        // A cancelable bottom sheet with two login options; each option starts its login path and
        // then dismisses the dialog.
        final Dialog dialog = new Dialog(getContext(), R.style.DialogStyle);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_login, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.picker_view_slide_anim);
            // The window is made fullscreen, pinned to the bottom, full width and as tall as its
            // content, with the picker slide animation.
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setGravity(Gravity.BOTTOM);
            window.getWindowManager();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        //微信
        view.findViewById(R.id.ll_wechat).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // WeChat login is started with the view's context before the dialog closes.
                WXLoginUtil.login(getContext());
                dialog.dismiss();
            }
        });
        //手机号登陆
        view.findViewById(R.id.tv_phone).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Phone login opens the route "/app/login" through ARouter.
                ARouter.getInstance().build("/app/login").navigation();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Rebuilds only the login-time row from the stored model, using the same rules as setData: VIP
     * viewers see "last login time:" followed by the formatted time with the arrow hidden,
     * everyone else sees "check whether [name] is online" with the arrow shown.
     */
    public void resetData() {
        if(model == null) return;
        if(UserUtil.user() != null && UserUtil.user().getUser().getVip() == 1){
            tv_login_time.setText("最近一次登录时间:" + StringUtil.getLastLoginTime(model.getUser().getLoginTime()));
            img_arrow_time.setVisibility(View.GONE);
        }else {
            tv_login_time.setText("查看【" + model.getUser().getUserName() + "】是否在线");
            img_arrow_time.setVisibility(View.VISIBLE);
        }
        // When the app config is present its switch decides whether the whole login-time row is
        // shown. When the config is null the row keeps whatever visibility it had before.
        if(AppUtil.config() != null){
            if(!AppUtil.config().isHasSwitch()){
                ll_login_time.setVisibility(GONE);
            }else {
                ll_login_time.setVisibility(VISIBLE);
            }
        }
    }

    public void setData(RecommendModel model) {

        // A null model hides the entire page and leaves the stored model unchanged, so resetData
        // keeps working on the previous profile.
        if (model == null) {
            coordinatorLayout.setVisibility(View.GONE);
            return;
        }
        this.model = model;
        Logutil.printD("currentModel:" + GsonUtil.GsonToString(model));
        coordinatorLayout.setVisibility(View.VISIBLE);
        // Each new profile starts with the app bar expanded and the scroll view moved back near
        // its top (y = 1).
        appBarLayout.setExpanded(true);
        slv.scrollTo(0,1);
        // The banner list always has the face image first, followed by the album URLs in their
        // given order. For example, a face plus three album photos gives four entries, and the
        // same list is passed to the preview screen so the tapped position opens the matching
        // image.
        final ArrayList<String> images = new ArrayList<>();
        images.add(model.getUser().getFace());
        if(model.getPhotoAlbums() != null){
            for(int i=0;i<model.getPhotoAlbums().size();i++){
                images.add(model.getPhotoAlbums().get(i).getUrl());
            }
        }
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);
        banner.setDelayTime(3000);
        banner.isAutoPlay(true);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(getContext(), PreviewActivity.class);
                intent.putExtra("url_list",images);
                intent.putExtra("position",position);
                getContext().startActivity(intent);
            }
        });
        banner.start();
        // The library's dot indicator container is found by its id circleIndicator and given a
        // 30dp bottom margin, converted to pixels with ScreenUtil.
        LinearLayout linearLayout = banner.findViewById(R.id.circleIndicator);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(linearLayout.getLayoutParams());
        layoutParams.setMargins(0, 0, 0, ScreenUtil.dip2px(getContext(),30));
        linearLayout.setLayoutParams(layoutParams);

        tv_name.setText(model.getUser().getUserName());
        // workAddress is split on commas, and the part count chooses the text: "A" shows A, "A,B"
        // shows B, and "A,B,C" shows "B·C". With four or more parts no case matches and
        // tv_location keeps its previous text.
        String[] workAddress = model.getUserDetail().getWorkAddress().split(",");
        Logutil.printE("workAddress.length:" + workAddress.length);
        switch (workAddress.length){
            case 1:
                tv_location.setText(workAddress[0]);
                break;
            case 2:
                tv_location.setText(workAddress[1]);
                break;
            case 3:
                tv_location.setText(workAddress[1]+"·"+workAddress[2]);
                break;
        }
        // Both branches set the drawable and the color because the view is reused. A VIP profile
        // gets the VIP label at the end of the name in 0xFFF0D0AC, and a non-VIP profile clears
        // the label and uses 0xFF1E1E1E.
        if(model.getUser().getVip() == 1){//vip会员
            tv_name.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_vip_label),null);
            tv_name.setTextColor(0xFFF0D0AC);
        }else{
            tv_name.setCompoundDrawablesWithIntrinsicBounds(null, null, null,null);
            tv_name.setTextColor(0xFF1E1E1E);
        }
        // The age comes from StringUtil.getAgeFromBirthTime on the birth date, followed by the
        // "years old" suffix.
        tv_age.setText(StringUtil.getAgeFromBirthTime(model.getUser().getBirthDate())+"岁");
        if(UserUtil.user() != null && UserUtil.user().getUser().getVip() == 1){
            tv_login_time.setText("最近一次登录时间:" + StringUtil.getLastLoginTime(model.getUser().getLoginTime()));
            img_arrow_time.setVisibility(View.GONE);
        }else {
            tv_login_time.setText("查看【" + model.getUser().getUserName() + "】是否在线");
            img_arrow_time.setVisibility(View.VISIBLE);
        }
        if(AppUtil.config() != null){
            if(!AppUtil.config().isHasSwitch()){
                ll_login_time.setVisibility(GONE);
            }else {
                ll_login_time.setVisibility(VISIBLE);
            }
        }

        //真实认证
        setAuth(model);
        // Height is shown only when it is positive, for example 170 shows "170cm". A height of 0
        // also counts toward hiding the whole basic block below.
        if(model.getUser().getHeight()>0) {
            ll_height.setVisibility(VISIBLE);
            tv_height.setText(model.getUser().getHeight()+"cm");
        }else {
            ll_height.setVisibility(GONE);
        }
        if(StringUtil.isBlank(model.getUserDetail().getShapeDesc())){
            ll_shape.setVisibility(GONE);
        }else {
            tv_shape.setText(model.getUserDetail().getShapeDesc());
            ll_shape.setVisibility(VISIBLE);
        }
        if(StringUtil.isBlank(model.getUserDetail().getEducationDesc())){
            ll_education.setVisibility(GONE);
        }else {
            tv_education2.setText(model.getUserDetail().getEducationDesc());
            ll_education.setVisibility(VISIBLE);
        }
        // The school row appears if either school is filled in. The graduate school wins when both
        // are present, and the undergraduate school is used otherwise.
        if(StringUtil.isBlank(model.getUserDetail().getUndergraduateSchool()) && StringUtil.isBlank(model.getUserDetail().getGraduateSchool())
        ){
            ll_school.setVisibility(GONE);
        }else {
            ll_school.setVisibility(VISIBLE);
            if(StringUtil.isBlank(model.getUserDetail().getGraduateSchool())){
                tv_school.setText(model.getUserDetail().getUndergraduateSchool());
             }else {
                tv_school.setText(model.getUserDetail().getGraduateSchool());
            }
        }
        if(StringUtil.isBlank(model.getUserDetail().getNativePlace())){
            ll_address.setVisibility(GONE);
        }else {
            ll_address.setVisibility(VISIBLE);
            // Native place shows at most its first two comma parts: "A,B,C" shows "A·B" and "A"
            // shows A.
            String[] strings = model.getUserDetail().getNativePlace().split(",");
            if(strings.length > 1) {
                tv_address.setText(strings[0] + "·" +strings[1]);
            }else {
                tv_address.setText(strings[0]);
            }
        }
        // The basic block is hidden only when all six of its inputs are empty, matching the six
        // rows above.
        if(model.getUser().getHeight() == 0 && StringUtil.isBlank(model.getUserDetail().getShapeDesc()) &&
                StringUtil.isBlank(model.getUserDetail().getEducationDesc()) &&
                StringUtil.isBlank(model.getUserDetail().getUndergraduateSchool()) &&
                StringUtil.isBlank(model.getUserDetail().getGraduateSchool()) &&
                StringUtil.isBlank(model.getUserDetail().getNativePlace()) ){
            rl_basic.setVisibility(GONE);
        }else {
            rl_basic.setVisibility(VISIBLE);
        }
        if(StringUtil.isBlank(model.getUserDetail().getSign())){
            tv_intro.setVisibility(GONE);
            rl_sign.setVisibility(GONE);
        }else {
            // The full signature is first set with a high line limit so its line count can be
            // read. If it runs past two lines, the limit drops to 2 and "show all" appears.
            // Tapping it restores the full text and hides the link.
            tv_showall.setVisibility(GONE);
            tv_intro.setMaxLines(999);
            tv_intro.setText(model.getUserDetail().getSign());
            Logutil.printD("lines:" + tv_intro.getLineCount());
            if(tv_intro.getLineCount()>2){
                tv_showall.setVisibility(VISIBLE);
                tv_showall.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv_intro.setMaxLines(9999);
                        tv_intro.setText(model.getUserDetail().getSign());
                        tv_showall.setVisibility(GONE);
                    }
                });
                tv_intro.setMaxLines(2);
            }
            tv_intro.setVisibility(VISIBLE);
            rl_sign.setVisibility(VISIBLE);
        }
        if(StringUtil.isBlank(model.getUserDetail().getOccupation())){
            ll_work.setVisibility(GONE);
        }else {
            ll_work.setVisibility(VISIBLE);
            String[] strings = model.getUserDetail().getOccupation().split(",");
            // For an occupation with a comma, the second part is shown, for example "A,B" shows B;
            // otherwise the whole value is used.
            tv_work.setText(strings.length>1?strings[1]:strings[0]);
        }
        if(StringUtil.isBlank(model.getUserDetail().getIncomeDesc())){
            ll_salary.setVisibility(GONE);
        }else {
            ll_salary.setVisibility(VISIBLE);
            tv_salary.setText(model.getUserDetail().getIncomeDesc());
        }
        if(StringUtil.isBlank(model.getUserDetail().getMaritalDesc())){
            ll_marry.setVisibility(GONE);
        }else {
            ll_marry.setVisibility(VISIBLE);
            tv_marry.setText(model.getUserDetail().getMaritalDesc());
        }
        if (StringUtil.isBlank(model.getUserDetail().getFertilityDesc())){
            ll_kid.setVisibility(GONE);
        }else {
            ll_kid.setVisibility(VISIBLE);
            tv_kid.setText(model.getUserDetail().getFertilityDesc());
        }
        if(StringUtil.isBlank(model.getUserDetail().getPlanMarryDateDesc())){
            ll_marrytime.setVisibility(GONE);
        }else {
            ll_marrytime.setVisibility(VISIBLE);
            tv_marrytime.setText(model.getUserDetail().getPlanMarryDateDesc());
        }
        if(StringUtil.isBlank(model.getUserDetail().getSmokeDesc())){
            ll_smoke.setVisibility(GONE);
        }else {
            ll_smoke.setVisibility(VISIBLE);
            tv_smoke.setText(model.getUserDetail().getSmokeDesc());
        }
        if(StringUtil.isBlank(model.getUserDetail().getPetDesc())){
            ll_pet.setVisibility(GONE);
        }else {
            ll_pet.setVisibility(VISIBLE);
            tv_pet.setText(model.getUserDetail().getPetDesc());
        }
        if(StringUtil.isBlank(model.getUserDetail().getAlcoholDesc())){
            ll_drink.setVisibility(GONE);
        }else {
            ll_drink.setVisibility(VISIBLE);
            tv_drink.setText(model.getUserDetail().getAlcoholDesc());
        }
        // The intro block is hidden only when the signature and all eight life-detail fields are
        // blank, which is exactly the set of rows filled above.
        if(StringUtil.isBlank(model.getUserDetail().getSign()) && StringUtil.isBlank(model.getUserDetail().getOccupation()) &&
                StringUtil.isBlank(model.getUserDetail().getIncomeDesc()) && StringUtil.isBlank(model.getUserDetail().getFertilityDesc()) &&
                StringUtil.isBlank(model.getUserDetail().getMaritalDesc()) &&
                StringUtil.isBlank(model.getUserDetail().getPlanMarryDateDesc()) && StringUtil.isBlank(model.getUserDetail().getSmokeDesc()) &&
                StringUtil.isBlank(model.getUserDetail().getPetDesc()) && StringUtil.isBlank(model.getUserDetail().getAlcoholDesc())){
            rl_intro.setVisibility(GONE);
        }else {
            rl_intro.setVisibility(VISIBLE);
        }
        // Hobbies count as missing when the list is null or empty; in that case both the hobby
        // header block and the labels are hidden.
        if(model.getUserDetail().getHobbyList() == null || model.getUserDetail().getHobbyList().size() == 0){
            rl_hobby.setVisibility(GONE);
            flv_hobby.setVisibility(GONE);
        }else {
            flv_hobby.setLabels(model.getUserDetail().getHobbyList());
            rl_hobby.setVisibility(VISIBLE);
            flv_hobby.setVisibility(View.VISIBLE);
        }
        // A null album list is turned into size 0 and an empty list, so initSize can take the
        // hide-album path without a null check.
        initSize(model.getPhotoAlbums()==null?0:model.getPhotoAlbums().size(),
                model.getPhotoAlbums()==null?new ArrayList<RecommendAlbumModel>():model.getPhotoAlbums());
        // This must stay last: initLine reads the visibility of rl_sign, rl_intro, rl_basic,
        // rl_hobby, rl_album1 and the detail rows, all of which are set above.
        initLine();
    }

    /**
     * Each divider is reset to GONE and then shown only between two visible sections. The sign
     * divider needs the signature and at least one detail row. view_hobby needs hobbies plus
     * intro, album or basic. view_line_album needs intro plus album or basic. view_below_basic
     * needs basic plus album.
     */
    private void initLine() {
        view_line_album.setVisibility(GONE);
        view_line_sign.setVisibility(GONE);
        view_below_basic.setVisibility(GONE);
        view_hobby.setVisibility(GONE);
        if (rl_sign.getVisibility() == VISIBLE &&
              (ll_work.getVisibility() == VISIBLE || ll_salary.getVisibility() == VISIBLE || ll_marry.getVisibility()== VISIBLE ||
                ll_kid.getVisibility() == VISIBLE || ll_marrytime.getVisibility() == VISIBLE || ll_smoke.getVisibility() == VISIBLE
                || ll_pet.getVisibility() == VISIBLE || ll_drink.getVisibility() == VISIBLE )){
            view_line_sign.setVisibility(VISIBLE);
        }
        if(rl_hobby.getVisibility() == VISIBLE && rl_intro.getVisibility() == VISIBLE){
            view_hobby.setVisibility(VISIBLE);
        }
        if(rl_hobby.getVisibility() == VISIBLE && rl_album1.getVisibility() == VISIBLE){
            view_hobby.setVisibility(VISIBLE);
        }
        if(rl_hobby.getVisibility() == VISIBLE && rl_basic.getVisibility() == VISIBLE){
            view_hobby.setVisibility(VISIBLE);
        }
        if(rl_intro.getVisibility() == VISIBLE && rl_album1.getVisibility() == VISIBLE){
            view_line_album.setVisibility(VISIBLE);
        }
        if(rl_intro.getVisibility() == VISIBLE && rl_basic.getVisibility() == VISIBLE){
            view_line_album.setVisibility(VISIBLE);
        }
        if(rl_basic.getVisibility() == VISIBLE && rl_album1.getVisibility() == VISIBLE){
            view_below_basic.setVisibility(VISIBLE);
        }

    }

    /**
     * An empty album hides both album containers and returns before any row or image is touched.
     */
    private void initSize(int size, ArrayList<RecommendAlbumModel> models) {
        if(size == 0 || models.size() == 0){
            rl_album1.setVisibility(GONE);
            rl_album2.setVisibility(GONE);
            return;
        }
        rl_album2.setVisibility(VISIBLE);
        rl_album1.setVisibility(VISIBLE);
        // All six grid rows are hidden and the slot list is cleared so that no row or slot from
        // the previous profile remains. The switch then fills imageViews and shows exactly one
        // row.
        ll_parent6.setVisibility(GONE);
        ll_parent5.setVisibility(GONE);
        ll_parent4.setVisibility(GONE);
        ll_parent3.setVisibility(GONE);
        ll_parent2.setVisibility(GONE);
        ll_parent1.setVisibility(GONE);
        imageViews.clear();
        switch (size){
            case 1:
                initSize1();
                ll_parent1.setVisibility(VISIBLE);
                break;
            case 2:
                initSize2();
                ll_parent2.setVisibility(VISIBLE);
                break;
            case 3:
                initSize3();
                ll_parent3.setVisibility(VISIBLE);
                break;
            case 4:
                initSize4();
                ll_parent4.setVisibility(VISIBLE);
                break;
            case 5:
                initSize5();
                ll_parent5.setVisibility(VISIBLE);
                break;
            case 6:
                initSize6();
                ll_parent6.setVisibility(VISIBLE);
                break;
            default:
                // more than six photos: show only the first six
                initSize6();
                ll_parent6.setVisibility(VISIBLE);
                break;
        }
        // Images are loaded into the collected slots in order with a rounded-corner transform
        // built with the value 6. The loop runs over the slot count, which is at most six and
        // never more than the album size, so models.get(i) stays in range. For example, eight
        // photos fill the six slots with photos 0 to 5.
        for(int i=0;i<imageViews.size();i++){
            Glide.with(this)
                    .load(models.get(i).getUrl())
                    .apply(RequestOptions.bitmapTransform(new GlideRoundTransform(getContext(), 6)))
                    .into(imageViews.get(i));
        }
    }

    /**
     * Each of the four states counts as verified only when it equals
     * MineFragment.AUTH_STATUS_DONE. Any other value shows the "not verified" text and the _n
     * icon, while verified shows the _p icon.
     */
    private void setAuth(RecommendModel model) {
        if(model.getUserAuth().getFaceState() == MineFragment.AUTH_STATUS_DONE){
            tv_face.setText("人脸已认证");
            iv_face.setImageResource(R.mipmap.icon_face_p);
        }else {
            tv_face.setText("人脸未认证");
            iv_face.setImageResource(R.mipmap.icon_face_n);
        }
        if(model.getUserAuth().getHouseState() == MineFragment.AUTH_STATUS_DONE){
            tv_house.setText("房产已认证");
            iv_house.setImageResource(R.mipmap.icon_house_p);
        }else {
            tv_house.setText("房产未认证");
            iv_house.setImageResource(R.mipmap.icon_house_n);
        }
        if(model.getUserAuth().getVehicleState() == MineFragment.AUTH_STATUS_DONE){
            tv_car.setText("车产已认证");
            iv_car.setImageResource(R.mipmap.icon_car_p);
        }else {
            tv_car.setText("车产未认证");
            iv_car.setImageResource(R.mipmap.icon_car_n);
        }
        if(model.getUserAuth().getEducationState() == MineFragment.AUTH_STATUS_DONE){
            tv_education.setText("学历已认证");
            iv_education.setImageResource(R.mipmap.icon_education_p);
        }else {
            tv_education.setText("学历未认证");
            iv_education.setImageResource(R.mipmap.icon_education_n);
        }
    }

    /**
     * Each initSizeN appends its N slots in display order, and the load loop relies on that order
     * to pair slot i with photo i.
     */
    private void initSize6() {
        imageViews.add(iv61);
        imageViews.add(iv62);
        imageViews.add(iv63);
        imageViews.add(iv64);
        imageViews.add(iv65);
        imageViews.add(iv66);
    }

    private void initSize5() {
        imageViews.add(iv51);
        imageViews.add(iv52);
        imageViews.add(iv53);
        imageViews.add(iv54);
        imageViews.add(iv55);
    }

    private void initSize4() {
        imageViews.add(iv41);
        imageViews.add(iv42);
        imageViews.add(iv43);
        imageViews.add(iv44);
    }

    private void initSize3() {
        imageViews.add(iv31);
        imageViews.add(iv32);
        imageViews.add(iv33);
    }

    private void initSize2() {
        imageViews.add(iv21);
        imageViews.add(iv22);
    }

    private void initSize1() {
        imageViews.add(iv11);
    }

    /**
     * The three callbacks mirror the three app bar states handled in initView.
     */
    public interface AppbarStateListener{
        void stateExpanded();
        void stateCollapsed();
        void stateMiddle();
    }
    /**
     * Registers the single receiver of app bar state changes; a later call replaces the earlier
     * one.
     */
    public void setListener(AppbarStateListener listener){
        this.appbarStateListener = listener;
    }
    private AppbarStateListener appbarStateListener;
    private boolean first = true;
    /**
     * Holds the album slots chosen by the latest initSize call, in the same order as the photos
     * loaded into them.
     */
    private ArrayList<ImageView> imageViews = new ArrayList<>();
}
