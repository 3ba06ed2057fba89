/*
 * Robolectric tests of the first-run path: the gender choice on Splansh2Activity, the login sheet
 * it opens, the one-key, phone and WeChat logins on LoginActivity, and WebActivity for the
 * agreement. Each test builds its activities directly and follows the activity each one starts.
 * The three static helpers set text, tick the agreement box and check visibility. RegisterJobsTest
 * imports them, so changing their behaviour affects both classes.
 */
package com.selrono.app.dating.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selrono.app.dating.AppTest;
import com.selrono.app.dating.R;
import com.selrono.app.dating.activity.HomeActivity;
import com.selrono.app.dating.activity.LoginActivity;
import com.selrono.app.dating.activity.SplanshActivity;
import com.selrono.app.dating.activity.Splansh2Activity;
import com.selrono.app.dating.activity.WebActivity;
import com.selrono.app.dating.util.AppUtil;
import com.selrono.app.dating.util.UserUtil;
import com.selrono.app.dating.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J02-J07 and J76: first run, the login sheet, the login screen and the web page. */
public class OnboardingJobsTest extends AppTest {

    /**
     * setText fires the field's TextWatchers, so text-driven state such as the get-code button's
     * enabled flag updates just as it does for typing.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Ticks the agreement box (a user's tap toggles it; it has no click listener). */
    static void agree(Activity activity) {
        activity.findViewById(R.id.checkbox).performClick();
    }

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both give false.
     */
    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private Dialog openLoginSheet() {
        // A fresh first-run screen is built for each call, and the sheet is the latest dialog it
        // shows after tv_login is tapped.
        Splansh2Activity first = Robolectric.buildActivity(Splansh2Activity.class).setup().get();
        click(first, R.id.tv_login);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void j02_chooseGendersOpensHomeBackIsSwallowedCleanLogsOut() throws Exception {
        Splansh2Activity first = Robolectric.buildActivity(Splansh2Activity.class).setup().get();
        // Confirm stays disabled until a gender is chosen.
        assertFalse(first.findViewById(R.id.tv_confirm).isEnabled());
        // A full back press, both down and up, is ignored, so the user cannot leave before
        // choosing.
        first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(first.isFinishing());
        click(first, R.id.tv_woman1);
        click(first, R.id.tv_woman2);
        click(first, R.id.tv_confirm);
        // Tapping tv_woman1 then tv_woman2 stores a like value of 2.
        assertEquals(2, AppUtil.manWomanModel().getLike());
        next(HomeActivity.class);

        loginAs("13800000001");
        // Restarting the first-run screen with "clean" set to true drops the login made just
        // before, so no user is stored afterwards.
        Intent logout = new Intent(RuntimeEnvironment.getApplication(), Splansh2Activity.class).putExtra("clean", true);
        Robolectric.buildActivity(Splansh2Activity.class, logout).setup();
        assertNull(UserUtil.user());
    }

    @Test
    public void j03_loginSheetOpensPhoneLogin() throws Exception {
        Dialog sheet = openLoginSheet();
        assertTrue(sheet.isShowing());
        // Choosing the phone option closes the sheet before LoginActivity opens.
        sheet.findViewById(R.id.tv_phone).performClick();
        assertFalse(sheet.isShowing());
        next(LoginActivity.class);
    }

    @Test
    public void j04_wechatLoginIsCancelledAndNobodyLogsIn() throws Exception {
        openLoginSheet().findViewById(R.id.ll_wechat).performClick();
        // The WeChat screen finishes at once without logging in, so no user is stored.
        assertTrue(next(WXEntryActivity.class).isFinishing());
        assertNull(UserUtil.user());
    }

    @Test
    public void j05_oneKeyLoginFallsBackToPhoneForm() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // One-key login is refused with a toast until the agreement is ticked.
        click(login, R.id.tv_onekey);
        assertEquals("请先同意协议", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        agree(login);
        click(login, R.id.tv_onekey);
        // Even with the permission and the agreement, one-key login is not supported, and the
        // phone form is shown instead.
        assertEquals("暂不支持一键认证,请手动登录", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(login, R.id.rl_phone));
    }

    @Test
    public void j06_phoneAndSmsCodeLogsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        agree(login);
        click(login, R.id.tv_other);
        // A 10-digit number leaves the get-code button disabled.
        type(login, R.id.edt_phone, "1380000000");
        assertFalse(login.findViewById(R.id.tv_getcode).isEnabled());
        // An 11-digit number enables the button, but one that starts with 12 is refused on tap as
        // a bad format.
        type(login, R.id.edt_phone, "12800000001");
        click(login, R.id.tv_getcode);
        assertEquals("手机号格式有误", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edt_phone, "13800000001");
        click(login, R.id.tv_getcode);
        TextView count = login.findViewById(R.id.tv_count);
        // After the code is sent, the countdown shows 59 s and the resend control stays disabled
        // while it runs.
        waitFor(() -> count.getText().toString().equals("重新发送(59s)"));
        assertEquals("验证码已发送到您的手机", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(login, R.id.rl_verify) && !count.isEnabled());

        type(login, R.id.edt_verifycode, "000000");
        assertEquals("0", ((TextView) login.findViewById(R.id.tv6)).getText().toString());
        // A wrong code is toasted by the server's answer; the right code is then read from the
        // server for this phone.
        click(login, R.id.tv_next);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.edt_verifycode, server.getLastCode("13800000001"));
        click(login, R.id.tv_next);
        // Success finishes the login screen, stores user 10001 and opens home.
        waitFor(login::isFinishing);
        assertEquals(10001, UserUtil.user().getUser().getUserId());
        next(HomeActivity.class);
    }

    @Test
    public void j07_agreementLinkOpensProtocolPage() throws Exception {
        // The splash screen fetches the config; the agreement link needs its protocol address.
        Robolectric.buildActivity(SplanshActivity.class).setup();
        waitFor(AppUtil::isConfigNotNull);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_agreement);
        WebView web = next(WebActivity.class).findViewById(R.id.web);
        assertEquals(AppUtil.config().getProtocolAddress(), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void j76_webRouteLoadsPageAndBackCloses() throws Exception {
        String url = server.base + "data/agreement.html";
        // Opening the "/app/web" route with a protocolAddress extra loads that URL into the
        // WebView.
        ARouter.getInstance().build("/app/web").withString("protocolAddress", url).navigation();
        WebActivity page = next(WebActivity.class);
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl());
        click(page, R.id.img_back);
        assertTrue(page.isFinishing());
    }
}
