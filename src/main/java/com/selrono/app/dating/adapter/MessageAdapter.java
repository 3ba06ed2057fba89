/*
 * Drives the message list screen, which stacks an optional header row, one system message row and
 * one row per chat conversation. getItemViewType and getItemCount define this layout from hasHead,
 * and the conversation rows map adapter positions back into data by subtracting the number of
 * fixed rows. The header badges and the system message row are fed from outside through
 * setHeadData and setSystemMessage. Their counts are cleared on tap and reported back through
 * fragment.checkNum, and getUnreadNum sums them for the caller. The system row's holder is cached
 * on bind, so later setSystemMessage calls can refresh it without a full rebind.
 */
package com.selrono.app.dating.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.dating.R;
import com.selrono.app.dating.enums.ContentTypeEnum;
import com.selrono.app.dating.fragment.MessageFragment;
import com.selrono.app.dating.model.ChatModel;
import com.selrono.app.dating.model.chat.WechatChat;
import com.selrono.app.dating.network.model.ChatModuleVo;
import com.selrono.app.dating.util.AppUtil;
import com.selrono.app.dating.util.UserUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMCustomElem;

import java.util.ArrayList;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.Glide;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.RequestOptions;

/**
 * 消息适配器
 */

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; they must stay distinct.
     */
    private final static int TYPE_HEAD = 0;
    private final static int TYPE_MESSAGE = 1;
    private final static int TYPE_NORMAL = 2;

    /**
     * Receives long presses on conversation rows; the position it gets is an index into data, not
     * an adapter position.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * When true, adapter position 0 is the header and conversations start at 2; when false, they
     * start at 1.
     */
    private boolean hasHead = true;
    private ArrayList<TIMConversation> data;
    private Context context;
    private MessageFragment fragment;

    public boolean isHasHead() {
        return hasHead;
    }

    /**
     * Changes the row layout but does not notify the RecyclerView itself.
     */
    public void setHasHead(boolean hasHead) {
        this.hasHead = hasHead;
    }

    /**
     * Gates the system message row: until setSystemMessage runs, that row is bound with its
     * content hidden.
     */
    private boolean setSystemMessage;

    public boolean isSetSystemMessage() {
        return setSystemMessage;
    }

    public void setSetSystemMessage(boolean setSystemMessage) {
        this.setSystemMessage = setSystemMessage;
    }

    public MessageAdapter(MessageFragment fragment, Context context, ArrayList<TIMConversation> data) {
        this.data = data;
        this.fragment = fragment;
        this.context = context;
    }

    private ChatModuleVo dataModule;
    private ChatModuleVo wechatModule;
    private ChatModuleVo likeMeModule;

    /**
     * Also forces hasHead to true; the new counts appear only after the header row is bound again.
     */
    public void setHeadData(ChatModuleVo dataModule, ChatModuleVo wechatModule, ChatModuleVo likeMeModule) {
        hasHead = true;
        this.dataModule = dataModule;
        this.wechatModule = wechatModule;
        this.likeMeModule = likeMeModule;
    }

    /**
     * Zeroes every header count and the system row's unread count, then rebinds all rows so each
     * badge is hidden.
     */
    public void clearHead() {
        if (dataModule != null) {
            dataModule.setHintNum(0L);
        }
        if (wechatModule != null) {
            wechatModule.setHintNum(0L);
        }
        if (likeMeModule != null) {
            likeMeModule.setHintNum(0L);
        }
        unreadNum = 0;
        notifyDataSetChanged();
    }

    /**
     * Adds the three header hint counts to the system row's unread count; a null module counts as
     * zero. For example, hints 2, 0 and 5 plus unreadNum 3 give 10.
     */
    public int getUnreadNum() {
        int i = 0;
        if (dataModule != null) {
            i += dataModule.getHintNum();
        }
        if (wechatModule != null) {
            i += wechatModule.getHintNum();
        }
        if (likeMeModule != null) {
            i += likeMeModule.getHintNum();
        }
        return i + unreadNum;
    }

    /**
     * Text, unread count, time and conversation shown in the system message row, as last passed to
     * setSystemMessage.
     */
    private String contnet;
    private int unreadNum;
    private long time;
    private TIMConversation conversation;

    public void setSystemMessage(TIMConversation conversation, String content, int unreadNum, long time) {
        setSystemMessage = true;
        this.contnet = content;
        this.unreadNum = unreadNum;
        this.time = time;
        this.conversation = conversation;
        // If the system row is already bound, it is refreshed in place; otherwise the stored
        // values are applied when onBindViewHolder binds it.
        if (messageHolder != null) {
            setMessageHolder();
        }
    }

    private void setMessageHolder() {
        // Hides the row's content instead of removing the row, so the position mapping stays the
        // same.
        if (!setSystemMessage) {
            messageHolder.rl_parent.setVisibility(View.GONE);
            return;
        }
        messageHolder.rl_parent.setVisibility(View.VISIBLE);
        Glide.with(context)
                .load(R.mipmap.icon_bell)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(messageHolder.img_head);
        // A null text leaves whatever the TextView already shows.
        if (contnet != null) {
            messageHolder.tv_content.setText(contnet);
        }
        // The badge is capped: 150 shows "99+", 42 shows "42". At zero it becomes INVISIBLE, so it
        // keeps its layout space.
        if (unreadNum > 0) {
            messageHolder.tv_num.setVisibility(View.VISIBLE);
            if (unreadNum > 99) {
                messageHolder.tv_num.setText("99+");
            } else {
                messageHolder.tv_num.setText(unreadNum + "");
            }
        } else {
            messageHolder.tv_num.setVisibility(View.INVISIBLE);
        }
        messageHolder.tv_time.setText(StringUtil.getChatListTime(time));
        messageHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is reset and the badge hidden before the server call, so the list
                // updates at once; the read-report callbacks ignore the result.
                unreadNum = 0;
                messageHolder.tv_num.setVisibility(View.INVISIBLE);
                conversation.setReadMessage(conversation.getLastMsg(), new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onSuccess() {

                    }
                });
                unreadNum = 0;
                // Runs after unreadNum is zeroed, so the fragment's recount sees the cleared
                // system row.
                fragment.checkNum();
                ARouter.getInstance().build("/app/systemmessage").navigation();
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflates one layout per view type; conversation rows use the message_wechat layout.
        switch (viewType) {
            case TYPE_HEAD:
                return new HeadHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.head_message, viewGroup, false));
            case TYPE_MESSAGE:
                return new MessageHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.message_message, viewGroup, false));
            case TYPE_NORMAL:
                return new WechatHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.message_wechat, viewGroup, false));

        }
        return null;
    }

    /**
     * Set when the system message row is bound, and used afterwards by setSystemMessage to refresh
     * that row directly.
     */
    private MessageHolder messageHolder;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_HEAD:
                final HeadHolder headHolder = (HeadHolder) viewHolder;
                // Click targets are looked up by id on each bind, because HeadHolder only caches
                // the badge views.
                headHolder.itemView.findViewById(R.id.rl_likeme).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no config loaded, the tap does nothing. With the switch off, anyone
                        // may open the list. With it on, only getVip() == 1 opens it, and other
                        // users get fragment.getVipItem(2).
                        if (AppUtil.config() != null) {
                            if (!AppUtil.config().isHasSwitch()) {
                                headHolder.tv_num_likeme.setVisibility(View.GONE);
                                // All three header entries share the /app/likeme route and differ
                                // only by the source extra: 1, 2 or 3.
                                ARouter.getInstance().build("/app/likeme").withInt("source", 1).navigation();
                                if (likeMeModule != null) {
                                    likeMeModule.setHintNum(0L);
                                }
                                fragment.checkNum();
                            } else {
                                if (UserUtil.user().getUser().getVip() == 1) {
                                    headHolder.tv_num_likeme.setVisibility(View.GONE);
                                    ARouter.getInstance().build("/app/likeme").withInt("source", 1).navigation();
                                    if (likeMeModule != null) {
                                        likeMeModule.setHintNum(0L);
                                    }
                                    fragment.checkNum();
                                } else {
                                    fragment.getVipItem(2);
                                }
                            }
                        }
                    }
                });
                headHolder.itemView.findViewById(R.id.rl_ilike).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This entry has no badge and no membership check.
                        ARouter.getInstance().build("/app/likeme").withInt("source", 2).navigation();
                    }
                });
                headHolder.itemView.findViewById(R.id.rl_lookme).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same gating as the likeme entry, but it clears dataModule's count and
                        // asks for fragment.getVipItem(4) when membership is lacking.
                        if (AppUtil.config() != null) {
                            if (!AppUtil.config().isHasSwitch()) {
                                headHolder.tv_num_lookme.setVisibility(View.GONE);
                                if (dataModule != null) {
                                    dataModule.setHintNum(0L);
                                }
                                fragment.checkNum();
                                ARouter.getInstance().build("/app/likeme").withInt("source", 3).navigation();
                            } else {
                                if (UserUtil.user().getUser().getVip() == 1) {
                                    headHolder.tv_num_lookme.setVisibility(View.GONE);
                                    if (dataModule != null) {
                                        dataModule.setHintNum(0L);
                                    }
                                    fragment.checkNum();
                                    ARouter.getInstance().build("/app/likeme").withInt("source", 3).navigation();
                                } else {
                                    fragment.getVipItem(4);
                                }
                            }
                        }
                    }
                });
                headHolder.itemView.findViewById(R.id.rl_swap).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Always clears the count and navigates; unlike the other two entries,
                        // there is no config or membership check.
                        headHolder.tv_num_swap.setVisibility(View.GONE);
                        if (wechatModule != null) {
                            wechatModule.setHintNum(0L);
                        }
                        fragment.checkNum();
                        ARouter.getInstance().build("/app/swapwechat").navigation();
                    }
                });
                // Each badge is hidden when its module is null or its count is zero. Otherwise it
                // shows the raw count, with no 99+ cap.
                if (wechatModule == null || wechatModule.getHintNum() == 0) {
                    headHolder.tv_num_swap.setVisibility(View.GONE);
                } else {
                    headHolder.tv_num_swap.setVisibility(View.VISIBLE);
                    headHolder.tv_num_swap.setText(wechatModule.getHintNum() + "");
                }
                if (likeMeModule == null || likeMeModule.getHintNum() == 0) {
                    headHolder.tv_num_likeme.setVisibility(View.GONE);
                } else {
                    headHolder.tv_num_likeme.setVisibility(View.VISIBLE);
                    headHolder.tv_num_likeme.setText(likeMeModule.getHintNum() + "");
                }
                if (dataModule == null || dataModule.getHintNum() == 0) {
                    headHolder.tv_num_lookme.setVisibility(View.GONE);
                } else {
                    headHolder.tv_num_lookme.setVisibility(View.VISIBLE);
                    headHolder.tv_num_lookme.setText(dataModule.getHintNum() + "");
                }
                break;
            case TYPE_MESSAGE:
                // Cached so setSystemMessage can update this row later without a rebind.
                messageHolder = (MessageHolder) viewHolder;
                setMessageHolder();
                break;
            case TYPE_NORMAL:
                final WechatHolder holder = (WechatHolder) viewHolder;
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Converts the adapter position to a data index by subtracting the fixed
                        // rows (2 with a header, 1 without).
                        mOnItemClickListener.onLongClick(holder.itemView, hasHead ? position - 2 : position - 1);
                        return true;
                    }
                });
                // With the header and three conversations, getItemCount is 5 and adapter position
                // 4 reads data.get(2).
                final TIMConversation conversation = data.get(hasHead ? position - 2 : position - 1);
                // The preview comes only from the last message's first element, read as a
                // TIMCustomElem whose bytes hold the ChatModel as JSON.
                TIMCustomElem elem = (TIMCustomElem) conversation.getLastMsg().getElement(0);
                // The byte array is turned into text with the platform default charset before Gson
                // parses it.
                final ChatModel model = GsonUtil.GsonToBean(new String(elem.getData()), ChatModel.class);
                if (conversation.getUnreadMessageNum() > 0) {
                    holder.tv_num.setVisibility(View.VISIBLE);
                    holder.tv_num.setText("" + conversation.getUnreadMessageNum());
                } else {
                    holder.tv_num.setVisibility(View.GONE);
                }
                // When the last message was sent by the current user, the other party is
                // model.getToUser(); otherwise it is model.getChatUser(). The avatar, name and
                // chat target follow that choice.
                if (!conversation.getLastMsg().isSelf()) {
                    Glide.with(context)
                            .load(model.getChatUser().getFace())
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(holder.img_head);
                    holder.tv_name.setText(model.getChatUser().getUserName());
                    setContent(holder.tv_content, model, conversation.getLastMsg().isSelf());
                    // The message timestamp is multiplied by 1000 to milliseconds before
                    // formatting.
                    holder.tv_time.setText(StringUtil.getChatListTime(conversation.getLastMsg().timestamp() * 1000));
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Hides the badge locally; the unread count itself is not changed
                            // here.
                            holder.tv_num.setVisibility(View.GONE);
                            // Opens the chat with the other party's id and name, and passes the
                            // conversation peer as groupId.
                            ARouter.getInstance().build("/app/chat")
                                    .withLong("toUserId", model.getChatUser().getUserId())
                                    .withString("toUserName", model.getChatUser().getUserName())
                                    .withString("groupId", conversation.getPeer())
                                    .navigation();
                        }
                    });
                } else {
                    Glide.with(context)
                            .load(model.getToUser().getFace())
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(holder.img_head);
                    holder.tv_name.setText(model.getToUser().getUserName());
                    setContent(holder.tv_content, model, conversation.getLastMsg().isSelf());
                    holder.tv_time.setText(StringUtil.getChatListTime(conversation.getLastMsg().timestamp() * 1000));
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            holder.tv_num.setVisibility(View.GONE);
                            ARouter.getInstance().build("/app/chat")
                                    .withLong("toUserId", model.getToUser().getUserId())
                                    .withString("toUserName", model.getToUser().getUserName())
                                    .withString("groupId", conversation.getPeer())
                                    .navigation();
                        }
                    });
                }
                holder.img_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isSelf is checked again at click time, so the profile opened matches the
                        // party chosen for the row.
                        if (conversation.getLastMsg().isSelf()) {
                            ARouter.getInstance().build("/app/userdetail")
                                    .withString("toUserName", model.getToUser().getUserName())
                                    .withLong("toUserId", model.getToUser().getUserId()).navigation();
                        } else {
                            ARouter.getInstance().build("/app/userdetail")
                                    .withString("toUserName", model.getChatUser().getUserName())
                                    .withLong("toUserId", model.getChatUser().getUserId()).navigation();
                        }
                    }
                });
                break;

        }
    }

    /**
     * Fills the preview text by content type. A type not listed clears the TextView, so a recycled
     * row does not keep its earlier text.
     */
    private void setContent(TextView textView, ChatModel model, boolean self) {
        if (model.getContentType() == ContentTypeEnum.TEXT.getType()) {
            textView.setText((String) model.getContent());
        } else if (model.getContentType() == ContentTypeEnum.GIVE_WECHAT.getType()) {
            // For shared-contact messages the content is itself JSON; its title is shown after a
            // fixed prefix that depends on whether the current user sent it.
            WechatChat wechatChat = GsonUtil.GsonToBean(model.getContent(), WechatChat.class);
            if (self) {
                textView.setText("成功发出微信号:" + wechatChat.getTitle());
            } else {
                textView.setText("收到对方微信号:" + wechatChat.getTitle());
            }
        } else if (model.getContentType() == ContentTypeEnum.VOICE.getType()) {
            // Voice messages show a fixed placeholder instead of content.
            textView.setText("[语音]");
        } else if (model.getContentType() == ContentTypeEnum.WANT_WECHAT.getType()) {
            // Request messages show the parsed title as it is, with no prefix.
            WechatChat wechatChat = GsonUtil.GsonToBean(model.getContent(), WechatChat.class);
            textView.setText(wechatChat.getTitle());
        } else {
            textView.setText("");
        }
    }

    /**
     * Positions 0 and 1 shift with hasHead. With a header they are HEAD then MESSAGE; without one
     * they are MESSAGE then NORMAL. Every later position is a conversation.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return hasHead ? TYPE_HEAD : TYPE_MESSAGE;
        } else if (position == 1) {
            return hasHead ? TYPE_MESSAGE : TYPE_NORMAL;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // The conversations plus the fixed rows: 2 with the header, 1 without.
        return hasHead ? data.size() + 2 : data.size() + 1;
    }

    /**
     * Caches only the three badge TextViews that onBindViewHolder sets on each bind.
     */
    class HeadHolder extends RecyclerView.ViewHolder {

        private TextView tv_num_swap;
        private TextView tv_num_likeme;
        private TextView tv_num_lookme;

        public HeadHolder(@NonNull View itemView) {
            super(itemView);
            tv_num_likeme = itemView.findViewById(R.id.tv_num_likeme);
            tv_num_lookme = itemView.findViewById(R.id.tv_num_lookme);
            tv_num_swap = itemView.findViewById(R.id.tv_num_swap);
        }
    }

    /**
     * Holds the system message row's views; rl_parent is the container that is toggled when no
     * system message has been set.
     */
    class MessageHolder extends RecyclerView.ViewHolder {

        ImageView img_head;
        TextView tv_name;
        TextView tv_content;
        TextView tv_num;
        TextView tv_time;
        RelativeLayout rl_parent;

        public MessageHolder(@NonNull View itemView) {
            super(itemView);
            rl_parent = itemView.findViewById(R.id.rl_parent);
            img_head = itemView.findViewById(R.id.img_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_num = itemView.findViewById(R.id.tv_num);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * Holds one conversation row; onBindViewHolder fills every field from the parsed ChatModel and
     * the conversation.
     */
    class WechatHolder extends RecyclerView.ViewHolder {

        ImageView img_head;
        TextView tv_name;
        TextView tv_content;
        TextView tv_num;
        TextView tv_time;

        public WechatHolder(@NonNull View itemView) {
            super(itemView);
            img_head = itemView.findViewById(R.id.img_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_num = itemView.findViewById(R.id.tv_num);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * Callback for long presses on conversation rows, given the row view and its index in data.
     */
    public interface OnItemClickListener {
        void onLongClick(View view, int position);
    }
}
