/*
 * Robolectric tests drive the home screen's message tab and the screens it opens against the test
 * server. Helpers post api calls on behalf of other seeded users and set VIP flags under the
 * server lock. messageTab then logs in, opens the tab and waits until the list's row count and the
 * home badge reach expected values. row, text and tap read and click bound views, and next(...)
 * picks up each screen a tap starts. Every test seeds the server before calling messageTab,
 * because messageTab's wait checks counts that depend on that state.
 */
package com.selrono.app.dating.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.dating.AppTest;
import com.selrono.app.dating.R;
import com.selrono.app.dating.activity.ChatActivity;
import com.selrono.app.dating.activity.HomeActivity;
import com.selrono.app.dating.activity.HouseCertifyActivity;
import com.selrono.app.dating.activity.LikeMeActivity;
import com.selrono.app.dating.activity.SwapWechatActivity;
import com.selrono.app.dating.activity.SystemMessageActivity;
import com.selrono.app.dating.fragment.MessageFragment;
import com.selrono.app.dating.util.AppUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * J35-J42: the message tab of the home screen and the screens it opens. Other users act through the
 * stand-in server's api, as their own app would; "me" is 陈浩 (10001).
 */
public class MessageJobsTest extends AppTest {
    /**
     * Id of the account the tests log in as; other users' calls name it as targetUserId or
     * toUserId.
     */
    private static final long ME = 10001;

