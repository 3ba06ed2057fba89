/*
 * Hosts three main tabs as fragments stacked in one container and switched by show/hide, and runs
 * start-up work around them. onCreate checks for a new version only once the saved remind time has
 * passed, fetches config, auto-logs in a saved user, and registers a receiver for recharge and
 * payment-dialog broadcasts. Auto-login feeds the IM login, whose success makes the message
 * fragment load its records. A recharge broadcast refreshes the user's own detail; onGetUser
 * merges it into the stored user and opens VIP in the recommend fragment. The back key needs two
 * presses within three seconds to exit.
 */
package com.selrono.app.dating.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.dating.R;
import com.selrono.app.dating.base.BaseApplication;
import com.selrono.app.dating.dialog.UpdateDialog;
import com.selrono.app.dating.fragment.MessageFragment;
import com.selrono.app.dating.fragment.MineFragment;
import com.selrono.app.dating.fragment.RecommendFragment;
import com.selrono.app.dating.im.IMHelper;
import com.selrono.app.dating.model.ConfigModel;
import com.selrono.app.dating.model.UserLoginModel;
import com.selrono.app.dating.mvp.config.ConfigPresenter;
import com.selrono.app.dating.mvp.config.ConfigViews;
import com.selrono.app.dating.mvp.home.HomePresenter;
import com.selrono.app.dating.mvp.home.HomeViews;
import com.selrono.app.dating.mvp.userdetail.UserDetailPresenter;
import com.selrono.app.dating.mvp.userdetail.UserDetailViews;
import com.selrono.app.dating.network.model.RecommendModel;
import com.selrono.app.dating.util.AppUtil;
import com.selrono.app.dating.util.EasyPermissions;
import com.selrono.app.dating.util.UserUtil;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

