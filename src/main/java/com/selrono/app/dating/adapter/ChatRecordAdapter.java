/*
 * Renders a chat conversation as a RecyclerView list in which each message carries a custom IM
 * element whose bytes hold a JSON ChatModel. getItemViewType decodes that JSON and picks one of
 * eight bubble layouts from the content type and from whether the message is the user's own; it
 * also assigns a tips row and a trailing footer row. onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder decodes the JSON again to fill it and wire its taps. Voice rows
 * share one MusicPlayer, so starting a clip stops the current one, and releaseVoice stops it from
 * outside. Read labels come either from the IM message's peer-read flag or from flags kept in the
 * local ChatListDB.
 */
package com.selrono.app.dating.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.baselibrary.utils.ScreenUtil;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.baselibrary.utils.SystemUtil;
import com.selrono.app.baselibrary.utils.ToastCommon;
import com.selrono.app.dating.R;
import com.selrono.app.dating.activity.ChatActivity;
import com.selrono.app.dating.db.ChatListDB;
import com.selrono.app.dating.enums.BehaviorEnum;
import com.selrono.app.dating.enums.ContentTypeEnum;
import com.selrono.app.dating.model.ChatModel;
import com.selrono.app.dating.model.MyTIMMessage;
import com.selrono.app.dating.model.chat.VoiceChat;
import com.selrono.app.dating.model.chat.VoiceChatReadModel;
import com.selrono.app.dating.model.chat.WechatChat;
import com.selrono.app.dating.mvp.chat.ChatPresenter;
import com.selrono.app.dating.util.UserUtil;
import com.selrono.app.dating.util.emoji.EmotionUtils;
import com.selrono.app.dating.view.record.MusicPlayer;
import com.tencent.imsdk.TIMCustomElem;

import java.util.ArrayList;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

/**
 * Keeps the caller's list reference instead of a copy of it, so any change the caller makes to
 * that list is what later binds and counts see.
 */
