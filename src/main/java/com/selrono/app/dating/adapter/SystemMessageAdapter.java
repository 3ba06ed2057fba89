/*
 * Shows system messages as a flat list, with one row per IMMessageModel giving a formatted time
 * and rich text content. Content is cast to String and turned into styled text by
 * ContentParse.getRichText, which receives the hosting activity.
 */
package com.selrono.app.dating.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrono.app.baselibrary.base.BaseActivity;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.dating.R;
import com.selrono.app.dating.model.IMMessageModel;
import com.selrono.app.dating.util.ContentParse;

import java.util.ArrayList;

/**
 * 系统消息适配器
 */

public class SystemMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<IMMessageModel> data;
    private Context context;
    /**
     * Passed to ContentParse.getRichText on each bind; it is not otherwise used here.
     */
    private BaseActivity activity;

    public SystemMessageAdapter(BaseActivity activity, Context context, ArrayList<IMMessageModel> data) {
        this.context = context;
        this.data = data;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.inflater_system_message, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ItemHolder holder = (ItemHolder) viewHolder;
        // The time goes through getChatRecordTime, not the getChatListTime format used by the
        // conversation list.
        holder.tv_time.setText(StringUtil.getChatRecordTime(data.get(position).getTime()));
        // The cast assumes every system message's content is a String.
        holder.tv_content.setText(ContentParse.getRichText(activity, (String) data.get(position).getContent()));
        // A link movement method is needed for clickable spans in the parsed text to respond to
        // taps.
        holder.tv_content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the time and content views of one system message row.
     */
    class ItemHolder extends RecyclerView.ViewHolder {

        TextView tv_time;
        TextView tv_content;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