@Route(path = "/app/home")
public class HomeActivity extends BaiduBaseActivity implements IMHelper.IMLoginCallBack, ConfigViews, HomeViews, UserDetailViews, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.tab_iv_1)
    ImageView iv1;
    @BindView(R.id.tab_iv_2)
    ImageView iv2;
    @BindView(R.id.tab_iv_3)
    ImageView iv3;
    @BindView(R.id.tv_unread_num)
    TextView tv_unread_num;

    private MessageFragment fragment2;
    private MineFragment fragment3;
    private RecommendFragment fragment1;
    private ArrayList<SupportFragment> fragments = new ArrayList<>();
    private ConfigPresenter configPresenter;
    private HomePresenter presenter;
    private UserDetailPresenter userDetailPresenter;
    /**
     * Time of the last back press that showed the exit hint; 0 means no press yet.
     */
    private long mPressedTime = 0;
    private UpdateDialog dialog;

    /**
     * onReceive uses userDetailPresenter, fragment1 and fragment2, so the receiver must only be
     * registered after onCreate has created them, as it is below.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.selrono.app.dating.RECHARGE_SUCCESS":
                    showCustomToast("支付成功");
                    // The current user id is passed as both arguments, so this fetches the user's
                    // own detail. The reply arrives in onGetUser, and a saved user must exist
                    // here.
                    userDetailPresenter.getUserDetail(UserUtil.user().getUser().getUserId(), UserUtil.user().getUser().getUserId());
                    fragment1.dissVipDialog();
                    fragment2.dissVipDialog();
                    break;
                case "com.selrono.app.dating.WXPAY_DISSMISS":
                    fragment1.dissmissDlg();
                    fragment2.dissmissDlg();
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        fullScreen(true);
        presenter = new HomePresenter(this);
        //判断提醒时间  在检查版本
        if (System.currentTimeMillis() > AppUtil.getRemindTime()) {
            // The remind time is pushed forward by onCheckVersion, so later launches skip this
            // check until that moment has passed.
            presenter.checkVersion(HomeActivity.this);
        }

        configPresenter = new ConfigPresenter(this);
        userDetailPresenter = new UserDetailPresenter(this);
        initView();
        configPresenter.getConfig();
        // Auto-login runs only for a saved user; its reply drives onAutoLogin and then the IM
        // login.
        if (UserUtil.user() != null) {
            presenter.autoLogin(UserUtil.user().getUser().getUserId());
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.selrono.app.dating.RECHARGE_SUCCESS");
        intentFilter.addAction("com.selrono.app.dating.WXPAY_DISSMISS");
        // From API 33 the receiver is registered as not exported, so other apps cannot deliver
        // these actions to it. Older versions use the overload without flags.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    /**
     * Updates the unread badge: 0 hides it, and any other value, e.g. 5, shows the text "5".
     */
    public void setMessageNum(int num) {

        Logutil.printD("messageNum: " + "  HomeActivity:" + num);
        if (num == 0) {
            tv_unread_num.setVisibility(View.GONE);
        } else {
            tv_unread_num.setVisibility(View.VISIBLE);
            tv_unread_num.setText(num + "");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A result with request code 10 and RESULT_OK must carry data with a screenStr extra; the
        // recommend fragment reloads with that value.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            fragment1.reLoadData(data.getStringExtra("screenStr"));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so each created activity registers and
        // unregisters exactly once.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    @OnClick({R.id.ll_tab1, R.id.ll_tab2, R.id.ll_tab3})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_tab1:
                // showHideFragment shows its first argument and hides the second, so two calls are
                // needed to hide both other tabs.
                showHideFragment(fragment1, fragment2);
                showHideFragment(fragment1, fragment3);
                showTab(1);
                break;
            case R.id.ll_tab2:
                showHideFragment(fragment2, fragment1);
                showHideFragment(fragment2, fragment3);
                showTab(2);
                break;
            case R.id.ll_tab3:
                showHideFragment(fragment3, fragment1);
                showHideFragment(fragment3, fragment2);
                showTab(3);
                break;
        }
    }

    private void initView() {
        fragment1 = new RecommendFragment();
        fragment2 = new MessageFragment();
        fragment3 = new MineFragment();
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        // All three fragments go into the same container. The two calls after them leave only the
        // recommend tab visible as the starting tab.
        loadRootFragment(R.id.fragment_container, fragment1);
        loadRootFragment(R.id.fragment_container, fragment2);
        loadRootFragment(R.id.fragment_container, fragment3);
        showHideFragment(fragment1, fragment2);
        showHideFragment(fragment1, fragment3);

    }

    private void showTab(int i) {
        // Every icon is reset to its normal image first, so only the chosen tab ends up
        // highlighted. An i outside 1 to 3 leaves none highlighted.
        iv1.setImageResource(R.mipmap.icon_recommen_n);
        iv2.setImageResource(R.mipmap.icon_message_n);
        iv3.setImageResource(R.mipmap.icon_mine_n);
        switch (i) {
            case 1:
                iv1.setImageResource(R.mipmap.icon_recommen_p);
                break;
            case 2:
                iv2.setImageResource(R.mipmap.icon_message_p);
                break;
            case 3:
                iv3.setImageResource(R.mipmap.icon_mine_p);
                break;
        }
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onAutoLogin(NetWordResult netWordResult) {
        // The result string is parsed into a UserLoginModel whose IM values first initialise and
        // then log in the IM SDK; sdkappid is narrowed to int for both calls.
        UserLoginModel model = GsonUtil.GsonToBean(netWordResult.getResult(), UserLoginModel.class);
        IMHelper.getInstance().initTencentIM(BaseApplication.getInstance(), (int) model.getTxImVo().getSdkappid());
        // Passing this as the callback routes the outcome to onSuccess or onError below.
        IMHelper.getInstance().login(model.getUserTokenVO().getImId() + "", model.getUserTokenVO().getImSign(), (int) model.getTxImVo().getSdkappid(), model.getTxImVo().getAccountType(), this);
        UserUtil.saveUserMine(model);
    }

    @Override
    public void onCheckVersion(long updateDate) {
        // updateDate is added to the current time, so the next version check waits that many
        // milliseconds; for example, 86400000 postpones it by one day.
        AppUtil.saveRemindTime(System.currentTimeMillis() + updateDate);
    }

    @Override
    public void onMessageShow(String message) {
        showCustomToast(message);
    }

    @Override
    public void onConfig(ConfigModel configModel) {
        AppUtil.saveConfig(configModel);
        Logutil.printD("switch:" + configModel.isHasSwitch());
    }

    @Override
    public void onError(int code, String desc) {
        Logutil.printD("code:" + code + "   desc:" + desc);
        showCustomToast("IM登录失败:\n错误码:" + code + " \n错误信息:" + desc);
    }

    @Override
    public void onSuccess() {
        Logutil.printD("message");
        // The IM session is ready only now, so the message tab loads its records here rather than
        // at start-up.
        fragment2.getImRecord();
    }

    @Override
    public void onGetUser(RecommendModel recommendModel, NetWordResult netWordResult) {
        // Only the user, auth, detail and stats parts are copied into the stored model, so its
        // other parts, such as the token data, stay as they were.
        UserLoginModel model = GsonUtil.GsonToBean(netWordResult.getResult(), UserLoginModel.class);
        //保存充值后更新的用户数据
        UserLoginModel userMine = UserUtil.user();
        userMine.setUser(model.getUser());
        userMine.setUserAuth(model.getUserAuth());
        userMine.setUserDetail(model.getUserDetail());
        userMine.setUserStats(model.getUserStats());
        UserUtil.saveUserMine(userMine);
        fragment1.openVip();
    }

    public void setUpdateDialog(UpdateDialog updateDialog) {
        dialog = updateDialog;
    }



    @Override
    public void onPermissionsGranted(List<String> list) {
        // The dialog given through setUpdateDialog is updated on the UI thread, and it must have
        // been set before permissions are granted.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.progress("正在下载", "请稍等");
            }
        });

    }

    @Override
    public void onPermissionsDenied(List<String> list) {
        showCustomToast("请在系统设置内开启权限");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK){
            long currentTimeMillis = System.currentTimeMillis();
            // Example: a press at time t shows the hint and stores t. A second press before t+3000
            // finishes and exits the process; a later one shows the hint again and restarts the
            // window.
            if(currentTimeMillis-mPressedTime>3000){
            showCustomToast("再按一次退出程序");
                mPressedTime = currentTimeMillis;
            }else{
                this.finish();
                System.exit(0);
            }
            // Returning true consumes the back key, so the default finish does not run on the
            // first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }
}
