/*
 * Runs a one-to-one chat screen on the Tencent IM SDK, with a VIP purchase flow attached. onCreate
 * injects the launch extras, creates the presenters, builds the views in initView and then loads
 * history in initData. That order matters: initView creates the adapter and ChatListDB, and
 * initData's callbacks use them. History and incoming messages (delivered to showMessage) go into
 * the shared data list, get time labels from setDataTime and are drawn by ChatRecordAdapter. Text
 * and uploaded voice are sent through ChatPresenter.sendPrivate. Payment results return through
 * the handler (Alipay) or the broadcast receiver (WeChat), and both refresh the stored user.
 */
package com.selrono.app.dating.activity;

import android.accounts.NetworkErrorException;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.app.baselibrary.constant.Constant;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.baselibrary.utils.ScreenUtil;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.baselibrary.utils.SystemUtil;
import com.selrono.app.dating.R;
import com.selrono.app.dating.adapter.ChatRecordAdapter;
import com.selrono.app.dating.adapter.EmojiAdapter;
import com.selrono.app.dating.db.ChatListDB;
import com.selrono.app.dating.dialog.ActivityVipDialog;
import com.selrono.app.dating.enums.BehaviorEnum;
import com.selrono.app.dating.enums.ContentTypeEnum;
import com.selrono.app.dating.enums.MessageTypeEnum;
import com.selrono.app.dating.enums.SocketEnum;
import com.selrono.app.dating.enums.SocketType;
import com.selrono.app.dating.enums.UploadEnum;
import com.selrono.app.dating.model.ChatModel;
import com.selrono.app.dating.model.MyTIMMessage;
import com.selrono.app.dating.model.UpdateChatInformModel;
import com.selrono.app.dating.model.UserLoginModel;
import com.selrono.app.dating.model.chat.VoiceChat;
import com.selrono.app.dating.mvp.chat.ChatPresenter;
import com.selrono.app.dating.mvp.chat.ChatViews;
import com.selrono.app.dating.mvp.userdetail.UserDetailPresenter;
import com.selrono.app.dating.mvp.userdetail.UserDetailViews;
import com.selrono.app.dating.mvp.vip.VipItemPresenter;
import com.selrono.app.dating.mvp.vip.VipViews;
import com.selrono.app.dating.network.model.PayOrderResult;
import com.selrono.app.dating.network.model.PayResult;
import com.selrono.app.dating.network.model.RecommendModel;
import com.selrono.app.dating.network.model.VipItemResult;
import com.selrono.app.dating.network.model.WeChatPayModel;
import com.selrono.app.dating.util.AppUtil;
import com.selrono.app.dating.util.FileUploadNetWordResult;
import com.selrono.app.dating.util.OkhttpUploadMultipleFileUtil;
import com.selrono.app.dating.util.PayUtil;
import com.selrono.app.dating.util.SoftKeyBoardListener;
import com.selrono.app.dating.util.UserUtil;
import com.selrono.app.dating.util.emoji.EmotionUtils;
import com.selrono.app.dating.view.RSoftInputLayout;
import com.selrono.app.dating.view.record.MyAudioRecorder;
import com.selrono.app.dating.view.record.RecordButton;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/app/chat")
public class ChatActivity extends BaiduBaseActivity implements ChatViews, UserDetailViews, VipViews {

