/*
 * Robolectric tests of the home screen. They check that an auto-login on start signs in and loads
 * one unread message, that a removed account is toasted, and that the update dialog shows, defers
 * the next check and starts an install. They also check that the tabs swap fragments and that two
 * back presses leave the app. home() first stores a gender choice, so HomeActivity starts the way
 * it does after the first-run screen. The exit test swaps in a SecurityManager that turns
 * System.exit into an exception, and always removes it again.
 */
package com.selrono.app.dating.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.selrono.app.dating.AppTest;
import com.selrono.app.dating.R;
import com.selrono.app.dating.activity.HomeActivity;
import com.selrono.app.dating.fragment.MessageFragment;
import com.selrono.app.dating.fragment.MineFragment;
import com.selrono.app.dating.fragment.RecommendFragment;
import com.selrono.app.dating.model.ManWomanModel;
import com.selrono.app.dating.util.AppUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** J09-J11: what the home screen does on start, its tabs and leaving the app. */
public class HomeJobsTest extends AppTest {

    /** Home as the app opens it: a guest has chosen genders first (J02). */
    private HomeActivity home() {
        // The stored like value 2 is the same value j02 reads back after tv_woman2 is tapped.
        ManWomanModel choice = new ManWomanModel();
        choice.setMe(1);
        choice.setLike(2);
        AppUtil.saveManWoman(choice);
        // setup() runs create, start and resume, so the start-up calls have already begun when
        // this returns.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void j09_autoLoginThenImLoginLoadsUnreadMessage() throws Exception {
        // User 10007 is given VIP until one day ahead (86,400,000 ms) before it sends the private
        // message.
        server.getUser(10007).setVip(true, System.currentTimeMillis() + 86400000L);
        // 10007's own app sends "me" (10001) a message while "me" is away
        new OkHttpClient().newCall(new Request.Builder().url(server.base + "api/chat/private").post(new FormBody.Builder()
                .add("userId", "10007").add("token", server.getUser(10007).token)
                .add("toUserId", "10001").add("type", "0").add("content", "你好").build()).build()).execute().close();
        // The login comes before home() so the auto-login on start has a stored user to sign in.
        loginAs("13800000001");
        // Taken after loginAs, so loginTime >= before can only come from the home screen's own
        // login.
        long before = System.currentTimeMillis();
        TextView badge = home().findViewById(R.id.tv_unread_num);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        // One message was sent, so the badge must read exactly "1".
        assertEquals("1", badge.getText().toString());
        assertTrue(server.getUser(10001).user.get("loginTime").getAsLong() >= before);
    }

    @Test
    public void j09_autoLoginOfRemovedAccountIsToasted() throws Exception {
        loginAs("13800000001");
        synchronized (server.lock) {
            // The account is deleted on the server while the app still holds its login, so the
            // auto-login on start is refused.
            server.store.users.remove(10001L);
        }
        home();
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void j10_versionCheckShowsUpdateDialogDefersNextCheckAndDownloads() throws Exception {
        long before = System.currentTimeMillis();
        home();
        // The update dialog comes from a server answer, so the test waits for it instead of
        // reading it at once.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("修复筛选后推荐列表不刷新的问题", ((TextView) dialog.findViewById(R.id.update_content)).getText().toString());
        // The next reminder is at least one day after the test began, so the check is not repeated
        // on the next start.
        assertTrue(AppUtil.getRemindTime() >= before + 86400000L);
        // The storage permission is granted before the click that starts the download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dialog.findViewById(R.id.update_now).performClick();
        waitFor(() -> !dialog.isShowing());
        // A finished download leaves an install intent with the APK MIME type.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void j11_tabsSwitchAndBackTwiceLeaves() {
        HomeActivity home = home();
        FragmentManager fragments = home.getSupportFragmentManager();
        // Fragments are looked up by their class names as tags; only the chosen tab's fragment is
        // not hidden.
        click(home, R.id.ll_tab3);
        assertFalse(fragments.findFragmentByTag(MineFragment.class.getName()).isHidden());
        assertTrue(fragments.findFragmentByTag(RecommendFragment.class.getName()).isHidden());
        click(home, R.id.ll_tab2);
        assertFalse(fragments.findFragmentByTag(MessageFragment.class.getName()).isHidden());
        assertTrue(fragments.findFragmentByTag(MineFragment.class.getName()).isHidden());
        // No message was sent in this test, so the badge stays GONE on the message tab.
        assertEquals(View.GONE, home.findViewById(R.id.tv_unread_num).getVisibility());

        // Only ACTION_DOWN events are sent; the first press only toasts and leaves the activity
        // running.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        home.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // the second press ends the process: System.exit is turned into an exception here
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
                // Permissions other than exitVM pass, so the rest of the test can still run under
                // this manager.
                if (permission.getName().startsWith("exitVM")) {
                    throw new SecurityException(permission.getName());
                }
            }
        });
        try {
            home.dispatchKeyEvent(back);
            fail("no exit");
        } catch (SecurityException exit) {
            // finish() has already been called when the exit is attempted, so the activity is
            // finishing here.
            assertTrue(home.isFinishing());
        } finally {
            // The manager is removed even if the assertions fail, so later tests run without it.
            System.setSecurityManager(null);
        }
    }
}
