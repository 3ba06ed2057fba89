/*
 * Runs the message tab and its VIP purchase path. onCreateView binds the list, wires the adapter
 * to the shared conversation list and starts the presenter. initData and every onSupportVisible
 * call refresh, which requests the server badges (answered in onInit) and rebuilds the rows from
 * the IM SDK; pushed IM messages rebuild them through onGetSystemMessage. Each rebuild ends in
 * checkNum, which pushes the unread total to HomeActivity. For VIP, getVipItem leads to
 * onGetVipItem showing a VipDialog, and onPayOrder sends the order to Alipay or WeChat according
 * to payIndex, so setPayIndex must be called before the order result arrives.
 */
package com.selrono.app.dating.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrono.app.baselibrary.base.BaseActivity;
import com.selrono.app.baselibrary.base.BaseFragment;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.dating.R;
import com.selrono.app.dating.activity.HomeActivity;
import com.selrono.app.dating.adapter.MessageAdapter;
import com.selrono.app.dating.dialog.VipDialog;
import com.selrono.app.dating.enums.MessageTypeEnum;
import com.selrono.app.dating.model.IMMessageModel;
import com.selrono.app.dating.mvp.message.MessagePresenter;
import com.selrono.app.dating.mvp.message.MessageViews;
import com.selrono.app.dating.mvp.vip.VipItemPresenter;
import com.selrono.app.dating.mvp.vip.VipViews;
import com.selrono.app.dating.network.model.ChatModuleVo;
import com.selrono.app.dating.network.model.PayOrderResult;
import com.selrono.app.dating.network.model.PayResult;
import com.selrono.app.dating.network.model.VipItemResult;
import com.selrono.app.dating.network.model.WeChatPayModel;
import com.selrono.app.dating.util.PayUtil;
import com.selrono.app.dating.util.UserUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMManagerExt;

import java.util.ArrayList;
import java.util.List;

/**
 * Message tab: the head rows (server badges from api/chat/init), the system-message row and one
 * row per private IM conversation. The unread total goes to HomeActivity's tab badge.
 */
public class MessageFragment extends BaseFragment implements MessageViews, VipViews {
    private RecyclerView rlv;
    private MessageAdapter adapter;
    /**
     * Private conversations shown as rows; held by reference by the adapter.
     */
    private ArrayList<TIMConversation> data = new ArrayList<>();
    private MessagePresenter presenter;
    private VipItemPresenter vipItemPresenter;
    private VipDialog vipDialog;
    private int viewpagerIndex;
    /**
     * 0 selects Alipay and 1 selects WeChat; any other value makes onPayOrder do nothing.
     */
    private int payIndex = -1;

    /**
     * Uses the looper of the thread that builds the fragment. onPayOrder passes it to
     * PayUtil.aliPay, and the outcome comes back here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what == 1 carries the Alipay result
            if (msg.what == 1) {
                // The VIP dialog and the loading dialog close before the status is read, whatever
                // the outcome.
                dissVipDialog();
                PayResult payResult = new PayResult((String) msg.obj);
                payResult.getResult();
                dissmissProgressDlg();
                String resultStatus = payResult.getResultStatus();
                // Only status 9000 sends the recharge broadcast. 8000 and every other status only
                // show a toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    showMessage("支付成功");
                    getContext().sendBroadcast(new Intent("com.selrono.app.dating.RECHARGE_SUCCESS"));
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    showMessage("支付结果确认中");
                } else {
                    showMessage("支付失败");
                }
            }
            super.handleMessage(msg);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views and presenters are set up here, not in initView, because initView runs later in
        // onViewCreated and already needs rlv and adapter.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        rlv = view.findViewById(R.id.rlv);
        presenter = new MessagePresenter(this);
        vipItemPresenter = new VipItemPresenter(this);
        // The adapter keeps this same list, so rows change only by editing data in place and then
        // calling notifyDataSetChanged.
        adapter = new MessageAdapter(this, getContext(), data);
        // The adapter calls this without a null check. A long press marks the conversation read.
        adapter.setOnItemClickListener(new MessageAdapter.OnItemClickListener() {
            @Override
            public void onLongClick(View view, int position) {
                TIMConversation conversation = data.get(position);
                // Marking up to the last message reads the whole conversation. On error nothing is
                // redrawn and the badge stays.
                conversation.setReadMessage(conversation.getLastMsg(), new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                    }

                    @Override
                    public void onSuccess() {
                        adapter.notifyDataSetChanged();
                        checkNum();
                    }
                });
            }
        });
        // New IM messages reach onGetSystemMessage until onDestroyView.
        presenter.start();
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView() {
        rlv.setLayoutManager(new LinearLayoutManager(getContext()));
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        refresh();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Called each time the tab becomes visible, so badges and conversations are reloaded on
        // every return to it.
        refresh();
    }

    @Override
    public void onDestroyView() {
        // Pairs with start in onCreateView. A recreated view starts the presenter again.
        presenter.stop();
        super.onDestroyView();
    }

    /**
     * Reloads the server badges (logged-in users only) and the IM conversations.
     */
    private void refresh() {
        // A guest gets no badge request, and getImRecord returns early for them too.
        if (UserUtil.user() != null) {
            presenter.init(UserUtil.user().getUser().getUserId());
        }
        getImRecord();
    }

