/*
 * Receives WeChat SDK callbacks on a blank layout. onCreate and onNewIntent pass the delivered
 * intent to an IWXAPI built from the app id string resource, and the API then calls back onReq or
 * onResp. onResp reports a mini-program launch result to PayHelper as success or failure, then
 * finishes the activity for every response.
 */
package com.oblania.ordergoods.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.component.pay.PayHelper;
import com.jalrovex.common.component.PLog;
import com.jalrovex.common.utils.ActUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

// 微信回调入口
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Assigned in onCreate; onNewIntent relies on it already being set.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_empty);
        String app_id = getString(R.string.app_id_wechat);
        api = WXAPIFactory.createWXAPI(this, app_id, false);
        api.registerApp(app_id);
        api.handleIntent(getIntent(), this);
        PLog.e(getLocalClassName(), "任务栈id：" + ActUtils.getTopTask());
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PLog.e("微信onNewIntent");
        // Stores the new intent so later getIntent calls return this callback rather than the one
        // that created the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        PLog.e("微信req:" + req.toString());
        req.getType();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        PLog.e("微信baseResp:" + baseResp.errStr + "," + baseResp.openId + "," + baseResp.transaction + "," + baseResp.errCode);
        // 拉起小程序的返回
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            PLog.e(((WXLaunchMiniProgram.Resp) baseResp).extMsg);
            // Only ERR_OK is passed as true; any other code, including a user cancel, is passed as
            // false.
            PayHelper.payAction(this, baseResp.errCode == BaseResp.ErrCode.ERR_OK);
        }
        // Runs for every response type, so a subclass's code after calling super still executes
        // while the activity closes.
        finish();
    }
}