    /** The seeded user calls the server with their own session. */
    private void as(long userId, String path, String... fields) throws IOException {
        // Starts the form with the caller's id and server-side token, then appends fields as
        // name/value pairs: ("toUserId","10001","type","0") adds two fields, and an odd count
        // throws on fields[i + 1].
        FormBody.Builder form = new FormBody.Builder().add("userId", "" + userId).add("token", server.getUser(userId).token);
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        // Synchronous POST to server.base + path; try-with-resources closes the response even when
        // the assertion fails.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.base + path).post(form.build()).build()).execute()) {
            String body = r.body().string();
            // The body is the assertion message, so a server error shows its full reply in the
            // failure.
            assertTrue(body, body.contains("\"error\":null"));
        }
    }

    private void vip(long userId) {
        // Mutates the user under server.lock, the same lock the tests take before calling
        // server.api directly.
        synchronized (server.lock) {
            // VIP expires one day (86,400,000 ms) from now.
            server.getUser(userId).setVip(true, System.currentTimeMillis() + 86400000L);
        }
    }

    /**
     * Logs me in, starts the home screen and opens the message tab; waits for the config, the list's
     * row count and the home badge (null: hidden).
     */
    private HomeActivity messageTab(int rows, String badge) throws Exception {
        loginAs("13800000001");
        AppUtil.saveRemindTime(Long.MAX_VALUE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.ll_tab2);
        // String.valueOf on both sides lets a null expectation match a hidden badge: badge(home)
        // returns null, and both sides become "null".
        waitFor(() -> AppUtil.config() != null && list(home).getAdapter().getItemCount() == rows
                && String.valueOf(badge).equals(String.valueOf(badge(home))));
        return home;
    }

    private RecyclerView list(HomeActivity home) {
        // The fragment is looked up by a tag equal to its class name; the list is the fragment
        // view's rlv.
        MessageFragment fragment = (MessageFragment) home.getSupportFragmentManager().findFragmentByTag(MessageFragment.class.getName());
        return fragment.getView().findViewById(R.id.rlv);
    }

    /** The bound row at an adapter position, scrolled into view and laid out. */
    private View row(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        // scrollToPosition only requests a layout, so the holder is polled until that position is
        // bound.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        TextView view = parent.findViewById(id);
        // INVISIBLE and GONE both return null, so tests compare a hidden view with null.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    private static String badge(HomeActivity home) {
        // Searches the whole window because the badge sits on the home tab bar, not in the
        // fragment.
        return text(home.getWindow().getDecorView(), R.id.tv_unread_num);
    }

    private void tap(View view) {
        // Fails if the view has no click listener; idling the main looper then runs the work the
        // click posted before anything is asserted.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void j35_conversationShowsPreviewTimeUnreadAndOpensChat() throws Exception {
        // The sender is made VIP before it sends.
        vip(10007);
        as(10007, "api/chat/private", "toUserId", "" + ME, "type", "0", "content", "你好");
        as(10007, "api/chat/private", "toUserId", "" + ME, "type", "0", "content", "周末有空吗");
        // Rows 0 and 1 are the head row and the system row, so two unread messages from one sender
        // give 3 rows and badge "2".
        HomeActivity home = messageTab(3, "2");
        View row = row(list(home), 2);
        assertEquals("林小雨", text(row, R.id.tv_name));
        assertEquals("周末有空吗", text(row, R.id.tv_content));
        // The expected time comes from the relay's second stored message, converted from seconds
        // to milliseconds and formatted the same way the app formats it.
        assertEquals(StringUtil.getChatListTime(server.relay.msgs.get(1).time * 1000), text(row, R.id.tv_time));
        assertEquals("2", text(row, R.id.tv_num));
        // a message arriving while the tab is open adds its row and counts
        vip(10008);
        as(10008, "api/chat/private", "toUserId", "" + ME, "type", "0", "content", "在吗");
        // A second sender adds a fourth row and raises the badge from 2 to 3.
        waitFor(() -> list(home).getAdapter().getItemCount() == 4 && "3".equals(badge(home)));
        // The earlier conversation is now at position 3, so the newer one was placed above it;
        // tapping it must open chat with 10007.
        tap(row(list(home), 3));
        ChatActivity chat = next(ChatActivity.class);
        assertEquals(10007, chat.getIntent().getLongExtra("toUserId", 0));
    }

    @Test
    public void j36_headRowsShowServerCounters() throws Exception {
        for (long id : new long[]{10007, 10010, 10011}) {
            // Three users like me (relationType 1), and two more view me below (behavior 1).
            as(id, "api/user/relation/add", "targetUserId", "" + ME, "relationType", "1");
        }
        as(10008, "api/behavior/add", "targetUserId", "" + ME, "behavior", "1");
        as(10012, "api/behavior/add", "targetUserId", "" + ME, "behavior", "1");
        // WeChat operation type 1 sends my account the other user's WeChat id as an unread card.
        as(10009, "api/user/wechat/op", "targetUserId", "" + ME, "type", "1");
        // the head counts plus the unread WeChat card
        HomeActivity home = messageTab(3, "7");
        View head = row(list(home), 0);
        // The head counters are set separately from the row count, so they are polled rather than
        // read at once.
        waitFor(() -> "3".equals(text(head, R.id.tv_num_likeme)));
        assertEquals("2", text(head, R.id.tv_num_lookme));
        assertEquals("1", text(head, R.id.tv_num_swap));
        // The WeChat card is the conversation row at position 2.
        assertEquals("收到对方微信号:wuting97", text(row(list(home), 2), R.id.tv_content));
    }

    /** Opens a like list from a head entry and waits for `count` rows. */
    private LikeMeActivity likeList(HomeActivity home, int entry, int count) throws Exception {
        // entry is the id of a view inside the head row at position 0.
        tap(row(list(home), 0).findViewById(entry));
        LikeMeActivity likes = next(LikeMeActivity.class);
        RecyclerView rlv = likes.findViewById(R.id.rlv);
        waitFor(() -> rlv.getAdapter().getItemCount() == count);
        return likes;
    }

    @Test
    public void j37_likesMeListIsPaged() throws Exception {
        // The like list is opened as a VIP here; the non-VIP case gets a pop-up instead.
        vip(ME);
        // Users 10002 through 10012 each like me, 11 in all, which is the badge count.
        for (long id = 10002; id <= 10012; id++) {
            as(id, "api/user/relation/add", "targetUserId", "" + ME, "relationType", "1");
        }
        // Only 10 of the 11 likes arrive on the first page.
        RecyclerView rlv = likeList(messageTab(2, "11"), R.id.rl_likeme, 10).findViewById(R.id.rlv);
        assertEquals("何佳", text(row(rlv, 0), R.id.tv_name));
        // Scrolling far past the end loads the next page, which holds the eleventh row.
        rlv.scrollBy(0, 10000);
        waitFor(() -> rlv.getAdapter().getItemCount() == 11);
        assertEquals("李明", text(row(rlv, 10), R.id.tv_name));
    }

    @Test
    public void j38_iLikeListShowsWhomILiked() throws Exception {
        // My own like for 10008 is not counted: only 10009's incoming like makes badge "1", yet
        // the I-like list shows one row.
        as(ME, "api/user/relation/add", "targetUserId", "10008", "relationType", "1");
        as(10009, "api/user/relation/add", "targetUserId", "" + ME, "relationType", "1");
        LikeMeActivity likes = likeList(messageTab(2, "1"), R.id.rl_ilike, 1);
        assertEquals("周静", text(row(likes.findViewById(R.id.rlv), 0), R.id.tv_name));
    }

    @Test
    public void j39_viewedMeListShowsVisitors() throws Exception {
        vip(ME);
        // One visit and one incoming like make badge "2".
        as(10011, "api/behavior/add", "targetUserId", "" + ME, "behavior", "1");
        as(10009, "api/user/relation/add", "targetUserId", "" + ME, "relationType", "1");
        HomeActivity home = messageTab(2, "2");
        LikeMeActivity likes = likeList(home, R.id.rl_lookme, 1);
        assertEquals("孙悦", text(row(likes.findViewById(R.id.rlv), 0), R.id.tv_name));
        // back on the tab (a badge reply still in flight from before the list may have restored the count)
        click(home, R.id.ll_tab1);
        click(home, R.id.ll_tab2);
        // After the visitors list is seen, only the like is left unread.
        waitFor(() -> "1".equals(badge(home)));
    }

    @Test
    public void j40_messageFromLikeListOpensChat() throws Exception {
        vip(ME);
        as(10007, "api/user/relation/add", "targetUserId", "" + ME, "relationType", "1");
        LikeMeActivity likes = likeList(messageTab(2, "1"), R.id.rl_likeme, 1);
        tap(row(likes.findViewById(R.id.rlv), 0).findViewById(R.id.img_message));
        ChatActivity chat = next(ChatActivity.class);
        assertEquals(10007, chat.getIntent().getLongExtra("toUserId", 0));
        // groupId carries the other user's id as a string.
        assertEquals("10007", chat.getIntent().getStringExtra("groupId"));
    }

    @Test
    public void emptyLikeListSaysSo() throws Exception {
        // With nothing seeded, the tab has just its 2 fixed rows and no badge.
        LikeMeActivity likes = likeList(messageTab(2, null), R.id.rl_ilike, 0);
        View screen = likes.getWindow().getDecorView();
        // The empty-state text is polled until it turns visible.
        waitFor(() -> text(screen, R.id.tv_nodata) != null);
        assertEquals(likes.getString(R.string.ilike_nodata), text(screen, R.id.tv_nodata));
    }

    /** With the switch on, the likes-me entry and a like list's message button ask a non-VIP to pay. */
    @Test
    public void nonVipGetsVipDialogInsteadOfLikesMeAndMessage() throws Exception {
        as(ME, "api/user/relation/add", "targetUserId", "10008", "relationType", "1");
        as(10009, "api/user/relation/add", "targetUserId", "" + ME, "relationType", "1");
        HomeActivity home = messageTab(2, "1");
        tap(row(list(home), 0).findViewById(R.id.rl_likeme));
        // The VIP pop-up is recognised by its img_close view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.img_close) != null);
        // No screen may have been started instead of the pop-up.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();
        LikeMeActivity likes = likeList(home, R.id.rl_ilike, 1);
        // The I-like list itself opens, but its message button is gated.
        tap(row(likes.findViewById(R.id.rlv), 0).findViewById(R.id.img_message));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.img_close) != null);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void j41_receivedWechatNumberIsCopied() throws Exception {
        as(10009, "api/user/wechat/op", "targetUserId", "" + ME, "type", "1");
        HomeActivity home = messageTab(3, "2");
        // rl_swap is the WeChat-swap entry in the head row.
        tap(row(list(home), 0).findViewById(R.id.rl_swap));
        SwapWechatActivity swap = next(SwapWechatActivity.class);
        RecyclerView rlv = swap.findViewById(R.id.rlv);
        waitFor(() -> rlv.getAdapter().getItemCount() == 1);
        View row = row(rlv, 0);
        assertEquals("吴婷", text(row, R.id.tv_name));
        // Tapping the row copies the WeChat id to the clipboard and confirms with a toast.
        tap(row);
        ClipboardManager clip = (ClipboardManager) swap.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("wuting97", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制微信号", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns the first clickable span whose covered text equals text exactly, and fails the test
     * when none matches.
     */
    private static ClickableSpan link(TextView view, String text) {
        Spanned spanned = (Spanned) view.getText();
        for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
            if (spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString().equals(text)) {
                return span;
            }
        }
        throw new AssertionError("no link " + text);
    }

    @Test
    public void j42_systemMessageLinksLeadToCertification() throws Exception {
        HomeActivity home = messageTab(2, null);
        // The system message is posted straight through server.api under the server lock.
        synchronized (server.lock) {
            // The [jump ...] tags become links, and the displayed text keeps only the tagged
            // words, as the later assertion shows.
            server.api.systemMessage(server.getUser(ME), "请完成[jump=8 ext=0]车产认证[/jump]或[jump=7 ext=0]房产认证[/jump]");
        }
        // the row, hidden while there was no system message, shows when one arrives
        waitFor(() -> row(list(home), 1).findViewById(R.id.rl_parent).getVisibility() == View.VISIBLE
                && "请完成车产认证或房产认证".equals(text(row(list(home), 1), R.id.tv_content)));
        View bell = row(list(home), 1);
        assertEquals("1", text(bell, R.id.tv_num));
        // Opening the system messages clears the home badge.
        tap(bell);
        assertEquals(null, badge(home));
        SystemMessageActivity system = next(SystemMessageActivity.class);
        RecyclerView rlv = system.findViewById(R.id.rlv);
        waitFor(() -> rlv.getAdapter().getItemCount() == 1);
        TextView content = row(rlv, 0).findViewById(R.id.tv_content);
        assertEquals("请完成车产认证或房产认证", content.getText().toString());
        // my vehicle certification is done, the house one is not
        link(content, "车产认证").onClick(content);
        assertEquals("已完成认证", ShadowToast.getTextOfLatestToast());
        link(content, "房产认证").onClick(content);
        next(HouseCertifyActivity.class);
    }
}
