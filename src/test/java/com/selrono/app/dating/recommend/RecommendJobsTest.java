/*
 * Robolectric tests of the home screen's recommend deck, each played against the test server from
 * AppTest. A test first opens HomeActivity either as a guest with a saved sex choice or through
 * loginAs, optionally making server user 10001 a VIP first. It then taps deck buttons and checks
 * the front card's text, toasts, dialogs, records kept by the server (views, likes, relayed
 * messages) and the activities started. Every helper reads the home field, so openHome must run
 * before any of them.
 */
package com.selrono.app.dating.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selrono.app.dating.AppTest;
import com.selrono.app.dating.R;
import com.selrono.app.dating.activity.HomeActivity;
import com.selrono.app.dating.activity.LoginActivity;
import com.selrono.app.dating.activity.PickActivity;
import com.selrono.app.dating.activity.PreviewActivity;
import com.selrono.app.dating.model.ManWomanModel;
import com.selrono.app.dating.util.AppUtil;
import com.selrono.app.dating.util.UserUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.Api;
import stubserver.Relay;

/** J12-J19: the recommend tab's card deck, as a guest who wants women or as user 10001 (a man). */
public class RecommendJobsTest extends AppTest {
    /**
     * Null until openHome runs; card, front and tap all read it.
     */
    private HomeActivity home;

    private void openHome() throws Exception {
        AppUtil.saveRemindTime(Long.MAX_VALUE);
        // setup() takes the activity through create, start and resume; the wait then holds until
        // the first card has been bound with a name, that is, until the first page of the deck has
        // loaded.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> card(R.id.tv_name).length() > 0);
    }

    private void openAsGuest() throws Exception {
        // Logged-out state plus a stored sex choice, both saved before the activity is built so
        // the first deck request uses them.
        UserUtil.clear();
        ManWomanModel choice = new ManWomanModel();
        choice.setMe(1);
        choice.setLike(2);
        AppUtil.saveManWoman(choice);
        openHome();
    }

    private void openLoggedIn(boolean vip) throws Exception {
        if (vip) {
            // VIP for one day from now (86400000 ms is 24 h), set on the server before logging in
            // and opening home.
            server.getUser(10001).setVip(true, System.currentTimeMillis() + 86400000L);
        }
        loginAs("13800000001");
        openHome();
    }

    /** The card on screen: the one of the two RecommendViews that is not parked aside. */
    private View front() {
        ViewGroup deck = home.findViewById(R.id.rl_parent);
        // rl_parent holds the two card views; the one at x 0 is on screen. If child 0 is not at 0,
        // child 1 is returned without checking its own x.
        return deck.getChildAt(0).getX() == 0 ? deck.getChildAt(0) : deck.getChildAt(1);
    }

