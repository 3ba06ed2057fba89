/*
 * Adapter for a RecyclerView of fixed-size height rows. Each row is a bare TextView built in code
 * and kept in textViews. Binding colors a row dark when its value equals the current height. A tap
 * stores the tapped value and passes it, together with all created rows and the tapped row, to
 * EditHeightActivity.onSelected.
 */
package com.selrono.app.dating.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrono.app.baselibrary.utils.ScreenUtil;
import com.selrono.app.dating.activity.EditHeightActivity;
import com.selrono.app.dating.activity.RegisterActivity;

import java.util.ArrayList;

/**
 * Height rows ("160cm"). The row matching the current height is highlighted; a tap reports the
 * value, every row's TextView and the tapped one to the edit screen. registerActivity and type are
 * for a register-flow height step, which RegisterActivity does not have (EditHeight passes null
 * and 2).
 */
public class HeightAdapter extends RecyclerView.Adapter<HeightAdapter.HeightHolder> {
    private EditHeightActivity editActivity;
    private ArrayList<Integer> datas;
    private int height;
    /**
     * Grows by one for each view holder created, so it holds only the rows built so far, not one
     * per data item.
     */
    private ArrayList<TextView> textViews = new ArrayList<>();

    public HeightAdapter(RegisterActivity registerActivity, EditHeightActivity editActivity, ArrayList<Integer> datas, int type, int height) {
        this.editActivity = editActivity;
        this.datas = datas;
        this.height = height;
    }

    @Override
    public HeightHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(parent.getContext());
        // Each row is 50dp tall with a 10dp gap below it.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(parent.getContext(), 50));
        params.bottomMargin = ScreenUtil.dip2px(parent.getContext(), 10);
        tv.setLayoutParams(params);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        textViews.add(tv);
        return new HeightHolder(tv);
    }

    @Override
    public void onBindViewHolder(final HeightHolder holder, int position) {
        final int value = datas.get(position);
        holder.tv.setText(value + "cm");
        // Exactly the rows whose value equals height get the dark background and white text; the
        // others are light gray.
        holder.tv.setBackgroundColor(value == height ? 0xFF1E1E1E : 0xFFF7F7F7);
        holder.tv.setTextColor(value == height ? 0xFFFFFFFF : 0xFF979797);
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // height is updated so rows bound later highlight the new value; this adapter
                // never calls notifyDataSetChanged itself.
                height = value;
                editActivity.onSelected(String.valueOf(value), textViews, holder.tv);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class HeightHolder extends RecyclerView.ViewHolder {
        TextView tv;

        HeightHolder(TextView tv) {
            super(tv);
            this.tv = tv;
        }
    }
}
