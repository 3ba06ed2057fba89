/*
 * Lists users from LikeMeActivity's data, each row showing a rounded photo, name, age and the
 * first part of the work address. Tapping the photo opens the user detail route. Tapping the
 * message icon opens the chat route only when the current user's vip value is 1; otherwise it asks
 * the activity to show its VIP dialog. The adapter keeps the list reference it was given, so later
 * edits to that list appear once the adapter is notified.
 */
package com.selrono.app.dating.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.dating.R;
import com.selrono.app.dating.activity.LikeMeActivity;
import com.selrono.app.dating.glide.GlideRoundTransform;
import com.selrono.app.dating.network.model.UserBasicResponseModel;
import com.selrono.app.dating.util.UserUtil;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

import java.util.ArrayList;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alibaba.android.arouter.launcher.ARouter;

public class LikeMeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LikeMeActivity activity;
    /**
     * Shared with the caller; each row reads getUser() and getUserDetail() from its entry, so both
     * must be non-null.
     */
    private ArrayList<UserBasicResponseModel> data;

    public LikeMeAdapter(LikeMeActivity activity, ArrayList<UserBasicResponseModel> data) {
        this.activity = activity;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Logutil.printD("onCreateViewHolder");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.inflater_like_me, viewGroup, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        Logutil.printD("onBindViewHolder");
        ItemHolder itemHolder = (ItemHolder) holder;

        // GlideRoundTransform with 10 rounds the photo's corners; passing the activity ties the
        // load to the activity's lifecycle.
        Glide.with(activity).load(data.get(position).getUser().getFace()).apply(RequestOptions.bitmapTransform(new GlideRoundTransform(activity, 10))).into(itemHolder.img_content);
        itemHolder.tv_name.setText(data.get(position).getUser().getUserName());
        // The age from the birth time gets the 岁 (years) suffix, so 25 is shown as "25岁".
        itemHolder.tv_age.setText(StringUtil.getAgeFromBirthTime(data.get(position).getUser().getBirthDate()) + "岁");

        // A blank address shows 未知 (unknown); otherwise only the text before the first comma is
        // shown, so "A,B" shows "A" and an address with no comma shows whole.
        if (StringUtil.isBlank(data.get(position).getUserDetail().getWorkAddress())) {
            itemHolder.tv_location.setText("未知");
        } else {
            String[] split = data.get(position).getUserDetail().getWorkAddress().split(",");
            itemHolder.tv_location.setText(split[0]);
        }

        // Listeners are set again on every bind and capture this bind's position, replacing those
        // from an earlier bind of the recycled row.
        itemHolder.itemView.findViewById(R.id.img_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The VIP flag is read when the icon is tapped, not when the row is bound, so a
                // change in VIP status applies without rebinding.
                if (UserUtil.user().getUser().getVip() == 1) {
                    // groupId is the peer of the IM SDK's one-to-one (C2C) conversation for the
                    // row user's IM id, passed to the chat route with the user's id and name.
                    ARouter.getInstance().build("/app/chat")
                            .withLong("toUserId", data.get(position).getUser().getUserId())
                            .withString("toUserName", data.get(position).getUser().getUserName())
                            .withString("groupId", TIMManager.getInstance().getConversation(TIMConversationType.C2C, data.get(position).getUser().getUserImId()).getPeer())
                            .navigation();
                } else {
                    activity.showVipDlg();
                }
            }
        });

        itemHolder.itemView.findViewById(R.id.img_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes only the row user's name and id to the detail route.
                ARouter.getInstance().build("/app/userdetail")
                        .withString("toUserName", data.get(position).getUser().getUserName())
                        .withLong("toUserId", data.get(position).getUser().getUserId()).navigation();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        ImageView img_content;
        TextView tv_name, tv_age, tv_location;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);

            // Views are looked up once per holder, so each bind only sets their content.
            img_content = itemView.findViewById(R.id.img_content);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_age = itemView.findViewById(R.id.tv_age);
            tv_location = itemView.findViewById(R.id.tv_location);

        }
    }
}