    /**
     * These view fields are bound by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.edt_content)
    EditText edt_content;
    @BindView(R.id.img_send)
    ImageView img_send;
    @BindView(R.id.layout_parent)
    RSoftInputLayout layout_parent;
    @BindView(R.id.img_emoji)
    ImageView img_emoji;
    @BindView(R.id.img_keyboard)
    ImageView img_keyboard;
    @BindView(R.id.btn_voice)
    RecordButton btn_voice;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rlv_emoji)
    RecyclerView rlv_emoji;
    @BindView(R.id.ll_tips)
    LinearLayout ll_tips;
    /**
     * Filled from intent extras by ARouter.inject in onCreate. If the extra is absent it
     * stays 0.
     */
    @Autowired
    long toUserId;
    /**
     * Used as the title text in initView.
     */
    @Autowired
    String toUserName;
    /**
     * Used as the C2C peer id that opens the TIM conversation, and as the filter for which
     * incoming private messages belong on this screen.
     */
    @Autowired
    String groupId;
    /**
     * Registered in onCreate and unregistered in onDestroy. A WeChat-pay dismiss only hides the
     * progress dialog. A recharge success also closes the VIP dialog and reloads the user's own
     * details, which are saved in onGetUser.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.selrono.app.dating.WXPAY_DISSMISS":
                    dissmissProgressDlg();
                    break;

                case "com.selrono.app.dating.RECHARGE_SUCCESS":
                    showCustomToast("支付成功");
                    dissVipDialog();
                    // The user's own id is passed as both arguments, so the request fetches their
                    // own profile and does not target the chat partner.
                    userDetailPresenter.getUserDetail(UserUtil.user().getUser().getUserId(), UserUtil.user().getUser().getUserId());
                    break;
            }
        }
    };
    /**
     * The same list instance is handed to ChatRecordAdapter. Every change must be made on this
     * list and followed by notifyDataSetChanged.
     */
    private ChatRecordAdapter adapter;
    private ArrayList<MyTIMMessage> data;
    private ChatPresenter presenter;
    private VipItemPresenter vipItemPresenter;
    private UserDetailPresenter userDetailPresenter;
    private ArrayList<String> emotionNames;
    private EmojiAdapter emojiAdapter;
    private TIMConversation conversation;
    private TIMMessage lastMsg;
    /**
     * Selects the payment channel in onPayOrder: 0 is Alipay and 1 is WeChat. The starting value
     * -1 matches neither branch, so nothing is paid until setPayIndex is called.
     */
    private int payIndex = -1;
    /**
     * The page that ActivityVipDialog opens on. showVipDialog stores it before the VIP items are
     * fetched.
     */
    private int viewpagerIndex;
    /**
     * Opened in initView before the adapter receives it, and closed in onDestroy.
     */
    private ChatListDB chatListDB;

