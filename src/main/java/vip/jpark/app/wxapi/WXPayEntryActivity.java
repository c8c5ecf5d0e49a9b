/*
 * Takes payment results handed back by the WeChat Open SDK, turns them into app broadcasts and
 * toasts, then closes itself. onCreate builds the API object and hands it the launching intent.
 * onNewIntent does the same for a later intent when the activity is reused, so both routes end in
 * onResp. onResp first broadcasts the raw error code to this app's package. Then, for pay
 * responses only, it shows a toast and sends a local success or failure broadcast before
 * finishing.
 */
package vip.jpark.app.wxapi;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import vip.jpark.app.common.uitls.Constants;
import vip.jpark.app.common.uitls.ToastUtil;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID);

        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest launch, so later reads see this
        // payment's intent rather than the first one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Intent intent=new Intent("lawuuser.wxcallback");
        intent.setPackage(getPackageName());
        intent.putExtra("WXPAY",resp.errCode);
        sendBroadcast(intent);
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK://成功
                    ToastUtil.show("支付成功");
                    try {
                        Intent mIntent = new Intent(Constants.ACTION_WX_SUCCESS);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(mIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL://取消
                    ToastUtil.show("取消支付");
                    Intent mIntent = new Intent(Constants.ACTION_WX_FAIL);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(mIntent);
                    break;
                // Any other code shows a toast but sends no local broadcast, so local listeners
                // hear only success or cancel.
                default://错误
                    ToastUtil.show("支付失败,请检查是否已经登录微信!");
                    break;
            }
        }
        finish();
    }
}
