/*
 * Handles the reply to a payment-status query and counts attempts in the activity's queryCount. A
 * pay status of 2 copies that status and the paid amount into the order, opens the order detail
 * page and finishes the payment page. Once the count exceeds 3 without that status, the order list
 * opens instead.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.content.Intent;
import android.os.Bundle;

import com.squareup.okhttp.Request;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付状态查询响应回调
 */
final class PayStatusCallback extends JsonResponseCallback {
	private PayPageActivity activity;
	
	PayStatusCallback(PayPageActivity activity){
		this.activity = activity;
	}

	@Override
	public void onError(Request status, Exception e) {
		// Starting from 0, each of the first three failures retries at once if the page is not
		// destroyed. The fourth failure opens the order list.
		activity.queryCount++;
		
		if( activity.queryCount > 3 ){
			activity.openOrderList();
		}else if( !activity.destroyed ){
			activity.requestPayStatus();
		}
	}

	@Override
	public void onSuccess(JSONObject data) {
		try {
			String code = data.getString("code");
			String message = data.getString("message");
			data.toString();
			
			// A reply without the success code neither counts nor starts a new query.
			if (code.equals(AppConstants.SUCCESS_CODE)) {
				JSONObject jb = data.getJSONObject("data");
				activity.queryCount++;
				
				if (jb.getInt("payStatus") == 2) {
					activity.order.setPayStatus(jb.getInt("payStatus"));
					activity.order.setTotalPrice(jb.getDouble("payMoney"));
					
					Intent in = new Intent(activity, OrderDetailActivity.class);
					Bundle b = new Bundle();
					b.putParcelable("order", activity.order);
					in.putExtras(b);
					activity.startActivity(in);
					activity.finish();
				}else if( activity.queryCount > 3 ){
					activity.openOrderList();
				}
			}
			
		} catch (JSONException e) {
			e.toString();
			e.printStackTrace();
		}
	}
}
