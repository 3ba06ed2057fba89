// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), a sign-in and billing service that is not rebuilt
// here: the members this app calls. Every login and payment answers "cancelled by the user", never paid.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

    @Override
    public int getType() {
        return ConstantsAPI.COMMAND_PAY_BY_WX;
    }
}
