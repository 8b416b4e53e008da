/*
 * Adds payment feedback to the shared handling: after the base onResp, which also finishes the
 * activity, pay responses show a toast chosen by error code.
 */
package com.oblania.ordergoods.wxapi;

import com.jalrovex.ui.manager.ToastManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信支付用的这个
 */
public class WXPayEntryActivity extends WXEntryActivity {
    public static String appId;
    public static int actionType;

    @Override
    public void onResp(BaseResp baseResp) {
        super.onResp(baseResp);
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Only cancel, generic error and success get a toast; any other code, such as auth
            // denied, shows nothing.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastManager.show("取消支付");
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    ToastManager.show("其他未知错误");
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    ToastManager.show("支付成功");
                    break;
            }
        }
    }
}