public class ChatRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Used only by the ask rows, whose give button calls back into the activity.
     */
    private ChatActivity activity;
    /**
     * Holds one entry per message. The footer row has no entry here; getItemCount adds it.
     */
    private ArrayList<MyTIMMessage> data;
    /**
     * TEXT_LEFT is 0, which is also the value super.getItemViewType returns. A message whose
     * content type matches none of the four known types therefore gets the left text layout.
     */
    private final int TEXT_LEFT = 0;
    private final int TEXT_RIGHT = 1;
    private final int VOICE_LEFT = 2;
    private final int VOICE_RIGHT = 3;
    private final int GIVE_WECHAT_LEFT = 4;
    private final int GIVE_WECHAT_RIGHT = 5;
    private final int ASK_WECHAT_LEFT = 6;
    private final int ASK_WECHAT_RIGHT = 7;
    /**
     * Assigned to position data.size(), the extra slot that getItemCount adds. That position has
     * no element in data.
     */
    private final int TYPE_FOOT = 8;
    private final int TYPE_TIPS = 9;
    /**
     * Stores per-message read flags for voice messages, keyed by the current user's id and the
     * message id. Both voice binds read it, and a tap on a left voice bubble writes to it.
     */
    private ChatListDB chatListDB;

    /**
     * A single player shared by every voice row, so two clips never play at once. Its messageId
     * records which message it is playing, so the click handlers can tell a second tap on the same
     * bubble from a tap on another one.
     */
    private MusicPlayer mp;
    private ChatPresenter presenter;
    /**
     * The conversation peer. It is passed to addBehavior when an incoming voice bubble is tapped.
     */
    private long toUserId;


    public ChatRecordAdapter(Context context, ChatActivity activity, ArrayList<MyTIMMessage> data,
                             ChatListDB chatListDB, ChatPresenter presenter, final long toUserId) {
        this.context = context;
        this.activity = activity;
        this.data = data;
        this.chatListDB = chatListDB;
        this.presenter = presenter;
        this.toUserId = toUserId;
        // Created once per adapter rather than per row, so that stopping it from any bubble, or
        // from releaseVoice, ends whatever clip is playing.
        mp = new MusicPlayer(context, null);

    }

    /**
     * Stops only when a clip is playing and does nothing otherwise. The stored messageId is left
     * as it was.
     */
    public void releaseVoice() {
        if (mp != null && mp.isPlaying()) {
            mp.stop();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Tested first because this position equals data.size(), and data.get would throw there.
        if (position == getItemCount() - 1) {
            //每当最后一个位置时返回类型为TYPE_FOOT
            return TYPE_FOOT;
        }
        // Tips rows are resolved before any decoding, so their payload is never read.
        if (data.get(position).isTips()) {
            return TYPE_TIPS;
        }

        // Requires element 0 to be a TIMCustomElem; otherwise the cast throws. Its byte data is
        // turned into a String with the platform default charset and then parsed into ChatModel by
        // Gson. This decoding runs on every call, including the two calls made from
        // onBindViewHolder.
        TIMCustomElem timCustomElem = (TIMCustomElem) data.get(position).getTimMessage().getElement(0);
        ChatModel userModel = GsonUtil.GsonToBean(new String(timCustomElem.getData()), ChatModel.class);

        // Own messages map to the right-hand layouts and messages from the peer map to the
        // left-hand ones. The content-type tests are the same on both sides.
        if (data.get(position).getTimMessage().isSelf()) {
            if (userModel.getContentType() == ContentTypeEnum.TEXT.getType()) {//自己
                return TEXT_RIGHT;
            } else if (userModel.getContentType() == ContentTypeEnum.GIVE_WECHAT.getType()) {
                return GIVE_WECHAT_RIGHT;
            } else if (userModel.getContentType() == ContentTypeEnum.VOICE.getType()) {
                return VOICE_RIGHT;
            } else if (userModel.getContentType() == ContentTypeEnum.WANT_WECHAT.getType()) {
                return ASK_WECHAT_RIGHT;
            }
        } else {//别人发送的消息
            if (userModel.getContentType() == ContentTypeEnum.TEXT.getType()) {
                return TEXT_LEFT;
            } else if (userModel.getContentType() == ContentTypeEnum.GIVE_WECHAT.getType()) {
                return GIVE_WECHAT_LEFT;
            } else if (userModel.getContentType() == ContentTypeEnum.VOICE.getType()) {
                return VOICE_LEFT;
            } else if (userModel.getContentType() == ContentTypeEnum.WANT_WECHAT.getType()) {
                return ASK_WECHAT_LEFT;
            }
        }
        // Reached when the content type is none of TEXT, GIVE_WECHAT, VOICE or WANT_WECHAT. The
        // result is 0, which the switch below inflates as TEXT_LEFT.
        return super.getItemViewType(position);

    }

    @Override
    public
    @NonNull
    RecyclerView.ViewHolder onCreateViewHolder
            (@NonNull ViewGroup viewGroup, int viewType) {

        // Every layout is inflated with attachToRoot false, because RecyclerView attaches the item
        // view itself. Each view type maps to exactly one layout and one holder class.
        switch (viewType) {
            case TEXT_LEFT:
                View view0 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.inflater_text_left, viewGroup, false);
                return new TextLeftHolder(view0);
            case TEXT_RIGHT:
                View view1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.inflater_text_right, viewGroup, false);
                return new TextRightHolder(view1);
            case VOICE_LEFT:
                View view2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.inflater_voice_left, viewGroup, false);
                return new VoiceLeftHolder(view2);
            case VOICE_RIGHT:
                View view3 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.inflater_voice_right, viewGroup, false);
                return new VoiceRightHolder(view3);
            case GIVE_WECHAT_LEFT:
                View view4 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.inflater_give_wechat_left, viewGroup, false);
                return new GiveWechatLeftHolder(view4);
            case GIVE_WECHAT_RIGHT:
                View view5 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.inflater_give_wechat_right, viewGroup, false);
                return new GiveWechatRightHolder(view5);
            case ASK_WECHAT_LEFT:
                View view6 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.inflater_ask_wechat_left, viewGroup, false);
                return new AskWechatLeftHolder(view6);
            case ASK_WECHAT_RIGHT:
                View view7 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.inflater_ask_wechat_right, viewGroup, false);
                return new AskWechatRightHolder(view7);
            case TYPE_FOOT:
                View view8 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.inflater_chat_foot, viewGroup, false);
                return new FootHolder(view8);
            case TYPE_TIPS:
                View view9 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.inflater_message_tips, viewGroup, false);
                return new TipsHolder(view9);
            default:
                return null;
        }

    }


    @Override
    public void onBindViewHolder
            (@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The footer row has nothing to bind. Returning here also keeps data.get(data.size()) from
        // being reached.
        if (position == getItemCount() - 1) {
            return;
        }
        // Tips rows show a fixed text and ignore the message's content.
        if (getItemViewType(position) == TYPE_TIPS) {
            TipsHolder holder = (TipsHolder) viewHolder;
            holder.tv_content.setText("消息来自vip，免费回复");
            return;
        }

        // The payload is parsed again here rather than shared with getItemViewType. userModel is
        // final because the click listeners below capture it.
        TIMCustomElem timCustomElem = (TIMCustomElem) data.get(position).getTimMessage().getElement(0);
        final ChatModel userModel = GsonUtil.GsonToBean(new String(timCustomElem.getData()), ChatModel.class);

        // getItemViewType runs a second time here, decoding once more. Only the eight bubble types
        // can reach this switch, because footer and tips rows returned above.
        switch (getItemViewType(position)) {
            case TEXT_LEFT://左边的字符串
                TextLeftHolder holder0 = (TextLeftHolder) viewHolder;
                setContent(holder0.tv_content, userModel);
                // Visibility is set in both branches because holders are recycled. Without the
                // GONE branch, a holder that showed a time for an earlier row would keep showing
                // it.
                if (data.get(position).isShowTime()) {
                    // The stored time is multiplied by 1000L, so it is treated as seconds. The
                    // long literal keeps the product from overflowing int: 1,600,000,000 × 1000 is
                    // far beyond 2,147,483,647.
                    holder0.tv_time.setText(StringUtil.getChatRecordTime(data.get(position).getTime() * 1000L));
                    holder0.tv_time.setVisibility(View.VISIBLE);
                } else {
                    holder0.tv_time.setVisibility(View.GONE);
                }
                // The avatar is taken from chatUser inside the payload, not from the IM message,
                // and is circle-cropped by Glide.
                Glide.with(context)
                        .load(userModel.getChatUser().getFace())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(holder0.img_head);
                // A tap on the avatar routes to /app/userdetail, passing the sender's name and id
                // from the payload.
                holder0.img_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/app/userdetail")
                                .withString("toUserName", userModel.getChatUser().getUserName())
                                .withLong("toUserId", userModel.getChatUser().getUserId())
                                .navigation();
                    }
                });
                break;
            case TEXT_RIGHT:
                TextRightHolder holder1 = (TextRightHolder) viewHolder;
                setContent(holder1.tv_content, userModel);
                if (data.get(position).isShowTime()) {
                    holder1.tv_time.setText(StringUtil.getChatRecordTime(data.get(position).getTime() * 1000L));
                    holder1.tv_time.setVisibility(View.VISIBLE);
                } else {
                    holder1.tv_time.setVisibility(View.GONE);
                }
                Glide.with(context)
                        .load(userModel.getChatUser().getFace())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(holder1.img_head);
                // The read label is shown only when the current user's vip value is exactly 1.
                // Otherwise it is hidden, which also clears a label left on a recycled holder.
                if (UserUtil.user().getUser().getVip() == 1) {
                    holder1.tv_read.setVisibility(View.VISIBLE);
                    // Own text bubbles use the IM SDK's peer-read flag. One fixed colour is used
                    // for read and another for unread.
                    holder1.tv_read.setText(data.get(position).getTimMessage().isPeerReaded() ? "已读" : "未读");
                    holder1.tv_read.setTextColor(data.get(position).getTimMessage().isPeerReaded() ? 0xffababab : 0xffc1a4ff);

                } else {
                    holder1.tv_read.setVisibility(View.GONE);

                }
                break;
            case VOICE_LEFT:
                // The voice content is itself JSON inside the ChatModel content, and it is parsed
                // into VoiceChat to get the duration and the url.
                final VoiceChat voiceChat = GsonUtil.GsonToBean(userModel.getContent(), VoiceChat.class);
                final VoiceLeftHolder holder2 = (VoiceLeftHolder) viewHolder;
                // The duration is followed by two apostrophes as a seconds mark. For example, a
                // duration of 7 shows as 7''.
                holder2.tv_voice_time.setText(voiceChat.getDuration() + "''");
                if (data.get(position).isShowTime()) {
                    holder2.tv_time.setText(StringUtil.getChatRecordTime(data.get(position).getTime() * 1000L));
                    holder2.tv_time.setVisibility(View.VISIBLE);
                } else {
                    holder2.tv_time.setVisibility(View.GONE);
                }
                Glide.with(context)
                        .load(userModel.getChatUser().getFace())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(holder2.img_head);

                Logutil.printD("chatListDB:" + chatListDB);
                // getRead is called on the result with no null check, so this relies on getList
                // returning a model for every incoming voice message id.
                VoiceChatReadModel readModel = chatListDB.getList(UserUtil.user().getUser().getUserId(), userModel.getMessageId());
                // Only the value 1 counts as listened. Any other value keeps the unread dot
                // visible.
                if (readModel.getRead() == 1) {
                    holder2.view_read.setVisibility(View.GONE);
                } else {
                    holder2.view_read.setVisibility(View.VISIBLE);
                }

                // The bubble width is rewritten on every bind. Otherwise a recycled holder would
                // keep the width of the clip it showed before.
                RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) holder2.rl_content.getLayoutParams();
                Logutil.printD("width1:" + contentParams.width);

                // The duration is cast to int before the width is computed, so fractional seconds
                // are dropped. For example, 12.9 becomes 12.
                contentParams.width = (int) getVoiceWidth((int) voiceChat.getDuration());
                Logutil.printD("width2:" + contentParams.width);
                holder2.rl_content.setLayoutParams(contentParams);
                // The background is reset to the left animation resource on each bind. The click
                // handler casts getBackground() to AnimationDrawable, so it needs this resource in
                // place.
                holder2.img_voice.setBackgroundResource(R.drawable.anim_left_voice);
                holder2.img_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/app/userdetail")
                                .withString("toUserName", userModel.getChatUser().getUserName())
                                .withLong("toUserId", userModel.getChatUser().getUserId())
                                .navigation();
                    }
                });
                // This finds the same view as holder2.rl_content. On a tap, the handler reports a
                // behavior, hides the dot, stores read = 1, and only then toggles playback.
                holder2.itemView.findViewById(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Sent on every tap, including a tap that only stops the current clip. It
                        // carries the current user, the peer, the PRIVATE_INFORM type, the message
                        // id and the device UDID.
                        presenter.addBehavior(UserUtil.user().getUser().getUserId(), toUserId, BehaviorEnum.PRIVATE_INFORM.getType(), userModel.getMessageId(), SystemUtil.getUDID(context));
                        holder2.view_read.setVisibility(View.GONE);
                        // Stores the read flag so that later binds, which read it back at the
                        // getList call above, keep the dot hidden for this message.
                        chatListDB.updateChatList(UserUtil.user().getUser().getUserId(), userModel.getMessageId(), 1);
                        // Tapping A while A plays only stops it, because the ids match. Tapping B
                        // while A plays stops A, records B and plays B. When nothing is playing,
                        // the tapped clip is recorded and played.
                        if (mp.isPlaying()) {
                            mp.stop();
                            if (userModel.getMessageId() != mp.getMessageId()) {
                                mp.setMessageId(userModel.getMessageId());
                                playAudio((AnimationDrawable) holder2.img_voice.getBackground(), voiceChat.getUrl(), mp);
                            }

                        } else {
                            mp.setMessageId(userModel.getMessageId());
                            playAudio((AnimationDrawable) holder2.img_voice.getBackground(), voiceChat.getUrl(), mp);
                        }
                    }
                });


                break;
            case VOICE_RIGHT:
                // Parsed the same way as the left voice bubble. A tap here reports no behavior and
                // writes no read flag.
                final VoiceChat voiceChat1 = GsonUtil.GsonToBean(userModel.getContent(), VoiceChat.class);
                final VoiceRightHolder holder3 = (VoiceRightHolder) viewHolder;
                holder3.tv_voice_time.setText(voiceChat1.getDuration() + "''");
                if (data.get(position).isShowTime()) {
                    holder3.tv_time.setText(StringUtil.getChatRecordTime(data.get(position).getTime() * 1000L));
                    holder3.tv_time.setVisibility(View.VISIBLE);
                } else {
                    holder3.tv_time.setVisibility(View.GONE);
                }
                Glide.with(context)
                        .load(userModel.getChatUser().getFace())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(holder3.img_head);
                // Reset on each bind for the same reason as the left bubble: the click handler
                // casts this background to AnimationDrawable.
                holder3.img_voice.setBackgroundResource(R.drawable.anim_right_voice);
                if (UserUtil.user().getUser().getVip() == 1) {
                    holder3.tv_read.setVisibility(View.VISIBLE);
                    // Own voice messages take their read label from the local ChatListDB rather
                    // than from isPeerReaded, unlike the text, give and ask rows.
                    VoiceChatReadModel readModel1 = chatListDB.getList(UserUtil.user().getUser().getUserId(), userModel.getMessageId());
                    if (readModel1.getRead() == 1) {
                        holder3.tv_read.setText("已读");
                    } else {
                        holder3.tv_read.setText("未读");
                    }
                    holder3.tv_read.setTextColor(readModel1.getRead() == 1 ? 0xffababab : 0xffc1a4ff);

                } else {
                    holder3.tv_read.setVisibility(View.GONE);
                }

                // The width uses the same duration-based calculation as the left bubble and is
                // rewritten on every bind.
                RelativeLayout.LayoutParams contentParams1 = (RelativeLayout.LayoutParams) holder3.rl_content.getLayoutParams();
                Logutil.printD("width1:" + contentParams1.width);

                contentParams1.width = (int) getVoiceWidth((int) voiceChat1.getDuration());
                Logutil.printD("width2:" + contentParams1.width);
                holder3.rl_content.setLayoutParams(contentParams1);
                holder3.itemView.findViewById(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Uses the same stop-or-switch toggle as the left voice handler, keyed on
                        // the player's stored messageId.
                        if (mp.isPlaying()) {
                            mp.stop();
                            if (userModel.getMessageId() != mp.getMessageId()) {
                                mp.setMessageId(userModel.getMessageId());
                                playAudio((AnimationDrawable) holder3.img_voice.getBackground(), voiceChat1.getUrl(), mp);
                            }

                        } else {
                            mp.setMessageId(userModel.getMessageId());
                            playAudio((AnimationDrawable) holder3.img_voice.getBackground(), voiceChat1.getUrl(), mp);
                        }
                    }
                });
                break;

            case GIVE_WECHAT_LEFT:
                // The GIVE_WECHAT content is JSON parsed into WechatChat. Its title is both
                // displayed and copied.
                final WechatChat wechatChatLeft = GsonUtil.GsonToBean(userModel.getContent(), WechatChat.class);
                final GiveWechatLeftHolder holder4 = (GiveWechatLeftHolder) viewHolder;

                if (data.get(position).isShowTime()) {
                    holder4.tv_time.setText(StringUtil.getChatRecordTime(data.get(position).getTime() * 1000L));
                    holder4.tv_time.setVisibility(View.VISIBLE);
                } else {
                    holder4.tv_time.setVisibility(View.GONE);
                }
                Glide.with(context)
                        .load(userModel.getChatUser().getFace())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(holder4.img_head);
                holder4.tv_wechat.setText(wechatChatLeft.getTitle());
                // Puts the title on the clipboard as plain text under the label "wechat", then
                // shows a toast to confirm the copy.
                holder4.tv_copy_wechat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("wechat", wechatChatLeft.getTitle());
                        cm.setPrimaryClip(mClipData);
                        ToastCommon.showMyToast(context, "已复制微信号");
                    }
                });
                holder4.img_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logs the sender payload as JSON before navigating. The route and extras
                        // are the same as for the other avatar taps.
                        Logutil.printD("userModel:" + GsonUtil.GsonToString(userModel.getChatUser()));
                        ARouter.getInstance().build("/app/userdetail")
                                .withString("toUserName", userModel.getChatUser().getUserName())
                                .withLong("toUserId", userModel.getChatUser().getUserId())
                                .navigation();
                    }
                });
                break;
            case GIVE_WECHAT_RIGHT:
                final WechatChat wechatChatRight = GsonUtil.GsonToBean(userModel.getContent(), WechatChat.class);
                final GiveWechatRightHolder holder5 = (GiveWechatRightHolder) viewHolder;
                if (data.get(position).isShowTime()) {
                    holder5.tv_time.setText(StringUtil.getChatRecordTime(data.get(position).getTime() * 1000L));
                    holder5.tv_time.setVisibility(View.VISIBLE);
                } else {
                    holder5.tv_time.setVisibility(View.GONE);
                }
                Glide.with(context)
                        .load(userModel.getChatUser().getFace())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(holder5.img_head);
                holder5.tv_wechat.setText(wechatChatRight.getTitle());

                // Follows the same rule as own text bubbles: the label is shown only for vip 1 and
                // comes from the IM peer-read flag.
                if (UserUtil.user().getUser().getVip() == 1) {
                    holder5.tv_read.setVisibility(View.VISIBLE);
                    holder5.tv_read.setText(data.get(position).getTimMessage().isPeerReaded() ? "已读" : "未读");
                    holder5.tv_read.setTextColor(data.get(position).getTimMessage().isPeerReaded() ? 0xffababab : 0xffc1a4ff);

                } else {
                    holder5.tv_read.setVisibility(View.GONE);
                }
                // Copies the shown title, so a user can copy the id they sent themselves, just as
                // from an incoming row.
                holder5.tv_copy_wechat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("wechat", wechatChatRight.getTitle());
                        cm.setPrimaryClip(mClipData);
                        ToastCommon.showMyToast(context, "已复制微信号");
                    }
                });
                break;
            case ASK_WECHAT_LEFT:
                // Ask rows display the title parsed from the WANT_WECHAT content.
                final WechatChat wechatChatAskLeft = GsonUtil.GsonToBean(userModel.getContent(), WechatChat.class);
                final AskWechatLeftHolder holder6 = (AskWechatLeftHolder) viewHolder;
                if (data.get(position).isShowTime()) {
                    holder6.tv_time.setText(StringUtil.getChatRecordTime(data.get(position).getTime() * 1000L));
                    holder6.tv_time.setVisibility(View.VISIBLE);
                } else {
                    holder6.tv_time.setVisibility(View.GONE);
                }
                Glide.with(context)
                        .load(userModel.getChatUser().getFace())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(holder6.img_head);
                holder6.tv_content.setText(wechatChatAskLeft.getTitle());
                // The give button calls activity.giveWechat and passes nothing from this message,
                // so the activity decides what to send.
                holder6.tv_give_wecaht.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.giveWechat();
                    }
                });
                holder6.img_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logutil.printD("userModel:" + GsonUtil.GsonToString(userModel.getChatUser()));
                        ARouter.getInstance().build("/app/userdetail")
                                .withString("toUserName", userModel.getChatUser().getUserName())
                                .withLong("toUserId", userModel.getChatUser().getUserId())
                                .navigation();
                    }
                });
                break;
            case ASK_WECHAT_RIGHT:
                final WechatChat wechatChatAskRight = GsonUtil.GsonToBean(userModel.getContent(), WechatChat.class);
                final AskWechatRightHolder holder7 = (AskWechatRightHolder) viewHolder;
                if (data.get(position).isShowTime()) {
                    holder7.tv_time.setText(StringUtil.getChatRecordTime(data.get(position).getTime() * 1000L));
                    holder7.tv_time.setVisibility(View.VISIBLE);
                } else {
                    holder7.tv_time.setVisibility(View.GONE);
                }
                Glide.with(context)
                        .load(userModel.getChatUser().getFace())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(holder7.img_head);
                holder7.tv_content.setText(wechatChatAskRight.getTitle());
                // The read label uses the same vip rule and peer-read flag as the other own
                // bubbles.
                if (UserUtil.user().getUser().getVip() == 1) {
                    holder7.tv_read.setVisibility(View.VISIBLE);
                    holder7.tv_read.setText(data.get(position).getTimMessage().isPeerReaded() ? "已读" : "未读");
                    holder7.tv_read.setTextColor(data.get(position).getTimMessage().isPeerReaded() ? 0xffababab : 0xffc1a4ff);

                } else {
                    holder7.tv_read.setVisibility(View.GONE);
                }
                // Own ask rows also carry a give button with the same activity callback as the
                // incoming ask rows.
                holder7.tv_give_wecaht.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.giveWechat();
                    }
                });
                break;
        }
    }

    // Bubble width grows linearly with duration over 60 s, never below 63dp
    private float getVoiceWidth(int duration) {
        // Worked example: on a 1080 px wide screen where 63dp is 189 px, the span is 1080 × 0.58 −
        // 189 = 437.4. A 30 s clip gives 437.4 × 0.5 + 189 = 407.7, which the caller truncates to
        // 407. A 60 s clip gives 626.4, and nothing caps the width for longer clips.
        float width = (ScreenUtil.getScreenWidth(context) * 0.58f - ScreenUtil.dip2px(context, 63)) * ((float) duration / 60) + ScreenUtil.dip2px(context, 63);
        Logutil.printD("width3:" + width);

        // The clamp only takes effect when the formula falls below 63dp. That happens when the
        // duration is negative, or when 58% of the screen is narrower than 63dp.
        return Math.max(width, ScreenUtil.dip2px(context, 63));

    }


    /**
     * Only the two text holders call this. Because there is no final else, a content type outside
     * the four tested leaves whatever text the recycled view already held.
     */
    private void setContent(TextView tv_content, ChatModel userModel) {

        if (userModel.getContentType() == ContentTypeEnum.TEXT.getType()) {
            // The content is cast to String, and EmotionUtils builds the displayed text from it,
            // sized against this TextView.
            tv_content.setText(EmotionUtils.getEmotionContent(context, tv_content, (String) userModel.getContent()));
        } else if (userModel.getContentType() == ContentTypeEnum.GIVE_WECHAT.getType()) {
            WechatChat wechatChat = GsonUtil.GsonToBean(userModel.getContent(), WechatChat.class);
            tv_content.setText(wechatChat.getTitle());
        } else if (userModel.getContentType() == ContentTypeEnum.VOICE.getType()) {
            // Voice content is shown as a fixed placeholder label rather than parsed.
            tv_content.setText("[语音]");
        } else if (userModel.getContentType() == ContentTypeEnum.WANT_WECHAT.getType()) {
            WechatChat wechatChat = GsonUtil.GsonToBean(userModel.getContent(), WechatChat.class);
            tv_content.setText(wechatChat.getTitle());
        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer. An empty list still yields one row, which is the footer.
        return data.size() + 1;
    }


    /**
     * Binds no views. onBindViewHolder returns before touching it.
     */
    class FootHolder extends RecyclerView.ViewHolder {


        public FootHolder(@NonNull View view) {
            super(view);
        }
    }

    /**
     * The own-text holder. Unlike the left one, it has tv_read for the read label.
     */
    class TextRightHolder extends RecyclerView.ViewHolder {

        ImageView img_head;
        TextView tv_time;
        TextView tv_content;
        TextView tv_read;

        public TextRightHolder(@NonNull View view) {
            super(view);
            img_head = view.findViewById(R.id.img_head);
            tv_time = view.findViewById(R.id.tv_time);
            tv_content = view.findViewById(R.id.tv_content);
            tv_read = view.findViewById(R.id.tv_read);
        }
    }

    /**
     * The holder for incoming text. It has no read label because read state is shown only on own
     * messages.
     */
    class TextLeftHolder extends RecyclerView.ViewHolder {

        ImageView img_head;
        TextView tv_time;
        TextView tv_content;

        public TextLeftHolder(@NonNull View view) {
            super(view);
            img_head = view.findViewById(R.id.img_head);
            tv_time = view.findViewById(R.id.tv_time);
            tv_content = view.findViewById(R.id.tv_content);
        }
    }

    /**
     * Holds the single text view that receives the fixed tips text.
     */
    class TipsHolder extends RecyclerView.ViewHolder {

        TextView tv_content;

        public TipsHolder(@NonNull View view) {
            super(view);
            tv_content = view.findViewById(R.id.tv_content);
        }
    }

    /**
     * view_read is a plain View used as the unread marker. img_voice is looked up under the id
     * voice_photo, and its background is the animation that playAudio receives.
     */
    class VoiceLeftHolder extends RecyclerView.ViewHolder {
        ImageView img_head;
        TextView tv_time;
        TextView tv_voice_time;
        View view_read;
        RelativeLayout rl_content;
        ImageView img_voice;

        public VoiceLeftHolder(@NonNull View view) {
            super(view);
            img_head = view.findViewById(R.id.img_head);
            tv_time = view.findViewById(R.id.tv_time);
            tv_voice_time = view.findViewById(R.id.tv_voice_time);
            view_read = view.findViewById(R.id.view_read);
            rl_content = view.findViewById(R.id.rl_content);
            img_voice = view.findViewById(R.id.voice_photo);
        }


    }

    /**
     * Has tv_read in place of the unread marker, because the read state of own voice messages is
     * shown as text.
     */
    class VoiceRightHolder extends RecyclerView.ViewHolder {
        ImageView img_head;
        TextView tv_time;
        TextView tv_voice_time;
        TextView tv_read;
        RelativeLayout rl_content;
        ImageView img_voice;

        public VoiceRightHolder(@NonNull View view) {
            super(view);
            img_head = view.findViewById(R.id.img_head);
            tv_time = view.findViewById(R.id.tv_time);
            tv_voice_time = view.findViewById(R.id.tv_voice_time);
            rl_content = view.findViewById(R.id.rl_content);
            tv_read = view.findViewById(R.id.tv_read);
            img_voice = view.findViewById(R.id.voice_photo);
        }


    }

    /**
     * The incoming give row. It has a copy button but no read label.
     */
    class GiveWechatLeftHolder extends RecyclerView.ViewHolder {
        TextView tv_wechat;
        TextView tv_time;
        ImageView img_head;
        TextView tv_copy_wechat;

        public GiveWechatLeftHolder(@NonNull View view) {
            super(view);
            tv_wechat = view.findViewById(R.id.tv_wechat);
            tv_time = view.findViewById(R.id.tv_time);
            img_head = view.findViewById(R.id.img_head);
            tv_copy_wechat = view.findViewById(R.id.tv_copy_wechat);
        }
    }

    /**
     * The own give row. It has both the copy button and the read label.
     */
    class GiveWechatRightHolder extends RecyclerView.ViewHolder {
        TextView tv_wechat;
        TextView tv_time;
        ImageView img_head;
        TextView tv_read;
        TextView tv_copy_wechat;

        public GiveWechatRightHolder(@NonNull View view) {
            super(view);
            tv_wechat = view.findViewById(R.id.tv_wechat);
            tv_time = view.findViewById(R.id.tv_time);
            img_head = view.findViewById(R.id.img_head);
            tv_read = view.findViewById(R.id.tv_read);
            tv_copy_wechat = view.findViewById(R.id.tv_copy_wechat);
        }
    }

    /**
     * The incoming ask row. Its give button, tv_give_wecaht, is bound to activity.giveWechat.
     */
    class AskWechatLeftHolder extends RecyclerView.ViewHolder {

        ImageView img_head;
        TextView tv_time;
        TextView tv_content;
        TextView tv_give_wecaht;

        public AskWechatLeftHolder(@NonNull View view) {
            super(view);
            img_head = view.findViewById(R.id.img_head);
            tv_time = view.findViewById(R.id.tv_time);
            tv_content = view.findViewById(R.id.tv_content);
            tv_give_wecaht = view.findViewById(R.id.tv_give_wecaht);
        }
    }

    /**
     * The own ask row. It has the same give button plus a read label.
     */
    class AskWechatRightHolder extends RecyclerView.ViewHolder {

        ImageView img_head;
        TextView tv_time;
        TextView tv_content;
        TextView tv_read;
        TextView tv_give_wecaht;

        public AskWechatRightHolder(@NonNull View view) {
            super(view);
            img_head = view.findViewById(R.id.img_head);
            tv_content = view.findViewById(R.id.tv_content);
            tv_time = view.findViewById(R.id.tv_time);
            tv_read = view.findViewById(R.id.tv_read);
            tv_give_wecaht = view.findViewById(R.id.tv_give_wecaht);
        }
    }


    /**
     * Hands the url and the bubble's animation drawable to the shared player's playUrl. The
     * listener then starts the MediaPlayer once it is prepared.
     */
    private void playAudio(final AnimationDrawable animationDrawable, final String url, final MusicPlayer mp1) {

        mp1.playUrl(url, animationDrawable);
        // The listener is replaced on every call, because the player is shared, so only the latest
        // tap's listener is active. Its buffering, stop and completion callbacks are empty, so the
        // adapter does not react to them.
        mp1.setOnMusicListener(new MusicPlayer.OnMusicListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }

            @Override
            public void onBufferingUpdate(MediaPlayer mp, int s) {

            }

            @Override
            public void stoped() {

            }

            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

            }

        });
    }


}
