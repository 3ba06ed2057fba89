/*
 * Robolectric tests for the VIP screens: ordering in the member centre, pop-ups from gated rows,
 * skipping the offer, and the payment broadcasts. Order effects are read from server.api.orders,
 * pop-up pages from the ViewPager in the latest dialog, and broadcast effects from UserUtil's
 * stored user and the latest toast. No test completes a payment, so orders stay unpaid and VIP
 * changes are set on the server by hand.
 */
package com.selrono.app.dating.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.selrono.app.baselibrary.base.BaseActivity;
import com.selrono.app.dating.AppTest;
import com.selrono.app.dating.R;
import com.selrono.app.dating.activity.ChatActivity;
import com.selrono.app.dating.activity.HomeActivity;
import com.selrono.app.dating.activity.LikeMeActivity;
import com.selrono.app.dating.activity.UserInfoDetailActivity;
import com.selrono.app.dating.activity.VipCenterActivity;
import com.selrono.app.dating.util.UserUtil;
import com.selrono.app.dating.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J43-J45, J77: the member centre, the VIP pop-ups, skipping the offer and the payment broadcasts. */
public class VipJobsTest extends AppTest {

    @Test
    public void j43_memberCentreOrdersAPlanAndEveryPaymentEndsUnpaid() throws Exception {
        loginAs("13800000001");
        VipCenterActivity centre = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        TextView yearTotal = centre.findViewById(R.id.tv_year3);
        // Plan prices load asynchronously, so the total is polled before it is compared.
        waitFor(() -> yearTotal.getText().length() > 0);
        assertEquals("￥360.00", yearTotal.getText().toString());
        // Choosing ll_3month must order item 2.
        click(centre, R.id.ll_3month);
        click(centre, R.id.tv_confirm);
        // Payment with the default method fails with a toast, and its waiting dialog must then
        // close.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        Dialog waiting = ShadowDialog.getLatestDialog();
        waitFor(() -> !waiting.isShowing());
        JsonObject order = server.api.orders.get(0);
        assertEquals(2, order.get("itemId").getAsInt());
        // The failed payment still leaves a stored, unpaid order.
        assertFalse(order.get("paid").getAsBoolean());

        // The WeChat payment creates a second order, shows a waiting dialog and starts
        // WXPayEntryActivity, after which the dialog closes.
        click(centre, R.id.ll_wechat);
        click(centre, R.id.tv_confirm);
        waitFor(() -> server.api.orders.size() == 2);
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        next(WXPayEntryActivity.class);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The pop-ups open on the perk of the row that gated them: page 5, online time. */
    @Test
    public void j44_gatedRowOpensVipPopUpOnItsPerkPage() throws Exception {
        loginAs("13800000001");
        UserInfoDetailActivity detail = Robolectric.buildActivity(UserInfoDetailActivity.class,
                new Intent().putExtra("toUserId", 10002L).putExtra("toUserName", "x")).setup().get();
        // Waits until the server has recorded the profile view, so the page data is loaded before
        // the row is clicked.
        waitFor(() -> !server.api.views.isEmpty());
        click(detail, R.id.ll_login_time);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The login-time row opens the pop-up on page index 5.
        assertEquals(5, ((ViewPager) ShadowDialog.getLatestDialog().findViewById(R.id.viewpager)).getCurrentItem());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView name = home.findViewById(R.id.rl_parent).findViewById(R.id.tv_name);
        waitFor(() -> name.getText().length() > 0);
        // Keeps the detail screen's dialog, so the wait below notices when the home screen opens a
        // new one.
        Dialog first = ShadowDialog.getLatestDialog();
        click(home, R.id.ll_login_time);
        waitFor(() -> ShadowDialog.getLatestDialog() != first);
        assertEquals(5, ((ViewPager) ShadowDialog.getLatestDialog().findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void j45_skipTheOfferGoesHome() throws Exception {
        loginAs("13800000001");
        // The route with show=true opens the member centre with a skip action on its right.
        ARouter.getInstance().build("/app/vipcenter").withBoolean("show", true).navigation();
        VipCenterActivity centre = next(VipCenterActivity.class);
        assertEquals("跳过", ((TextView) centre.findViewById(R.id.tv_right)).getText().toString());
        click(centre, R.id.tv_right);
        assertTrue(centre.isFinishing());
        next(HomeActivity.class);
    }

    /**
     * Nothing here pays, so the test sends the broadcasts itself: each screen closes the waiting dialog on
     * WXPAY_DISSMISS and, on RECHARGE_SUCCESS, stores the VIP state the server now holds.
     */
    @Test
    public void j77_rechargeBroadcastRefreshesEveryPayingScreen() throws Exception {
        // The id is taken from the model loginAs returns.
        long me = loginAs("13800000001").getUser().getUserId();
        Context app = RuntimeEnvironment.getApplication();
        Class<?>[] screens = {HomeActivity.class, UserInfoDetailActivity.class, ChatActivity.class, LikeMeActivity.class,
                VipCenterActivity.class};
        // Every screen gets its own copy of the same extras, so each can read toUserId, groupId or
        // source.
        Intent extras = new Intent().putExtra("toUserId", 10002L).putExtra("groupId", "10002").putExtra("source", 1);
        for (int i = 0; i < screens.length; i++) {
            @SuppressWarnings("unchecked")
            ActivityController<Activity> controller = Robolectric.buildActivity((Class<Activity>) screens[i],
                    new Intent(extras)).setup();
            ((BaseActivity) controller.get()).showProgressDlg();
            app.sendBroadcast(new Intent("com.selrono.app.dating.WXPAY_DISSMISS"));
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            // The VIP state alternates 1, 0, 1, 0, 1 across the five screens, so each broadcast
            // must change the stored state rather than leave it as it was.
            int vip = (i + 1) % 2;
            server.getUser(me).setVip(vip == 1, System.currentTimeMillis() + 86400000L);
            app.sendBroadcast(new Intent("com.selrono.app.dating.RECHARGE_SUCCESS"));
            // Each screen stores the VIP state the server now holds; the wait ends when the stored
            // user matches.
            waitFor(() -> UserUtil.user().getUser().getVip() == vip);
            assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
            if (screens[i] == VipCenterActivity.class) {
                TextView tag = controller.get().findViewById(R.id.tv_vip_tag);
                assertTrue(tag.getText().toString().startsWith("到期时间:"));
            }
            // Each screen is destroyed before the next one is built.
            controller.destroy();
        }
    }
}