    /**
     * Receives the Alipay result: PayUtil.aliPay is given this handler, and what 1 carries the raw
     * result string in obj. Status "9000" counts as paid and refreshes the user, "8000" means the
     * result is still being confirmed, and anything else is reported as a failure.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The VIP dialog and the progress dialog are closed before the status is
                    // checked, so they close whatever the outcome.
                    dissVipDialog();
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    dissmissProgressDlg();
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showCustomToast("支付成功");
                        userDetailPresenter.getUserDetail(UserUtil.user().getUser().getUserId(), UserUtil.user().getUser().getUserId());
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            showCustomToast("支付结果确认中");
                        } else {
                            showCustomToast("支付失败");
                        }
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
    private ActivityVipDialog vipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        // The status bar colour is set only on API 21 and above. The black status text is set on
        // every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setStatusBarColor(0xfff4f4f4);
        }
        setStatusBarTextBlack();
        // Injection must run before initView and initData, which read toUserId, toUserName and
        // groupId.
        ARouter.getInstance().inject(this);
        data = new ArrayList<>();
        emotionNames = new ArrayList<>();
        // The presenter is created before initView because the adapter is constructed with it.
        presenter = new ChatPresenter(this);
        presenter.start();
        vipItemPresenter = new VipItemPresenter(this);
        userDetailPresenter = new UserDetailPresenter(this);
        initView();
        initData();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.selrono.app.dating.RECHARGE_SUCCESS");
        intentFilter.addAction("com.selrono.app.dating.WXPAY_DISSMISS");
        registerReceiver(broadcastReceiver, intentFilter);
    }

    private void initData() {
        // The conversation is stored for later use by showMessage, which marks incoming messages
        // as read on it.
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, groupId);
        // Asks for up to 100 messages with a null anchor message. The callback appends to data, so
        // if it runs more than once the same messages are added again.
        conversation.getMessage(100, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int errorCode, String desc) {
                Logutil.printD("errorCode:" + errorCode + "   desc:" + desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                Logutil.printD("onSuccess:" + timMessages.size());
                for (TIMMessage timMessage : timMessages) {
                    lastMsg = timMessage;
                    MyTIMMessage myTIMMessage = new MyTIMMessage();
                    myTIMMessage.setTimMessage(lastMsg);
                    data.add(myTIMMessage);
                }
                // The list is reversed before setDataTime, which compares each message with the
                // last one shown with a time, and before the view scrolls to the final item.
                Collections.reverse(data);
                setDataTime();
                adapter.notifyDataSetChanged();
                rlv.scrollToPosition(adapter.getItemCount() - 1);
            }
        });
        // Runs right after the asynchronous history request is made, without waiting for it. It
        // marks as read everything up to the conversation's current last message.
        conversation.setReadMessage(conversation.getLastMsg(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Logutil.printD(" timcallback  onError:" + code + "   " + desc);
            }

            @Override
            public void onSuccess() {
                Logutil.printD(" timcallback  onSuccess");
            }
        });
        // Records a PRIVATE_INFORM behaviour for this peer when the screen opens. showMessage
        // records the same behaviour for each matching incoming message.
        presenter.addBehavior(UserUtil.user().getUser().getUserId(), toUserId, BehaviorEnum.PRIVATE_INFORM.getType(), 0, SystemUtil.getUDID(this));
    }

    public void showTips() {
        ll_tips.setVisibility(View.VISIBLE);
        // The tips bar is hidden again 1000 ms after it is shown. Calling again while it is
        // visible queues another hide.
        ll_tips.postDelayed(new Runnable() {
            @Override
            public void run() {
                ll_tips.setVisibility(View.GONE);
            }
        }, 1000);

    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(broadcastReceiver);
        presenter.stop();
        // The database is closed only after the presenter has stopped, so presenter work no longer
        // reaches the adapter that uses it.
        chatListDB.close();
        super.onDestroy();
    }

    private void initView() {
        // Send stays disabled until the text watcher sees non-blank input.
        img_send.setEnabled(false);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("给微信");
        tv_right.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        chatListDB = new ChatListDB(this);
        chatListDB.open();
        adapter = new ChatRecordAdapter(this, this, data, chatListDB, presenter, toUserId);
        rlv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Touching the list hides the keyboard and the emoji panel and brings back the emoji
        // button. Returning false lets the RecyclerView still scroll.
        rlv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hidenSoftInput();
                if (layout_parent.isEmojiShow()) {
                    layout_parent.showEmojiLayout(0);
                }
                rlv_emoji.setVisibility(View.GONE);
                img_emoji.setVisibility(View.VISIBLE);
                img_keyboard.setVisibility(View.GONE);
                return false;
            }
        });
        rlv.setAdapter(adapter);
        rl_title.setBackgroundColor(0xfff4f4f4);
        tv_title.setText(toUserName);

        btn_voice.setAudioRecord(new MyAudioRecorder());
        btn_voice.setRecordListener(new RecordButton.RecordListener() {
            @Override
            public void recordEnd(String audioPath, final int recordTime) {
                // On recordEnd the record state is reset first, and the upload starts only if the
                // recorded file exists on disk.
                btn_voice.resetRecordCd();
                //上传文件
                File file = new File(audioPath);
                if (!file.exists()) {
                    showCustomToast("发生未知错误,请重试");
                    return;
                }
                //文件 key: file
                Map<String, File> map = new HashMap<>();
                // The multipart form field for the upload is named "file".
                map.put("file", file);
                OkhttpUploadMultipleFileUtil okhttpUploadMultipleFileUtil = new OkhttpUploadMultipleFileUtil(new OkhttpUploadMultipleFileUtil.OnUploadListener() {
                    @Override
                    public void onBeforeUpload() {
                        Logutil.printD("onBeforeUpload");
                    }

                    @Override
                    public void onUploadSuccess(FileUploadNetWordResult result) {
                        //提交地址
                        VoiceChat chat = new VoiceChat();
                        // Only the first returned URL is used. It is sent, together with the
                        // recorded duration, as JSON of VoiceChat with the VOICE content type.
                        chat.setUrl(result.getResult().get(0));
                        chat.setDuration(recordTime);
                        presenter.sendPrivate(toUserId, ContentTypeEnum.VOICE.getType(), GsonUtil.GsonToString(chat), null);
                    }

                    @Override
                    public void onUploadFail(String msg) {
                        showCustomToast(msg);
                    }

                    @Override
                    public void onAfterUpload() {
                        Logutil.printD("onAfterUpload");
                    }

                    @Override
                    public void onProgress(long currentBytes, long totalBytes, boolean done) {

                    }
                });

                try {
                    // A NetworkErrorException thrown at once by upload gives a toast here.
                    // Failures reported later arrive in onUploadFail instead.
                    okhttpUploadMultipleFileUtil.upload(Constant.PROXY_SERVER_URL + "/api/files/upload", map, UploadEnum.TYPE_6.getType());
                } catch (NetworkErrorException e) {
                    e.printStackTrace();
                    showCustomToast("上传失败");
                }
            }
        });
        btn_voice.setActivity(this);
        // The input shows a Send IME action and grows as multi-line text up to 4 visible lines.
        edt_content.setImeOptions(EditorInfo.IME_ACTION_SEND);
        edt_content.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        edt_content.setSingleLine(false);
        edt_content.setMaxLines(4);
        edt_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send is enabled only for non-empty text that StringUtil.isBlank rejects as
                // blank. For example "hi" enables it, while "   " and "" disable it and switch to
                // the disabled background.
                if (s.length() > 0) {
                    if (StringUtil.isBlank(s.toString())) {
                        img_send.setEnabled(false);
                        img_send.setBackgroundResource(R.drawable.bg_message_send_unenable);
                    } else {
                        img_send.setEnabled(true);
                        img_send.setBackgroundResource(R.drawable.bg_message_send_enable);
                    }
                } else {
                    img_send.setEnabled(false);
                    img_send.setBackgroundResource(R.drawable.bg_message_send_unenable);
                }
            }
        });
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // When the keyboard opens, the list jumps to the newest message and the emoji
                // panel is swapped back for the emoji button.
                rlv.scrollToPosition(adapter.getItemCount() - 1);
                rlv_emoji.setVisibility(View.GONE);
                img_keyboard.setVisibility(View.GONE);
                img_emoji.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                Logutil.printD("keyBoardHide   :" + height);
            }
        });
        // Emoji appear in a grid of 7 columns, in the iteration order of EMOTION_STATIC_MAP's key
        // set.
        rlv_emoji.setLayoutManager(new GridLayoutManager(this, 7));
        for (String name : EmotionUtils.EMOTION_STATIC_MAP.keySet()) {
            emotionNames.add(name);
        }
        int padding = ScreenUtil.dip2px(this, 12);
        // The width available per cell leaves 8 gaps of 12 dp (both edges plus 6 between 7
        // columns). For example a 1080 px screen at density 3 gives padding 36 and size (1080 -
        // 288) / 7 = 113 px after integer division.
        int size = (ScreenUtil.getScreenWidth(this) - padding * 8) / 7;
        emojiAdapter = new EmojiAdapter(this, emotionNames, size, edt_content);
        rlv_emoji.setAdapter(emojiAdapter);
    }

    @OnClick({R.id.img_back, R.id.img_emoji, R.id.img_send, R.id.img_keyboard, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_emoji:
                // The emoji and keyboard buttons swap visibility, so only one of them shows at a
                // time.
                layout_parent.showEmojiLayout();
                rlv_emoji.setVisibility(View.VISIBLE);
                img_keyboard.setVisibility(View.VISIBLE);
                img_emoji.setVisibility(View.GONE);
                break;
            case R.id.img_keyboard:
                layout_parent.showSoftInput(edt_content);
                rlv_emoji.setVisibility(View.GONE);
                showSoftInput(edt_content);
                img_keyboard.setVisibility(View.GONE);
                img_emoji.setVisibility(View.VISIBLE);
                break;
            case R.id.img_send:
                // The input text is sent as TEXT. The field is cleared only when onSendPrivate
                // reports success, so a failed send keeps the text.
                presenter.sendPrivate(toUserId, ContentTypeEnum.TEXT.getType(), edt_content.getText().toString(), null);
                break;
            case R.id.tv_right:
                giveWechat();
                break;
        }
    }

    /**
     * Nothing happens if the app config is null. When the switch is on, users whose vip is not 1
     * get the VIP dialog on page 1. Otherwise the WeChat id is sent with flag 1.
     */
    public void giveWechat() {
        if (AppUtil.config() != null) {
            if (AppUtil.config().isHasSwitch()) {
                if (UserUtil.user().getUser().getVip() == 1) {
                    presenter.opWechat(UserUtil.user().getUser().getUserId(), toUserId, 1);
                } else {
                    showVipDialog(1);
                }
            } else {
                presenter.opWechat(UserUtil.user().getUser().getUserId(), toUserId, 1);
            }
        }
    }

