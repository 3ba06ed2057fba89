/*
 * Shows heights from 140 to 210 in steps of 10 and lets the user pick one. onCreate injects the
 * incoming height and binds views, then builds the adapter and fills its data. onSelected receives
 * the chosen value as a string and highlights its label. After a delay it writes the height to the
 * saved user, returns it as the "height" result extra and closes the screen. A selected flag makes
 * only the first pick count.
 */
package com.selrono.app.dating.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.app.dating.R;
import com.selrono.app.dating.adapter.HeightAdapter;
import com.selrono.app.dating.model.UserLoginModel;
import com.selrono.app.dating.util.UserUtil;

import java.util.ArrayList;

import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/app/editheight")
public class EditHeightActivity extends BaiduBaseActivity {
    private HeightAdapter adapter;

    private ArrayList<Integer> datas;

    /**
     * Set on the first pick and never reset, so later taps return at once while the delayed finish
     * is pending.
     */
    private boolean selected;
    private Handler handler = new Handler();

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.rlv)
    RecyclerView rlv_height;

    @Autowired
    int height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_height);
        // Injection must come before initView, which hands height to the adapter.
        ARouter.getInstance().inject(this);
        fullScreen(true);
        ButterKnife.bind(this);
        datas = new ArrayList<>();
        initView();
        initData();
    }

    private void initData() {
        datas.add(140);
        datas.add(150);
        datas.add(160);
        datas.add(170);
        datas.add(180);
        datas.add(190);
        datas.add(200);
        datas.add(210);
        // The list passed to the adapter is filled only after the adapter was created, so the
        // adapter is told the data changed.
        adapter.notifyDataSetChanged();
        // Position 2 holds 160, so the list opens scrolled to that entry.
        rlv_height.scrollToPosition(2);
    }

    @OnClick(R.id.img_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    private void initView() {
        adapter = new HeightAdapter(null, this, datas, 2, height);
        rlv_height.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rlv_height.setAdapter(adapter);
        tv_title.setText("身高");
    }

    /**
     * Every label in textViews is reset to grey and only selectedTV is darkened. height must parse
     * as a decimal integer, or Integer.parseInt throws inside the delayed task. The delay is
     * RegisterActivity.JUMP_TIME, so the highlight is visible before the screen closes.
     */
    public void onSelected(final String height, final ArrayList<TextView> textViews, TextView selectedTV) {
        if (selected == true) {
            return;
        }
        selected = true;
        for (int i = 0; i < textViews.size(); i++) {
            textViews.get(i).setBackgroundColor(0xFFF7F7F7);
            textViews.get(i).setTextColor(0xFF979797);
        }
        selectedTV.setBackgroundColor(0xFF1E1E1E);
        selectedTV.setTextColor(0xFFFFFFFF);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                UserLoginModel model = UserUtil.user();
                model.getUser().setHeight(Integer.parseInt(height));
                UserUtil.saveUserMine(model);
                Intent intent = new Intent();
                intent.putExtra("height", Integer.parseInt(height));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }, RegisterActivity.JUMP_TIME);
    }
}
