/*
 * Runs the profile and chat flows end to end against the test server and its IM relay. ready logs
 * user 10001 in, loads the config and logs into IM the way the home screen does. The other user
 * acts through direct HTTP calls to the server's api with her own token, so her messages and
 * requests reach the open ChatActivity live. Helpers lay out the message list to reach its rows,
 * tap through the main looper and record with a fake recorder. Tests then read toasts, dialogs and
 * the server's recorded state: views, likes, relay messages and orders.
 */
package com.selrono.app.dating.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrono.app.dating.AppTest;
import com.selrono.app.dating.R;
import com.selrono.app.dating.activity.ChatActivity;
import com.selrono.app.dating.activity.UserInfoDetailActivity;
import com.selrono.app.dating.im.IMHelper;
import com.selrono.app.dating.model.ConfigModel;
import com.selrono.app.dating.model.UserLoginModel;
import com.selrono.app.dating.mvp.config.ConfigPresenter;
import com.selrono.app.dating.mvp.config.ConfigViews;
import com.selrono.app.dating.util.AppUtil;
import com.selrono.app.dating.view.record.MyAudioRecorder;
import com.selrono.app.dating.view.record.RecordButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.Relay;
import stubserver.Store;

/** J20-J34: user 10001 looks at 10007's profile and chats with her; she answers through the server's api. */
public class ChatJobsTest extends AppTest {
    /**
     * The other side of every chat here. Her id, as a string, also serves as the groupId extra.
     */
    private static final long HER = 10007;

    /** Test hook on the server's state (no payment ever completes). */
    private void vip(long id, boolean on) {
        // VIP lasts until a day after now (86400000 ms is 24 hours).
        server.getUser(id).setVip(on, System.currentTimeMillis() + 86400000L);
    }

    /** Logs 10001 in (VIP or not), loads the config and logs into IM, as the home screen does. */
    private void ready(boolean vip) throws Exception {
        vip(10001, vip);
        // Her VIP is always on; only 10001's changes from test to test.
        vip(HER, true);
        UserLoginModel me = loginAs("13800000001");
        // done[0] marks the saved config and done[1] the IM login, and the wait below needs both.
        // An IM error leaves done[1] false, so the wait fails after ten seconds.
        final boolean[] done = new boolean[2];
        new ConfigPresenter(new ConfigViews() {
            public void onConfig(ConfigModel model) {
                AppUtil.saveConfig(model);
                done[0] = true;
            }

            public void onBegin() {
            }

            public void onFinish() {
            }

            public void onMessageShow(String msg) {
            }
        }).getConfig();
        // IM init uses the sdkappid from the login answer, and IM login uses its imId and imSign,
        // so loginAs must come first.
        IMHelper.getInstance().initTencentIM(RuntimeEnvironment.getApplication(), (int) me.getTxImVo().getSdkappid());
        IMHelper.getInstance().login(me.getUserTokenVO().getImId(), me.getUserTokenVO().getImSign(), 0, "", new IMHelper.IMLoginCallBack() {
            public void onError(int code, String desc) {
            }

            public void onSuccess() {
                done[1] = true;
            }
        });
        waitFor(() -> done[0] && done[1]);
    }

