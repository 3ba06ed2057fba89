/*
 * Lists contact-exchange entries, one WechatVo per row, in the order given by data. Each row shows
 * the user's name, a circle-cropped avatar and a fixed prompt. Tapping the avatar opens that
 * user's detail page, and tapping anywhere else on the row copies the entry's contact number to
 * the system clipboard and shows a toast.
 */
package com.selrono.app.dating.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrono.app.baselibrary.utils.ToastCommon;
import com.selrono.app.dating.R;
import com.selrono.app.dating.network.model.WechatVo;

import java.util.ArrayList;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.Glide;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.RequestOptions;

/**
 * 交换微信适配器
 */

public class SwapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read by index on each bind and sized by getItemCount; the adapter keeps the caller's list,
     * so later changes to it show once the RecyclerView is notified.
     */
    private ArrayList<WechatVo> data;
    private Context context;

    public SwapAdapter(Context context, ArrayList<WechatVo> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // There is a single view type, so every row uses the item_swap_wechat layout.
        return new ItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_swap_wechat, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ItemHolder holder = (ItemHolder) viewHolder;
        // Captured as final so the click listeners act on this row's entry, even after the holder
        // is recycled and bound again.
        final WechatVo wechatVo = data.get(position);
        holder.tv_name.setText(data.get(position).getUserName());
        // The prompt text is fixed and does not depend on the entry.
        holder.tv_content.setText("对你很感兴趣，可点击复制微信号～");
        Glide.with(context)
                .load(wechatVo.getFace())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(holder.img_head);
        holder.img_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/app/userdetail")
                        .withString("toUserName", wechatVo.getUserName())
                        .withLong("toUserId", wechatVo.getUserId()).navigation();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the clipboard's current primary clip with a plain-text clip labelled
                // "wechat" holding the number; the toast confirms the copy.
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("wechat", wechatVo.getWechatNumber()));
                ToastCommon.showMyToast(context, "已复制微信号");
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the avatar, name and prompt views of one row.
     */
    class ItemHolder extends RecyclerView.ViewHolder {

        ImageView img_head;
        TextView tv_name;
        TextView tv_content;


        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            img_head = itemView.findViewById(R.id.img_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
