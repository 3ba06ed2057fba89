/*
 * Robolectric tests for the Mine tab, the settings screen and feedback. mineTab saves a gender
 * choice, so home opens for a guest, then switches to the third tab and returns the MineFragment's
 * view. Tests log in later with loginAs and leave the tab and come back so the fragment reloads.
 * started() consumes the next started intent, so each tap is matched to the screen it opened, and
 * earlier starts must be drained first. tap and click both run queued main-looper work before
 * anything is asserted.
 */
package com.selrono.app.dating.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selrono.app.dating.AppTest;
import com.selrono.app.dating.R;
import com.selrono.app.dating.activity.FeedBackActivity;
import com.selrono.app.dating.activity.HomeActivity;
import com.selrono.app.dating.activity.SettingActivity;
import com.selrono.app.dating.activity.Splansh2Activity;
import com.selrono.app.dating.fragment.MineFragment;
import com.selrono.app.dating.model.ManWomanModel;
import com.selrono.app.dating.util.AppUtil;
import com.selrono.app.dating.util.UserUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** J46-J49: the Mine tab, its entries, settings and feedback. */
public class MineJobsTest extends AppTest {

    /** Opens home as a guest who chose genders and shows the Mine tab; returns the tab's view. */
    private View mineTab(HomeActivity[] home) {
        // Saving a gender choice without logging in lets home open for a guest.
        ManWomanModel choice = new ManWomanModel();
        choice.setMe(1);
        choice.setLike(2);
        AppUtil.saveManWoman(choice);
        home[0] = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home[0], R.id.ll_tab3);
        // The fragment is found by type among all attached fragments.
        for (Fragment f : home[0].getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Mine tab");
    }

    private void tap(View root, int id) {
        assertTrue(root.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String started() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Returns the component name relative to the app package, such as
        // ".activity.SettingActivity", or null when nothing was started.
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    @Test
    public void j46_mineTabShowsGuestThenMySummary() throws Exception {
        HomeActivity[] home = new HomeActivity[1];
        View mine = mineTab(home);
        // The guest header is ll_top2, and the completion prompt is hidden.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_top2).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.ll_consummate).getVisibility());

        loginAs("13800000001");
        // Leaving the tab and coming back makes it reload for the new login; the load is
        // asynchronous, hence the wait.
        click(home[0], R.id.ll_tab1);
        click(home[0], R.id.ll_tab3);
        waitFor(() -> mine.findViewById(R.id.ll_top).getVisibility() == View.VISIBLE);
        assertEquals("陈浩", text(mine, R.id.tv_name));
        assertEquals("未开通", text(mine, R.id.tv_vip));
        assertEquals("待完成", text(mine, R.id.tv_certified));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_consummate).getVisibility());
        assertEquals("完善认证", text(mine, R.id.tv_consummate_tag1));
    }

    @Test
    public void j47_mineEntriesOpenTheirScreensAndGuestsMeetTheLoginSheet() throws Exception {
        HomeActivity[] home = new HomeActivity[1];
        View mine = mineTab(home);
        // Drains any start left from setup, so the null check below sees only the VIP tap.
        started();
        tap(mine, R.id.ll_vip);
        assertNull(started());
        // A guest gets the login sheet instead of the VIP centre.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        loginAs("13800000001");
        // Parallel arrays: tapping entries[i] must start screens[i], checked one entry at a time.
        int[] entries = {R.id.rl_info, R.id.ll_certify, R.id.ll_help, R.id.img_setting, R.id.ll_vip};
        String[] screens = {".activity.EditInfoActivity", ".activity.CertifyActivity", ".activity.FeedBackActivity",
                ".activity.SettingActivity", ".activity.VipCenterActivity"};
        for (int i = 0; i < entries.length; i++) {
            tap(mine, entries[i]);
            assertEquals(screens[i], started());
        }
    }

    @Test
    public void j48_settingsShowVersionClearCacheAndLogOut() throws Exception {
        loginAs("13800000001");
        // Writes 1 MiB of zeros under the cache directory, so the cache size reads "1.00M".
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/cached.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[1024 * 1024]);
        }
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(text(setting.getWindow().getDecorView(), R.id.tv_version).startsWith("V"));
        assertEquals("1.00M", text(setting.getWindow().getDecorView(), R.id.tv_memory));
        click(setting, R.id.ll_memory);
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        // After clearing, the size reads "0.00M" and the file is gone.
        assertEquals("0.00M", text(setting.getWindow().getDecorView(), R.id.tv_memory));
        assertFalse(cached.exists());

        click(setting, R.id.tv_login_out);
        // Logging out finishes settings, opens the splash screen and clears the stored user.
        assertTrue(setting.isFinishing());
        next(Splansh2Activity.class);
        assertNull(UserUtil.user());
    }

    @Test
    public void j49_feedbackChecksFieldsThenIsStored() throws Exception {
        loginAs("13800000001");
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        EditText content = feedback.findViewById(R.id.edt_content);
        EditText contact = feedback.findViewById(R.id.edt_connect);
        content.setText("希望增加筛选条件");
        // With the contact field still empty, the submit button stays disabled.
        assertFalse(feedback.findViewById(R.id.tv_commit).isEnabled());
        contact.setText("  ");
        // A spaces-only contact enables the button, but the click is refused with the contact
        // prompt.
        click(feedback, R.id.tv_commit);
        assertEquals("请填写联系方式", ShadowToast.getTextOfLatestToast());

        contact.setText("13800000001");
        click(feedback, R.id.tv_commit);
        // Submission is asynchronous; the screen finishes only once the server accepts it.
        waitFor(feedback::isFinishing);
        assertEquals("已提交，我们会根据反馈尽快解决", ShadowToast.getTextOfLatestToast());
        // The server stores the feedback content exactly as typed.
        assertEquals("希望增加筛选条件", server.api.feedbacks.get(0).get("content").getAsString());
    }

    /** Only spaces are stripped on the phone; the server refuses a tab, and the screen lets the user retry. */
    @Test
    public void j49_refusedFeedbackShowsTheReasonAndAllowsRetry() throws Exception {
        loginAs("13800000001");
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.edt_content)).setText("\t");
        ((EditText) feedback.findViewById(R.id.edt_connect)).setText("13800000001");
        click(feedback, R.id.tv_commit);
        // The button is enabled again once the refusal comes back, so the user can retry.
        waitFor(() -> feedback.findViewById(R.id.tv_commit).isEnabled());
        assertEquals("请填写反馈内容和联系方式", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.api.feedbacks.isEmpty());
    }
}