    private String card(int id) {
        // Throws ClassCastException if the id is not a TextView on the front card.
        return ((TextView) front().findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        // Searches the whole window, so deck-level buttons such as tv_next, tv_swap and img_pick
        // are found.
        tap(home.getWindow().getDecorView(), id);
    }

    /** Taps a view inside the given one and lets a card's slide end. */
    private void tap(View in, int id) {
        // performClick returns false when the view has no click listener, so an unwired button
        // fails here.
        assertTrue(in.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private Dialog dialogWith(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives null instead of a stale or dismissed dialog. Callers that chain dismiss() or
        // findViewById() onto the result then fail with NullPointerException, which is how the
        // gate tests assert that a dialog appeared.
        return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null ? dialog : null;
    }

    private boolean from10001(Api.Event e, long to) {
        return e.from == 10001 && e.to == to;
    }

    @Test
    public void j12_deckShowsWantedSexLoadsNextPageAtFiveLeftAndEnds() throws Exception {
        openAsGuest();
        assertEquals("林小雨", card(R.id.tv_name));
        tap(R.id.tv_next);
        assertEquals("周静", card(R.id.tv_name));
        // Five cards left: page 2 is asked for, and the server, holding six women, answers 10009.
        tap(R.id.tv_next);
        waitFor(() -> "没有更多推荐了".equals(ShadowToast.getTextOfLatestToast()));
        // Four more skips reach the end of the deck, and the deck reports that no more data
        // exists.
        for (int i = 0; i < 4; i++) {
            tap(R.id.tv_next);
        }
        assertEquals("何佳", card(R.id.tv_name));
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j13_skipRecordsViewAndFifthSkipOpensFilter() throws Exception {
        openLoggedIn(false);
        tap(R.id.tv_next);
        // The view record reaches the server asynchronously, so the test polls for a record from
        // 10001 to 10007, the first card's user.
        waitFor(() -> server.api.views.stream().anyMatch(e -> from10001(e, 10007)));
        for (int i = 0; i < 3; i++) {
            tap(R.id.tv_next);
        }
        assertEquals("孙悦", card(R.id.tv_name));
        // Fifth skip in this test (one plus three above): the card stays on 孙悦 and the filter
        // screen opens instead.
        tap(R.id.tv_next);
        assertEquals("孙悦", card(R.id.tv_name));
        next(PickActivity.class);
    }

    @Test
    public void j13_guestGatesOpenLoginSheet() throws Exception {
        openAsGuest();
        // Like and filter each open the login sheet, which holds tv_phone; it is dismissed so the
        // next tap starts with no dialog showing.
        for (int id : new int[]{R.id.tv_swap, R.id.img_pick}) {
            tap(id);
            dialogWith(R.id.tv_phone).dismiss();
        }
        // The login-time row belongs to the card, so it is looked up inside the front view.
        tap(front(), R.id.ll_login_time);
        dialogWith(R.id.tv_phone).dismiss();
        // Fifteen skips pass without the sheet; the sixteenth, below, opens it, and its phone
        // button starts LoginActivity.
        for (int i = 0; i < 15; i++) {
            tap(R.id.tv_next);
            assertEquals(null, dialogWith(R.id.tv_phone));
        }
        tap(R.id.tv_next);
        dialogWith(R.id.tv_phone).findViewById(R.id.tv_phone).performClick();
        next(LoginActivity.class);
    }

    @Test
    public void j14_likeRecordsRelationAndShowsNextCard() throws Exception {
        openLoggedIn(false);
        tap(R.id.tv_swap);
        // The like is written asynchronously; the card has already moved on to the second user.
        waitFor(() -> server.api.likes.stream().anyMatch(e -> from10001(e, 10007)));
        assertEquals("周静", card(R.id.tv_name));
    }

    @Test
    public void j15_vipLikeSendsFirstMessageAndLapsedVipGetsVipDialog() throws Exception {
        openLoggedIn(true);
        // A VIP sees a login-time line here, where a non-VIP sees the prompt checked in j18.
        assertTrue(card(R.id.tv_logintime).startsWith("最近一次登录时间:"));
        tap(R.id.tv_swap);
        // For a VIP, a like opens a first-message dialog instead of only advancing the card.
        Dialog send = dialogWith(R.id.edt_content);
        ((EditText) send.findViewById(R.id.edt_content)).setText("hello");
        send.findViewById(R.id.tv_send).performClick();
        waitFor(() -> !send.isShowing());
        // Latest message the relay carried; its data must contain the typed text.
        Relay.Msg msg = server.relay.msgs.get(server.relay.msgs.size() - 1);
        assertTrue(msg.from.equals("10001") && msg.to.equals("10007") && msg.data.contains("hello"));
        // Lets the card slide end after the dialog closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("周静", card(R.id.tv_name));

        // The server no longer counts 10001 as VIP: its 11027 answer opens the VIP dialog.
        server.getUser(10001).setVip(false, 0);
        tap(R.id.tv_swap);
        Dialog again = dialogWith(R.id.edt_content);
        ((EditText) again.findViewById(R.id.edt_content)).setText("hi");
        again.findViewById(R.id.tv_send).performClick();
        // The pay dialog, recognised by tv_pay, appears once the server's answer comes back.
        waitFor(() -> dialogWith(R.id.tv_pay) != null);
    }

    @Test
    public void j15_vipLikeDialogClosedByBackStillShowsNextCard() throws Exception {
        openLoggedIn(true);
        tap(R.id.tv_swap);
        // Closing the dialog with back still moves the deck on.
        dialogWith(R.id.edt_content).onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("周静", card(R.id.tv_name));
    }

    @Test
    public void j12_cardShowsNativePlace() throws Exception {
        openAsGuest();
        assertEquals(View.VISIBLE, front().findViewById(R.id.ll_address).getVisibility());
        assertEquals("湖南省·长沙市", card(R.id.tv_address));
    }

    @Test
    public void j16_filterReloadsDeckWithLocation() throws Exception {
        openLoggedIn(true);
        for (int i = 0; i < 3; i++) {
            tap(R.id.tv_next);
        }
        assertEquals("郑丽", card(R.id.tv_name));
        tap(R.id.img_pick);
        // peek leaves the intent queued so next() can start PickActivity. It is kept because
        // Robolectric does not return a started activity's result on its own.
        Intent asked = shadowOf(home).peekNextStartedActivityForResult().intent;
        Activity pick = next(PickActivity.class);
        click(pick, R.id.ll_location);
        // The location picker appears as a dialog; submitting it without scrolling sets 广东省 深圳市.
        waitFor(() -> dialogWith(R.id.picker_submit) != null);
        dialogWith(R.id.picker_submit).findViewById(R.id.picker_submit).performClick();
        assertEquals("广东省 深圳市", ((TextView) pick.findViewById(R.id.tv_location)).getText().toString());
        click(pick, R.id.tv_confirm);
        // Hands the filter screen's result code and intent back to home as the answer to the
        // captured request.
        shadowOf(home).receiveResult(asked, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        // The reloaded deck starts again at its first match.
        waitFor(() -> card(R.id.tv_name).equals("林小雨"));
        // The card reuses the view that showed 郑丽, who gave no school: the school row shows again.
        assertEquals(View.VISIBLE, front().findViewById(R.id.ll_school).getVisibility());
        // A filter nobody matches keeps the deck and its buttons.
        tap(R.id.img_pick);
        // get, not peek, takes the intent off the queue, since the filter screen is not started
        // this time; its result is built by hand as a screenStr JSON extra.
        asked = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("screenStr", "{\"province\":\"湖南省\",\"city\":\"长沙市\"}"));
        waitFor(() -> "没有符合条件的筛选数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("林小雨", card(R.id.tv_name));
        // ll_icon, the deck's button row, stays visible.
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_icon).getVisibility());
        tap(R.id.tv_next);
        // With no filtered data, a skip only shows this toast.
        assertEquals("没有数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j17_photoOpensPreviewAtThatPhoto() throws Exception {
        openAsGuest();
        // The banner's first child is the ViewPager of the card's photos.
        ViewPager photos = (ViewPager) ((ViewGroup) front().findViewById(R.id.banner)).getChildAt(0);
        assertTrue(photos.getChildAt(0).performClick());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // The preview gets all three photo URLs, and the position it then shows must match the
        // position extra.
        assertEquals(3, intent.getStringArrayListExtra("url_list").size());
        int position = intent.getIntExtra("position", -1);
        PreviewActivity preview = next(PreviewActivity.class);
        assertEquals(position, ((ViewPager) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0)).getCurrentItem());
    }

    @Test
    public void j18_lastOnlineRowOpensVipDialogForNonVip() throws Exception {
        openLoggedIn(false);
        // A non-VIP sees a prompt naming the card's user instead of a time.
        assertEquals("查看【林小雨】是否在线", card(R.id.tv_logintime));
        tap(front(), R.id.ll_login_time);
        waitFor(() -> dialogWith(R.id.tv_pay) != null);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void j19_longIntroductionShowsAllOnTap() throws Exception {
        // Forty repeats make a sign far longer than two lines.
        StringBuilder sign = new StringBuilder();
        for (int i = 0; i < 40; i++) {
            sign.append("喜欢旅行和瑜伽，");
        }
        // Set before the deck loads, so user 10009's card carries it.
        server.getUser(10009).detail.addProperty("sign", sign.toString());
        openAsGuest();
        tap(R.id.tv_next);
        tap(R.id.tv_next); // 吴婷's card, bound into a view already laid out
        TextView intro = front().findViewById(R.id.tv_intro);
        // The collapsed intro is capped at two lines; tapping show-all lifts the cap and hides the
        // button.
        assertEquals(2, intro.getMaxLines());
        tap(front(), R.id.tv_showall);
        assertTrue(intro.getMaxLines() > 2);
        assertEquals(View.GONE, front().findViewById(R.id.tv_showall).getVisibility());
    }
}
