package com.selrono.app.dating.network.model;

import com.selrono.app.dating.model.VipItemModel;

import java.util.ArrayList;

/**
 * api/pay/getVipItem: the plans, in the order year, 3 months, month.
 */
public class VipItemResult {
    private ArrayList<VipItemModel> data;

    public ArrayList<VipItemModel> getData() {
        return data;
    }
}
