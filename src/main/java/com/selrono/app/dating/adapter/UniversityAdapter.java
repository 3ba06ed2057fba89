/*
 * Builds each row in code as a bare TextView instead of inflating a layout, and binds it to the
 * string at the same index of the current list. Taps are reported to the listener as a row index,
 * read when the tap happens rather than when the row was bound. Until setData runs, the list is
 * empty and no rows appear.
 */
package com.selrono.app.dating.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrono.app.baselibrary.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One school name per row. The list handed to setData is kept as is (not copied), so the caller
 * may fill it later and call notifyDataSetChanged.
 */
public class UniversityAdapter extends RecyclerView.Adapter<UniversityAdapter.SchoolHolder> {
    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 before setData; setData swaps in the caller's list.
     */
    private ArrayList<String> data = new ArrayList<>();
    private OnItemClickListener listener;

    public UniversityAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(ArrayList<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public SchoolHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(context);
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 15 dp is converted to pixels for the current screen before being applied on all four
        // sides.
        int padding = ScreenUtil.dip2px(context, 15);
        tv.setPadding(padding, padding, padding, padding);
        // setTextSize without a unit is read as sp, so this is 15 sp.
        tv.setTextSize(15);
        tv.setTextColor(0xFF333333);
        return new SchoolHolder(tv);
    }

    @Override
    public void onBindViewHolder(final SchoolHolder holder, int position) {
        holder.tv.setText(data.get(position));
        // The click listener is replaced on every bind, so a recycled view never keeps the
        // listener from its earlier row.
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getLayoutPosition is read at click time, so the index follows inserts or
                    // removals made after binding.
                    listener.onClick(holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener {
        void onClick(int pos);
    }

    static class SchoolHolder extends RecyclerView.ViewHolder {
        TextView tv;

        SchoolHolder(TextView tv) {
            super(tv);
            this.tv = tv;
        }
    }
}