    /**
     * Only stores the page and requests the VIP items. The dialog is built when onGetVipItem
     * returns.
     */
    public void showVipDialog(int index) {
        viewpagerIndex = index;
        vipItemPresenter.getVipItem();
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSendPrivate(Dialog dialog) {
        // Clearing the text triggers the watcher, which disables the send button again.
        edt_content.setText("");
        Logutil.printD("sendSuccess");
    }

    @Override
    public void onOpWechat() {
        showCustomToast("已经发送微信号给对方");
    }

    @Override
    public void showMessage(TIMMessage timMessage) {
        // Element 0 is cast to TIMCustomElem and its bytes are parsed as a ChatModel JSON string.
        // Messages of any other message type are ignored.
        TIMCustomElem elem = (TIMCustomElem) timMessage.getElement(0);
        ChatModel chatModel = GsonUtil.GsonToBean(new String(elem.getData()), ChatModel.class);
        if (chatModel.getMessageType() == MessageTypeEnum.PRI_MSG.getType()) {
            // A private message is appended only if it belongs to this screen's conversation.
            if (timMessage.getConversation().getPeer().equals(groupId)) {
                MyTIMMessage myTIMMessage = new MyTIMMessage();
                myTIMMessage.setTimMessage(timMessage);
                data.add(myTIMMessage);
                // Time labels are recomputed over the whole list because each new item is compared
                // with the last item shown with a time.
                setDataTime();
                adapter.notifyDataSetChanged();
                rlv.scrollToPosition(adapter.getItemCount() - 1);
                // The incoming message is marked read right away, because the user is viewing this
                // conversation.
                conversation.setReadMessage(timMessage, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        Logutil.printD(" timcallback  onError:" + code + "   " + desc);
                    }

                    @Override
                    public void onSuccess() {
                        Logutil.printD(" timcallback  onSuccess");
                    }
                });
                presenter.addBehavior(UserUtil.user().getUser().getUserId(), toUserId, BehaviorEnum.PRIVATE_INFORM.getType(), 0, SystemUtil.getUDID(this));
            }
        } else if (chatModel.getMessageType() == MessageTypeEnum.COMMAND.getType()) {
            // The content is parsed twice: first as SocketType to read the command type, then as
            // UpdateChatInformModel for the message id.
            SocketType socketType = GsonUtil.GsonToBean(chatModel.getContent(), SocketType.class);
            if (socketType.getSocketType() == SocketEnum.NEED_UPDATE_CHAT_INFORM.getType()) {
                UpdateChatInformModel model = GsonUtil.GsonToBean(chatModel.getContent(), UpdateChatInformModel.class);
                // Sets the stored flag to 1 for that message id. The adapter reads chatListDB, so
                // notifyDataSetChanged redraws the affected rows.
                chatListDB.updateChatList(UserUtil.user().getUser().getUserId(), model.getMessageId(), 1);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onMessageShow(String desc) {
        showCustomToast(desc);
    }

    @Override
    public void onShowVipDlg() {
        showVipDialog(0);
    }

    /**
     * Copies each message's timestamp into its wrapper and decides which items show a time label.
     * The first item always shows one. A later item shows one only if it is more than 300 from the
     * last item that showed a time.
     */
    private void setDataTime() {
        if (data.size() == 0) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setTime(data.get(i).getTimMessage().timestamp());
        }
        long lastTime = data.get(0).getTime();
        data.get(0).setShowTime(true);
        // With a single message nothing else needs a label.
        if (data.size() < 2) {
            return;
        }
        for (int i = 1; i < data.size(); i++) {
            // Each flag is reset first because items keep their flags between calls. For example
            // times 0, 200, 400, 450, 800 label 0, 400 and 800: 200 and 450 are within 300 of the
            // last labelled time, even though 400 is only 200 after 200.
            data.get(i).setShowTime(false);
            if (Math.abs(data.get(i).getTime() - lastTime) > 300L) {
                lastTime = data.get(i).getTime();
                data.get(i).setShowTime(true);
            }
        }
    }


    @Override
    public void onGetVipItem(VipItemResult model) {
        // The dialog is kept in vipDialog so that a payment result from the handler or the
        // broadcast can close it.
        vipDialog = new ActivityVipDialog(this, this, ActivityVipDialog.CHAT, viewpagerIndex, vipItemPresenter, model.getData()).builder();
        vipDialog.show();
    }

    @Override
    protected void onPause() {
        // Voice playback is released whenever the screen leaves the foreground.
        adapter.releaseVoice();
        super.onPause();
    }

    @Override
    public void onPayOrder(NetWordResult netWordResult) {
        // The same result is parsed as PayOrderResult for Alipay's request URL and again as
        // WeChatPayModel for the WeChat prepay data. Which one is used depends on payIndex.
        PayOrderResult payOrderResult = GsonUtil.GsonToBean(netWordResult.getResult(), PayOrderResult.class);
        if (payIndex == 0) {
            PayUtil.aliPay(ChatActivity.this, handler, payOrderResult.getRequestUrl());
        } else if (payIndex == 1) {
            WeChatPayModel model = GsonUtil.GsonToBean(netWordResult.getResult(), WeChatPayModel.class);
            if (model == null) {
                return;
            }
            // The WeChat result comes back through the WXPAY_DISSMISS and RECHARGE_SUCCESS
            // broadcasts, not through the handler.
            PayUtil.wxPay(ChatActivity.this, model.getWeprepay());
        }
    }

    /**
     * The field is cleared after dismissing, so a second call (for example from both the handler
     * and the broadcast) does nothing.
     */
    private void dissVipDialog() {
        if (vipDialog != null) {
            vipDialog.dismiss();
            vipDialog = null;
        }
    }

    /**
     * Must be called before onPayOrder so that the order is routed to Alipay (0) or WeChat (1).
     */
    public void setPayIndex(int payIndex) {
        this.payIndex = payIndex;
    }

    @Override
    public void onGetUser(RecommendModel model, NetWordResult netWordResult) {
        // User, auth, detail and stats are copied onto the stored login model and then saved. Any
        // other fields of the stored model are kept as they were.
        UserLoginModel userLoginModel = GsonUtil.GsonToBean(netWordResult.getResult(), UserLoginModel.class);
        UserLoginModel userLoginModelMine = UserUtil.user();
        userLoginModelMine.setUser(userLoginModel.getUser());
        userLoginModelMine.setUserAuth(userLoginModel.getUserAuth());
        userLoginModelMine.setUserDetail(userLoginModel.getUserDetail());
        userLoginModelMine.setUserStats(userLoginModel.getUserStats());
        UserUtil.saveUserMine(userLoginModelMine);
    }
}