    /**
     * Rebuilds the rows from the IM conversation list: the system conversation goes to the
     * system-message row, private ones become rows. Does nothing before the view exists or for a
     * guest, who has no IM login.
     */
    public void getImRecord() {
        if (adapter == null || UserUtil.user() == null) {
            return;
        }
        data.clear();
        List<TIMConversation> conversations = TIMManagerExt.getInstance().getConversationList();
        for (TIMConversation conversation : conversations) {
            TIMMessage last = conversation.getLastMsg();
            // Conversations with no last message get no row.
            if (last == null) {
                continue;
            }
            // The first element's bytes are read as the JSON text of an IMMessageModel, whose
            // messageType picks the row.
            TIMCustomElem elem = (TIMCustomElem) last.getElement(0);
            IMMessageModel model = GsonUtil.GsonToBean(new String(elem.getData()), IMMessageModel.class);
            if (model.getMessageType() == MessageTypeEnum.SYSTEM.getType()) {
                // The preview drops the link markup and keeps the link text.
                String content = String.valueOf(model.getContent()).replaceAll("\\[/?jump[^\\]]*\\]", "");
                // IM timestamps are in seconds, so they are multiplied by 1000 to give
                // milliseconds. Conversations of any other message type are left out.
                adapter.setSystemMessage(conversation, content, (int) conversation.getUnreadMessageNum(), last.timestamp() * 1000);
            } else if (model.getMessageType() == MessageTypeEnum.PRI_MSG.getType()) {
                data.add(conversation);
            }
        }
        adapter.notifyDataSetChanged();
        checkNum();
    }

    /**
     * Head and system-message badges plus the unread counts of the private conversations; 0 hides
     * the home badge.
     */
    public void checkNum() {
        // The total only goes to a HomeActivity host. Under another host the badge is not updated.
        if (adapter == null || !(getActivity() instanceof HomeActivity)) {
            return;
        }
        int num = adapter.getUnreadNum();
        for (TIMConversation conversation : data) {
            // For example, an adapter count of 3 plus private conversations with 2 and 5 unread
            // gives 10.
            num += conversation.getUnreadMessageNum();
        }
        ((HomeActivity) getActivity()).setMessageNum(num);
    }

    public void getVipItem(int index) {
        // The index is stored so that onGetVipItem can open the dialog at it when the item list
        // arrives.
        viewpagerIndex = index;
        vipItemPresenter.getVipItem();
    }

    public void setPayIndex(int payIndex) {
        this.payIndex = payIndex;
    }

    public void dissmissDlg() {
        dissmissProgressDlg();
    }

    public void dissVipDialog() {
        if (vipDialog != null) {
            vipDialog.dismiss();
            // Clearing the field makes a second call do nothing, and onGetVipItem builds a new
            // dialog each time.
            vipDialog = null;
        }
    }

    /**
     * The api/chat/init result is an array of three modules in setHeadData's order: viewed me,
     * swapped WeChat, likes me.
     */
    @Override
    public void onInit(NetWordResult result) {
        List<ChatModuleVo> modules = GsonUtil.GsonToList(result.getResult(), ChatModuleVo.class);
        // With fewer than three modules the head rows keep their old values, but the list is still
        // redrawn and recounted.
        if (modules.size() >= 3) {
            adapter.setHeadData(modules.get(0), modules.get(1), modules.get(2));
        }
        adapter.notifyDataSetChanged();
        checkNum();
    }

    @Override
    public void onGetData(NetWordResult result) {
    }

    @Override
    public void onGetSystemMessage(TIMMessage msg) {
        getImRecord();
    }

    @Override
    public void onGetVipItem(VipItemResult result) {
        // The dialog gets this fragment and the shared vipItemPresenter.
        vipDialog = new VipDialog(getContext(), this, VipDialog.MESSAGE, viewpagerIndex, vipItemPresenter, result.getData()).builder();
        vipDialog.show();
    }

    @Override
    public void onPayOrder(NetWordResult result) {
        // The same result is parsed twice: once for the Alipay request URL and once for the WeChat
        // prepay data.
        PayOrderResult orderResult = GsonUtil.GsonToBean(result.getResult(), PayOrderResult.class);
        if (payIndex == 0) {
            // The cast requires the host to be a BaseActivity.
            PayUtil.aliPay((BaseActivity) getActivity(), handler, orderResult.getRequestUrl());
        } else if (payIndex == 1) {
            WeChatPayModel wechatModel = GsonUtil.GsonToBean(result.getResult(), WeChatPayModel.class);
            if (wechatModel == null) {
                return;
            }
            PayUtil.wxPay(getContext(), wechatModel.getWeprepay());
        }
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onMessageShow(String message) {
        // Any presenter message also closes the loading dialog before it is shown.
        dissmissProgressDlg();
        showMessage(message);
    }
}
