/*
 * Receives the WeChat pay SDK's result callback. onCreate and onNewIntent hand the incoming intent
 * to the IWXAPI, which calls onResp. For a pay response, onResp parcels the static order and the
 * error code into PayPageActivity's extras, passes the order id to AppPreferences.addUnpaidOrderNo
 * when the code is 0, then opens that page and closes itself.
 */
package com.bralatix.ble.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bralatix.MyInformation.CampusOnly.OrderDetail;
import com.bralatix.MyInformation.CampusOnly.PayPageActivity;
import com.bralatix.ble.R;
import com.bralatix.util.AppPreferences;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	/**
	 * Must hold the order being paid before the SDK response arrives, because onResp both parcels
	 * it and reads its id.
	 */
	public static OrderDetail order;
    private IWXAPI api;

	@Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);  
    	setContentView(R.layout.pay_result);
    	
    	api = WXAPIFactory.createWXAPI(this, "");
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so a later getIntent returns this newest one, not the one
		// that first started the activity.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Other response types are ignored, and the activity stays open.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent(WXPayEntryActivity.this, PayPageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("order", order);
            bundle.putInt("wechatpayres", resp.errCode);
            intent.putExtras(bundle);
            // Error code 0 is the only value treated as success here; every code, including
            // failures, is still passed on as "wechatpayres".
            if (resp.errCode == 0) {
                new AppPreferences(this).addUnpaidOrderNo(order.getOrderId());
            }
            startActivity(intent);
            finish();
		}
	}
}
