/*
 * Receives WeChat's payment result when WeChat starts this activity, turns it into one of two app
 * broadcasts and closes right away. The SDK hands the incoming intent to this handler, and onResp
 * maps the pay response to a broadcast action.
 */
package com.selrono.app.dating.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's answer to PayUtil.wxPay, passed on as a broadcast: RECHARGE_SUCCESS when paid, otherwise WXPAY_DISSMISS,
 * which closes the waiting dialogs.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The incoming intent goes to the SDK with this activity as the handler, so a pay result
        // reaches onResp. finish() then closes the activity without showing anything.
        WXAPIFactory.createWXAPI(this, WXLoginUtil.APP_ID, true).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of other types send nothing. Any errCode other than ERR_OK, a cancel included,
        // becomes the dismiss broadcast.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            sendBroadcast(new Intent(resp.errCode == BaseResp.ErrCode.ERR_OK
                    ? "com.selrono.app.dating.RECHARGE_SUCCESS" : "com.selrono.app.dating.WXPAY_DISSMISS"));
        }
    }
}
