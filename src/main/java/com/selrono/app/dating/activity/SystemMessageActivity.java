/*
 * Shows the signed-in user's system messages, which are stored as custom JSON elements inside IM
 * conversations. onCreate binds the views, asks UserAuthPresenter for the user's auth status,
 * builds the adapter over the shared data list, and then scans every conversation. Only a
 * conversation whose last message parses as a SYSTEM-type IMMessageModel is used: its last message
 * is parsed at once, and older messages are parsed inside a history callback. Every parsed element
 * goes into the same list that the adapter shows. onGetUserAuth, the presenter's callback, counts
 * the completed auth items and saves them to the stored user.
 */
package com.selrono.app.dating.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.dating.R;
import com.selrono.app.dating.adapter.SystemMessageAdapter;
import com.selrono.app.dating.enums.MessageTypeEnum;
import com.selrono.app.dating.fragment.MineFragment;
import com.selrono.app.dating.model.IMMessageModel;
import com.selrono.app.dating.model.UserAuthModel;
import com.selrono.app.dating.model.UserLoginModel;
import com.selrono.app.dating.mvp.userauth.UserAuthPresenter;
import com.selrono.app.dating.mvp.userauth.UserAuthViews;
import com.selrono.app.dating.util.UserUtil;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMManagerExt;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/systemmessage")
public class SystemMessageActivity extends BaiduBaseActivity implements UserAuthViews {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    /**
     * The adapter keeps this same list, so adding to it and then calling notifyDataSetChanged is
     * enough to update the screen. Nothing ever clears it.
     */
    private ArrayList<IMMessageModel> data = new ArrayList<>();
    //认证的presenter
    private UserAuthPresenter presenter;
    private SystemMessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        fullScreen(true);
        ButterKnife.bind(this);

        // Both arguments are the current user's id, so the auth status fetched is the user's own.
        presenter = new UserAuthPresenter(this);
        //去获取认证信息
        presenter.getUserAuth(UserUtil.user().getUser().getUserId(), UserUtil.user().getUser().getUserId());
        // initView has to run before initData, because initData calls adapter.notifyDataSetChanged
        // and the adapter is only created in initView.
        initView();

        initData();
    }

    private void initData() {
        List<TIMConversation> conversations = TIMManagerExt.getInstance().getConversationList();
        for (int i=0;i<conversations.size();i++) {
            TIMConversation timConversation = conversations.get(i);
            TIMMessage timMessage = timConversation.getLastMsg();
            //此处TIMMessage中包含正常聊天也会有存储系统消息
            if (timMessage!=null && timMessage.getConversation()!=null) {
                // Only element 0 of the last message decides whether the conversation counts as a
                // system conversation, and it is read as a custom element holding JSON bytes.
                TIMCustomElem timCustomElem = (TIMCustomElem) timMessage.getElement(0);
                String contentStr = new String(timCustomElem.getData());
                Logutil.printE("contentStr:"+contentStr+"   peer:"+timMessage.getConversation().getPeer());
                IMMessageModel model = GsonUtil.GsonToBean(contentStr, IMMessageModel.class);
                // Conversations whose last message is any other type are skipped entirely, and
                // their history is never fetched.
                if (model.getMessageType() == MessageTypeEnum.SYSTEM.getType()) {
                    TIMMessage lastMessage = timConversation.getLastMsg();
                    // Asks for up to 100 messages, using the last message as the anchor. The
                    // results reach the list only when onSuccess runs. onError ignores the
                    // failure, so the list then keeps only what the loop below added.
                    timConversation.getMessage(100, lastMessage, new TIMValueCallBack<List<TIMMessage>>() {
                        @Override
                        public void onError(int i, String s) {
                        }

                        @Override
                        public void onSuccess(List<TIMMessage> timMessages) {
                            for (int m=0;m<timMessages.size();m++) {
                                TIMMessage timMessage = timMessages.get(m);
                            for (int j=0;j<timMessage.getElementCount();j++) {
                                TIMCustomElem timCustomElem = (TIMCustomElem) timMessage.getElement(j);
                                String contentStr = new String(timCustomElem.getData());
                                Logutil.printD("contentStr:"+contentStr+"   "+timMessage.timestamp()+"   "+timMessage.getConversation().getPeer());
                                IMMessageModel messageModel = GsonUtil.GsonToBean(contentStr, IMMessageModel.class);
                                // The timestamp is multiplied by 1000 before it is stored. For
                                // example, a timestamp of 1500 becomes 1500000.
                                messageModel.setTime(timMessage.timestamp() * 1000);
                                data.add(messageModel);
                            }
                            }
                            // One refresh after the whole batch, which can mix elements from
                            // several messages.
                            adapter.notifyDataSetChanged();
                        }
                    });

                    // Every element of the last message is added directly, not only element 0,
                    // with the same ×1000 time conversion as the callback above.
                    for (int k=0;k<lastMessage.getElementCount();k++) {
                        TIMCustomElem timCustomElem1 = (TIMCustomElem) lastMessage.getElement(k);
                        String contentStr1 = new String(timCustomElem1.getData());
                        Logutil.printD("contentStr:"+contentStr1+"   "+lastMessage.timestamp()+"   "+lastMessage.getConversation().getPeer());
                        IMMessageModel messageModel = GsonUtil.GsonToBean(contentStr1, IMMessageModel.class);
                        messageModel.setTime(lastMessage.timestamp() * 1000);
                        data.add(messageModel);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    private void initView() {
        tv_title.setText("系统消息");
        // The adapter gets both the activity and the data list, and its contents stay tied to that
        // list afterwards.
        adapter = new SystemMessageAdapter(this, this, data);
        rlv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rlv.setAdapter(adapter);
    }

    @OnClick({R.id.img_back})
    public void onClick(View view) {
        // img_back is the only view wired to this handler, and it closes the screen.
        if (view.getId() == R.id.img_back) {
            finish();
        }
    }

    @Override
    public void onGetUserAuth(UserAuthModel userAuthModel) {
        // Counts the four tracked auth items that equal AUTH_STATUS_DONE, so the result is 0 to 4.
        // For example, education and face done while vehicle and house are not gives 2.
        int authFinisNum = 0;
        if (userAuthModel.getEducationState() == MineFragment.AUTH_STATUS_DONE) {
            authFinisNum++;
        }
        if (userAuthModel.getVehicleState() == MineFragment.AUTH_STATUS_DONE) {
            authFinisNum++;
        }
        if (userAuthModel.getHouseState() == MineFragment.AUTH_STATUS_DONE) {
            authFinisNum++;
        }
        if (userAuthModel.getFaceState() == MineFragment.AUTH_STATUS_DONE) {
            authFinisNum++;
        }

        // Updates the stored login model in place and persists it, so other screens that read
        // UserUtil see the new auth data and count.
        UserLoginModel userLoginModel = UserUtil.user();
        userLoginModel.setUserAuth(userAuthModel);
        userLoginModel.getUserStats().setAuthFinishNum(authFinisNum);
        UserUtil.saveUserMine(userLoginModel);
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onMessageShow(String msg) {
        // Presenter messages are shown as a toast, and onBegin and onFinish do nothing.
        showCustomToast(msg);
    }

}
