/*
 * Shows the user's certification center: which certification rows are offered and, for the face,
 * house, vehicle and education checks, whether each is not started, in progress or done. On
 * creation it draws the screen from the user model cached in UserUtil. On every resume it asks
 * UserAuthPresenter for fresh auth states, and onGetUserAuth writes them back into the cached
 * model, recounts finished checks and redraws through setUserStatus. Clicking a check that is
 * neither done nor in progress opens that check's screen through ARouter.
 */
package com.selrono.app.dating.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.dating.R;
import com.selrono.app.dating.fragment.MineFragment;
import com.selrono.app.dating.model.UserAuthModel;
import com.selrono.app.dating.model.UserLoginModel;
import com.selrono.app.dating.mvp.userauth.UserAuthPresenter;
import com.selrono.app.dating.mvp.userauth.UserAuthViews;
import com.selrono.app.dating.util.UserUtil;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The path under which ARouter can open this screen.
 */
@Route(path = "/app/certify")
public class CertifyActivity extends BaiduBaseActivity implements UserAuthViews {

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_certify1)
    TextView tv_certify1;
    @BindView(R.id.tv_certify2)
    TextView tv_certify2;
    @BindView(R.id.tv_certify3)
    TextView tv_certify3;
    @BindView(R.id.tv_certify4)
    TextView tv_certify4;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_certify0)
    RelativeLayout rl_certify0;
    @BindView(R.id.rl_certify1)
    RelativeLayout rl_certify1;
    @BindView(R.id.rl_certify2)
    RelativeLayout rl_certify2;
    @BindView(R.id.rl_certify3)
    RelativeLayout rl_certify3;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.ll_certify1)
    LinearLayout ll_certify1;
    @BindView(R.id.ll_certify2)
    LinearLayout ll_certify2;
    @BindView(R.id.ll_certify3)
    LinearLayout ll_certify3;
    @BindView(R.id.ll_certify4)
    LinearLayout ll_certify4;

    /**
     * Created in onCreate with this activity as its view, so the UserAuthViews callbacks below
     * receive its results.
     */
    private UserAuthPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certify);
        // Binding must come before initView, which writes to the bound views; until then those
        // fields are null.
        ButterKnife.bind(this);
        presenter = new UserAuthPresenter(this);

        fullScreen(false);
        initView();
    }

    private void initView() {
        // The title bar is fully transparent, so it shows whatever is drawn beneath it.
        rl_title.setBackgroundColor(Color.TRANSPARENT);
        tv_title.setText("认证中心");
        tv_title.setTextColor(Color.WHITE);
        img_back.setImageResource(R.mipmap.icon_back_white);

        // The first draw uses whatever auth states are already cached, before the request made in
        // onResume is answered.
        setUserStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, including the return from a check screen, so a newly submitted
        // check gets shown; the current user's id is passed as both arguments.
        presenter.getUserAuth(UserUtil.user().getUser().getUserId(), UserUtil.user().getUser().getUserId());
    }

    @OnClick({R.id.img_back, R.id.rl_certify0, R.id.tv_certify2, R.id.tv_certify3, R.id.tv_certify4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // Each case returns without navigating when its state is done or in progress, and
            // otherwise opens the matching screen. For example, a face state equal to
            // AUTH_STATUS_CETRIFING returns before the route is built. The face check is reached
            // through the whole rl_certify0 row, and the other three only through their tv_certify
            // labels.
            case R.id.rl_certify0:
                if (UserUtil.user().getUserAuth().getFaceState() == MineFragment.AUTH_STATUS_DONE) {
                    return;
                }
                if (UserUtil.user().getUserAuth().getFaceState() == MineFragment.AUTH_STATUS_CETRIFING) {
                    return;
                }
                ARouter.getInstance().build("/app/prefaceauth").navigation();
                break;
            case R.id.tv_certify2:
                if (UserUtil.user().getUserAuth().getHouseState() == MineFragment.AUTH_STATUS_DONE) {
                    return;
                }
                if (UserUtil.user().getUserAuth().getHouseState() == MineFragment.AUTH_STATUS_CETRIFING) {
                    return;
                }
                ARouter.getInstance().build("/app/housecertify").navigation();
                break;
            case R.id.tv_certify3:
                if (UserUtil.user().getUserAuth().getVehicleState() == MineFragment.AUTH_STATUS_DONE) {
                    return;
                }
                if (UserUtil.user().getUserAuth().getVehicleState() == MineFragment.AUTH_STATUS_CETRIFING) {
                    return;
                }
                ARouter.getInstance().build("/app/carcertify").navigation();
                break;
            case R.id.tv_certify4:
                if (UserUtil.user().getUserAuth().getEducationState() == MineFragment.AUTH_STATUS_DONE) {
                    return;
                }
                if (UserUtil.user().getUserAuth().getEducationState() == MineFragment.AUTH_STATUS_CETRIFING) {
                    return;
                }
                ARouter.getInstance().build("/app/educationcertify").navigation();
                break;
            default:
                break;
        }
    }

    /**
     * Row visibility comes from the authTypes list: rl_certify0 to rl_certify3 are shown when it
     * contains 0 to 3 respectively, so a list of [0, 2] shows only rl_certify0 and rl_certify2.
     * Rows are only ever made visible here, never hidden.
     */
    private void setUserStatus() {
        Logutil.printD("authStr: " + GsonUtil.GsonToString(UserUtil.user().getUserStats().getAuthTypes()));
        if (UserUtil.user().getUserStats().getAuthTypes().contains(0)) {
            rl_certify0.setVisibility(View.VISIBLE);
        }
        if (UserUtil.user().getUserStats().getAuthTypes().contains(1)) {
            rl_certify1.setVisibility(View.VISIBLE);
        }
        if (UserUtil.user().getUserStats().getAuthTypes().contains(2)) {
            rl_certify2.setVisibility(View.VISIBLE);
        }
        if (UserUtil.user().getUserStats().getAuthTypes().contains(3)) {
            rl_certify3.setVisibility(View.VISIBLE);
        }

        // For each check, in progress replaces the label's text, and done swaps the label for the
        // matching ll_certify block. Any other state leaves the views as the layout or an earlier
        // call left them. The pairs are face with 1, house with 2, vehicle with 3 and education
        // with 4.
        if (UserUtil.user().getUserAuth().getFaceState() == MineFragment.AUTH_STATUS_CETRIFING) {
            tv_certify1.setText("认证中");
        } else if (UserUtil.user().getUserAuth().getFaceState() == MineFragment.AUTH_STATUS_DONE) {
            tv_certify1.setVisibility(View.GONE);
            ll_certify1.setVisibility(View.VISIBLE);
        }

        if (UserUtil.user().getUserAuth().getHouseState() == MineFragment.AUTH_STATUS_CETRIFING) {
            tv_certify2.setText("认证中");
        } else if (UserUtil.user().getUserAuth().getHouseState() == MineFragment.AUTH_STATUS_DONE) {
            tv_certify2.setVisibility(View.GONE);
            ll_certify2.setVisibility(View.VISIBLE);
        }

        if (UserUtil.user().getUserAuth().getVehicleState() == MineFragment.AUTH_STATUS_CETRIFING) {
            tv_certify3.setText("认证中");
        } else if (UserUtil.user().getUserAuth().getVehicleState() == MineFragment.AUTH_STATUS_DONE) {
            tv_certify3.setVisibility(View.GONE);
            ll_certify3.setVisibility(View.VISIBLE);
        }

        if (UserUtil.user().getUserAuth().getEducationState() == MineFragment.AUTH_STATUS_CETRIFING) {
            tv_certify4.setText("认证中");
        } else if (UserUtil.user().getUserAuth().getEducationState() == MineFragment.AUTH_STATUS_DONE) {
            tv_certify4.setVisibility(View.GONE);
            ll_certify4.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }

    /**
     * Receives the auth states requested in onResume.
     */
    @Override
    public void onGetUserAuth(UserAuthModel userAuthModel) {
        // Number of certifications whose state is 1
        int count = 0;

        // For example, done education and face with the other two not done give a count of 2.
        if (userAuthModel.getEducationState() == MineFragment.AUTH_STATUS_DONE) {
            count++;
        }
        // A state equal to AUTH_STATUS_CETRIFING adds nothing, so three done checks and one in
        // progress give 3.
        if (userAuthModel.getVehicleState() == MineFragment.AUTH_STATUS_DONE) {
            count++;
        }
        if (userAuthModel.getHouseState() == MineFragment.AUTH_STATUS_DONE) {
            count++;
        }
        if (userAuthModel.getFaceState() == MineFragment.AUTH_STATUS_DONE) {
            count++;
        }
        // The new states and the finished count are written into the cached user model and handed
        // to UserUtil.saveUserMine, so later reads through UserUtil see them.
        UserLoginModel userLoginModel = UserUtil.user();
        userLoginModel.setUserAuth(userAuthModel);
        userLoginModel.getUserStats().setAuthFinishNum(count);
        UserUtil.saveUserMine(userLoginModel);
        // Must follow the update above, because setUserStatus reads states from UserUtil.user()
        // and not from the userAuthModel parameter.
        setUserStatus();
    }

    @Override
    public void onMessageShow(String msg) {

    }
}
