/*
 * Shows a paged list of WechatVo records for the current user, loaded through MessagePresenter.
 * initView requests page 1 and shows a progress dialog, and each load-more from the list raises
 * page and requests the next one. onGetData parses the result, toggles the empty view, appends the
 * rows to data and tells the list whether more may follow. onMessageShow handles errors by closing
 * the progress dialog and showing the text.
 */
package com.selrono.app.dating.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.dating.R;
import com.selrono.app.dating.adapter.SwapAdapter;
import com.selrono.app.dating.mvp.message.MessagePresenter;
import com.selrono.app.dating.mvp.message.MessageViews;
import com.selrono.app.dating.mvp.userdetail.UserDetailPresenter;
import com.selrono.app.dating.network.model.WechatVo;
import com.selrono.app.dating.util.UserUtil;
import com.selrono.app.dating.view.NiuRecycleView;
import com.tencent.imsdk.TIMMessage;

import java.util.ArrayList;

@Route(path = "/app/swapwechat")
public class SwapWechatActivity extends BaiduBaseActivity implements MessageViews {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.rlv)
    NiuRecycleView rlv;
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;

    private SwapAdapter adapter;
    /**
     * Holds the rows of every page loaded so far; each response is appended, never replacing
     * earlier rows.
     */
    private ArrayList<WechatVo> data = new ArrayList<>();

    private MessagePresenter presenter;

    private UserDetailPresenter userDetailPresenter;

    /**
     * One-based page index sent with each request; it grows by one per load-more.
     */
    private int page = 1;
    /**
     * Page size; a response shorter than this is taken as the last page.
     */
    private static int SIZE = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swap_wechat);
        fullScreen(true);
        presenter = new MessagePresenter(this);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tv_title.setText("收微信");
        rlv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rlv.setLoadMoreListener(new NiuRecycleView.AutoLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page += 1;
                // page is raised before the request, so the call asks for the next page; the
                // second argument 1 is passed unchanged on every request.
                presenter.getList(UserUtil.user().getUser().getUserId(), 1, page, SIZE);
            }
        });
        adapter = new SwapAdapter(this, data);
        rlv.setAdapter(adapter);
        presenter.getList(UserUtil.user().getUser().getUserId(), 1, page, SIZE);
        showProgressDlg();
    }

    @OnClick(R.id.img_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onGetData(NetWordResult result) {
        dissmissProgressDlg();
        ArrayList<WechatVo> list = (ArrayList<WechatVo>) GsonUtil.GsonToList(result.getResult(),
                WechatVo.class);
        // The empty view appears only when the first page comes back empty; an empty later page
        // keeps the existing list visible.
        if (page == 1 && list.size() == 0) {
            tv_nodata.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.GONE);
        } else {
            tv_nodata.setVisibility(View.GONE);
            rlv.setVisibility(View.VISIBLE);
        }
        data.addAll(list);
        // Example: with SIZE 15, a page of 15 rows reports that more may follow, while 9 rows
        // reports the end.
        rlv.notifyLoadMoreSuccessful(list.size() >= SIZE);
    }

    @Override
    public void onGetSystemMessage(TIMMessage message) {

    }

    @Override
    public void onInit(NetWordResult result) {

    }

    @Override
    public void onMessageShow(String str) {
        dissmissProgressDlg();
        showCustomToast(str);
    }
}