    /** A call to the server's api as another user (her own app), answering the result. */
    private JsonObject as(long id, String path, String... keyValues) throws IOException {
        // Every call authenticates as the given user with that user's stored token. keyValues are
        // read in pairs, so ("toUserId", "10001") adds toUserId=10001. An odd count throws
        // ArrayIndexOutOfBoundsException at the last key.
        FormBody.Builder form = new FormBody.Builder().add("userId", id + "").add("token", server.getUser(id).token);
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        // The call runs synchronously on the test thread, unlike the app's requests. Only the
        // result object of the JSON answer is returned.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.base + path).post(form.build()).build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("result");
        }
    }

    private long say(long from, long to, int type, String content) throws IOException {
        // Sends a private message as from to to and returns the server's messageId, which a later
        // read event can refer to.
        return as(from, "api/chat/private", "toUserId", to + "", "type", type + "", "content", content).get("messageId").getAsLong();
    }

    private ChatActivity openChat() {
        // groupId is the conversation key, here her id as a string.
        return Robolectric.buildActivity(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("toUserId", HER).putExtra("toUserName", "林小雨").putExtra("groupId", HER + "")).setup().get();
    }

    private UserInfoDetailActivity openProfile() throws Exception {
        UserInfoDetailActivity detail = Robolectric.buildActivity(UserInfoDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                UserInfoDetailActivity.class).putExtra("toUserId", HER).putExtra("toUserName", "林小雨")).setup().get();
        // tv_name is filled only after the profile request returns, so the helper waits for it.
        waitFor(() -> "林小雨".equals(text(detail.findViewById(R.id.tv_name))));
        return detail;
    }

    /** Waits until the chat list holds n messages (plus its footer), and answers the row at pos. */
    private View row(ChatActivity chat, int n, int pos) throws Exception {
        RecyclerView rlv = chat.findViewById(R.id.rlv);
        // The adapter holds one footer item besides the messages, so two messages mean a wait for
        // 3 items.
        waitFor(() -> rlv.getAdapter().getItemCount() == n + 1);
        // The list gets no layout pass in the test, so it is measured and laid out at 1080x4000
        // for the view holders to exist.
        rlv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rlv.layout(0, 0, 1080, 4000);
        return rlv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** A tap, then the main looper runs (ButterKnife takes the next click only after that). */
    private static void tap(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the app started last (ARouter starts it from its own thread). */
    private <T extends Activity> T started(Class<T> type) throws Exception {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(type);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void j20_profileShowsTheUserAndCountsTheView() throws Exception {
        ready(false);
        UserInfoDetailActivity detail = openProfile();
        assertEquals("林小雨", text(detail.findViewById(R.id.tv_title)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.img_like).getVisibility());
        // Opening the profile must make the server record exactly one view, aimed at her.
        waitFor(() -> server.api.views.size() == 1 && server.api.views.get(0).to == HER);
    }

    @Test
    public void j21_likeFromProfile() throws Exception {
        ready(false);
        click(openProfile(), R.id.img_like);
        waitFor(() -> server.api.likes.size() == 1 && server.api.likes.get(0).to == HER);
        // A fresh profile screen hides the like button once she has been liked.
        assertEquals(View.GONE, openProfile().findViewById(R.id.img_like).getVisibility());
    }

    @Test
    public void j22_messageFromProfileOpensTheChat() throws Exception {
        ready(false);
        click(openProfile(), R.id.img_message);
        ChatActivity chat = started(ChatActivity.class);
        assertEquals("林小雨", text(chat.findViewById(R.id.tv_title)));
        assertEquals(HER + "", chat.getIntent().getStringExtra("groupId"));
    }

    @Test
    public void j23_chatShowsItsHistoryAndMarksItRead() throws Exception {
        vip(HER, true);
        vip(10001, true);
        // The history is created through the api before ready, so the chat loads it from the
        // server when it opens.
        say(HER, 10001, 0, "你好");
        say(10001, HER, 0, "在吗");
        ready(true);
        ChatActivity chat = openChat();
        assertEquals("你好", text(row(chat, 2, 0).findViewById(R.id.tv_content)));
        assertEquals("在吗", text(row(chat, 2, 1).findViewById(R.id.tv_content)));
        // Opening the chat must clear 10001's unread count for her conversation.
        waitFor(() -> server.relay.unread("10001", HER + "") == 0);
    }

    @Test
    public void j24_textNeedsVipThenGoesThroughTheRelay() throws Exception {
        ready(false);
        ChatActivity chat = openChat();
        EditText input = chat.findViewById(R.id.edt_content);
        input.setText("你好");
        click(chat, R.id.img_send);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Page 0 of the VIP dialog is the one shown when sending text without VIP. Closing it and
        // turning VIP on lets the same text go through.
        assertEquals(0, ((ViewPager) ShadowDialog.getLatestDialog().findViewById(R.id.viewpager)).getCurrentItem());
        ShadowDialog.getLatestDialog().dismiss();
        vip(10001, true);
        click(chat, R.id.img_send);
        assertEquals("你好", text(row(chat, 1, 0).findViewById(R.id.tv_content)));
        // A sent message also empties the input.
        assertEquals("", input.getText().toString());
    }

    @Test
    public void j25_emojiGoesIntoTheTextAndShowsAsAnImage() throws Exception {
        ready(true);
        ChatActivity chat = openChat();
        click(chat, R.id.img_emoji);
        RecyclerView faces = chat.findViewById(R.id.rlv_emoji);
        assertEquals(View.VISIBLE, faces.getVisibility());
        faces.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        faces.layout(0, 0, 1080, 2000);
        // Tapping the emoji at position 1 inserts its code into the text. Once sent, that code
        // shows as one ImageSpan.
        tap(faces.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("[酷]", ((EditText) chat.findViewById(R.id.edt_content)).getText().toString());
        click(chat, R.id.img_send);
        CharSequence shown = ((TextView) row(chat, 1, 0).findViewById(R.id.tv_content)).getText();
        assertEquals(1, ((Spanned) shown).getSpans(0, shown.length(), ImageSpan.class).length);
    }

    /** Robolectric's MediaRecorder writes nothing: this recorder leaves a small file of its own (or none). */
    private static class FakeRecorder extends MyAudioRecorder {
        /**
         * When writes is false, no file is left at path. The chat treats this as a lost recording.
         */
        private final boolean writes;
        private String path;

        FakeRecorder(boolean writes) {
            this.writes = writes;
        }

        public boolean start(String path) {
            this.path = path;
            if (writes) {
                try (FileOutputStream out = new FileOutputStream(path)) {
                    // A few bytes give the recording file some content. A write failure makes
                    // start report false.
                    out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
                } catch (IOException e) {
                    return false;
                }
            }
            return true;
        }

        public String stop() {
            // stop returns the path whether or not a file exists there.
            return path;
        }

        public void cancel() {
            new File(path).delete();
        }
    }

    /** Holds the record button for ms milliseconds (the button times the recording by the clock). */
    private ChatActivity record(ChatActivity chat, MyAudioRecorder recorder, long ms) throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RecordButton button = chat.findViewById(R.id.btn_voice);
        button.setAudioRecord(recorder);
        // Both events carry the same time, and the hold length is the real Thread.sleep between
        // them, because the button reads the clock itself.
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Thread.sleep(ms);
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        return chat;
    }

    @Test
    public void j26_voiceIsRecordedUploadedAndSent() throws Exception {
        ready(true);
        ChatActivity chat = record(openChat(), new FakeRecorder(true), 1100);
        // A hold of 1100 ms is shown as 1''.
        assertEquals("1''", text(row(chat, 1, 0).findViewById(R.id.tv_voice_time)));
        synchronized (server.lock) {
            // The relay's first message must be a voice message (contentType 3) that points at the
            // uploaded file. The list is read under server.lock because the server's threads add
            // to it.
            assertTrue(server.relay.msgs.get(0).data.contains("\"contentType\":3"));
            assertTrue(server.relay.msgs.get(0).data.contains("files/u/6-1.m4a"));
        }
    }

    @Test
    public void j24_j26_blankTextShortOrLostRecordingsSendNothing() throws Exception {
        ready(true);
        ChatActivity chat = openChat();
        ((EditText) chat.findViewById(R.id.edt_content)).setText("  ");
        // Two spaces count as blank, so the send button stays disabled.
        assertFalse(chat.findViewById(R.id.img_send).isEnabled());
        // A 0 ms hold is too short. It shows the tips view instead of sending.
        record(chat, new FakeRecorder(true), 0);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.ll_tips).getVisibility());
        // A recording that left no file ends in the unknown-error toast.
        record(chat, new FakeRecorder(false), 1100);
        assertEquals("发生未知错误,请重试", ShadowToast.getTextOfLatestToast());
        // None of the three attempts reached the relay.
        assertTrue(server.relay.msgs.isEmpty());
    }

    @Test
    public void j27_playingAVoiceMessageMarksItRead() throws Exception {
        String url = server.base + "files/u/6-1.m4a";
        // Registers the clip with Robolectric's media player as 2000 ms long, so the app can
        // prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(2000, 0));
        vip(HER, true);
        // Type 3 is a voice message. Its content is JSON holding the url and a duration in
        // seconds, 2 here to match the 2000 ms clip.
        say(HER, 10001, 3, "{\"url\":\"" + url + "\",\"duration\":2}");
        ready(false);
        View voice = row(openChat(), 1, 0);
        // view_read marks a clip that has not been heard. Playing it hides the mark and starts the
        // voice animation.
        assertEquals(View.VISIBLE, voice.findViewById(R.id.view_read).getVisibility());
        tap(voice.findViewById(R.id.rl_content));
        assertEquals(View.GONE, voice.findViewById(R.id.view_read).getVisibility());
        assertTrue(((AnimationDrawable) voice.findViewById(R.id.voice_photo).getBackground()).isRunning());
        // The server tells her app that the clip was heard (a command message).
        waitFor(() -> {
            synchronized (server.lock) {
                Relay.Msg last = server.relay.msgs.get(server.relay.msgs.size() - 1);
                // The last relay message must be an online one to her whose data carries
                // socketType.
                return last.online && last.to.equals(HER + "") && last.data.contains("socketType");
            }
        });
    }

    @Test
    public void j28_giveMyWechat() throws Exception {
        ready(true);
        ChatActivity chat = openChat();
        click(chat, R.id.tv_right);
        waitFor(() -> "已经发送微信号给对方".equals(ShadowToast.getTextOfLatestToast()));
        // The card row shows the WeChat number stored on 10001's server profile.
        assertEquals("chenhao_92", text(row(chat, 1, 0).findViewById(R.id.tv_wechat)));
    }

    @Test
    public void j28_withoutAWechatNumberTheServerSaysSo() throws Exception {
        ready(true);
        // With an empty wechatNumber the server refuses, and the app shows the server's message as
        // the toast.
        server.getUser(10001).detail.addProperty("wechatNumber", "");
        click(openChat(), R.id.tv_right);
        waitFor(() -> "请先设置微信号".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void j29_anAskForMyWechatIsAnsweredFromItsCard() throws Exception {
        ready(true);
        ChatActivity chat = openChat();
        // A type-2 operation from her appears in this chat as a request for 10001's number, with a
        // button that answers it.
        as(HER, "api/user/wechat/op", "targetUserId", "10001", "type", "2");
        View ask = row(chat, 1, 0);
        assertEquals("对方想要你的微信号", text(ask.findViewById(R.id.tv_content)));
        tap(ask.findViewById(R.id.tv_give_wecaht));
        waitFor(() -> "已经发送微信号给对方".equals(ShadowToast.getTextOfLatestToast()));
        // The answer adds a second row, so the list now holds two messages.
        assertEquals("chenhao_92", text(row(chat, 2, 1).findViewById(R.id.tv_wechat)));
    }

    @Test
    public void j30_copyHerWechat() throws Exception {
        ready(false);
        ChatActivity chat = openChat();
        // A type-1 operation from her sends her own number as a card with a copy button.
        as(HER, "api/user/wechat/op", "targetUserId", "10001", "type", "1");
        tap(row(chat, 1, 0).findViewById(R.id.tv_copy_wechat));
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy puts her number from the card on the clipboard.
        assertEquals("xiaoyu_95", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制微信号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j31_readReceiptsOfTextAndVoice() throws Exception {
        ready(true);
        ChatActivity chat = openChat();
        say(10001, HER, 0, "你好");
        // The voice message's id is kept for her play event below.
        long voice = say(10001, HER, 3, "{\"url\":\"" + server.base + "files/u/6-1.m4a\",\"duration\":3}");
        assertEquals("未读", text(row(chat, 2, 0).findViewById(R.id.tv_read)));
        assertEquals("未读", text(row(chat, 2, 1).findViewById(R.id.tv_read)));
        // She plays the clip in her app.
        as(HER, "api/behavior/add", "sourceUserId", HER + "", "targetUserId", "10001", "behavior", "3", "behaviorId", voice + "");
        // Her play event marks the voice message read, and the earlier text must show read as
        // well.
        waitFor(() -> "已读".equals(text(row(chat, 2, 1).findViewById(R.id.tv_read))));
        assertEquals("已读", text(row(chat, 2, 0).findViewById(R.id.tv_read)));
    }

    @Test
    public void j32_herMessageArrivesLiveAndIsRead() throws Exception {
        ready(false);
        ChatActivity chat = openChat();
        say(HER, 10001, 0, "晚上好");
        assertEquals("晚上好", text(row(chat, 1, 0).findViewById(R.id.tv_content)));
        // Receiving her message in the open chat clears 10001's unread count for her.
        waitFor(() -> server.relay.unread("10001", HER + "") == 0);
        // 100070's id holds hers: his message belongs to his own conversation, unread
        Method addUser = Store.class.getDeclaredMethod("addUser", long.class, String.class);
        addUser.setAccessible(true);
        // Store.addUser is reached by reflection. 100070 begins with her digits, 10007, so the
        // later checks show whether the two conversations are kept apart.
        addUser.invoke(server.store, 100070L, "13800000070");
        vip(100070, true);
        say(100070, 10001, 0, "在吗");
        say(HER, 10001, 0, "早点睡");
        // His message did not reach this chat: the list holds just her two messages, and his
        // conversation keeps an unread count of 1.
        assertEquals("早点睡", text(row(chat, 2, 1).findViewById(R.id.tv_content)));
        assertEquals(1, server.relay.unread("10001", "100070"));
    }

    @Test
    public void j33_herAvatarOpensHerProfile() throws Exception {
        ready(false);
        ChatActivity chat = openChat();
        say(HER, 10001, 0, "你好");
        // Tapping her avatar in her row starts her profile screen, which ARouter starts from its
        // own thread.
        tap(row(chat, 1, 0).findViewById(R.id.img_head));
        UserInfoDetailActivity detail = started(UserInfoDetailActivity.class);
        waitFor(() -> "林小雨".equals(text(detail.findViewById(R.id.tv_name))));
    }

    @Test
    public void j34_vipFromTheChatRunsToAnUnpaidOrder() throws Exception {
        ready(false);
        ChatActivity chat = openChat();
        click(chat, R.id.tv_right);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // From the WeChat button, the VIP dialog opens on page 1, while the blank-VIP text send
        // opened page 0.
        assertEquals(1, ((ViewPager) dialog.findViewById(R.id.viewpager)).getCurrentItem());
        tap(dialog.findViewById(R.id.tv_pay));
        tap(dialog.findViewById(R.id.ll_ali));
        tap(dialog.findViewById(R.id.tv_confirm));
        // The order is created on the server but never paid, so the failure toast shows and 10001
        // stays without VIP.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.api.orders.size());
        assertFalse(server.getUser(10001).isVip());
    }
}
