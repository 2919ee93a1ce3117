package com.bralatix.MyInformation.CampusOnly;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;
import com.squareup.okhttp.Request;

import org.json.JSONObject;

/**
 * 提交订单响应：成功后带订单进入支付页
 */
final class SubmitCallback extends JsonResponseCallback {
    private ShoppingPageActivity activity;

    SubmitCallback(ShoppingPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Request error, Exception e) {
        activity.progressLayout.setVisibility(View.GONE);
        Toast.makeText(activity, activity.getString(R.string.src_requestfail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(JSONObject response) {
        try {
            String code = response.getString("code");
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                JSONObject data = response.getJSONObject("data");
                OrderDetail detail = new OrderDetail();
                detail.setGoodsOrderId(data.optString("goodsOrderId"));
                detail.setOrderNumber(data.optString("orderNumber"));
                detail.setGoodsName(data.optString("goodsName"));
                detail.setAttributeValue(data.optString("attributeValue"));
                detail.setImage(data.optString("image"));
                detail.setCount(data.optInt("count"));
                detail.setPrice(data.optDouble("price", 0));
                detail.setPayMoney(data.optDouble("payMoney", 0));
                detail.setPayStatus(data.optInt("payStatus"));
                detail.setRemark(data.optString("remark"));
                detail.setCreateTime(data.optString("createTime"));
                detail.setProvince(activity.provinceCode);
                detail.setCity(activity.cityCode);
                detail.setArea(activity.areaCode);
                detail.setRecipient(activity.recipientName);
                detail.setPhone(activity.recipientPhone);
                detail.setAddress(activity.address);
                Intent intent = new Intent(activity, PayPageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("order", detail);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                activity.finish();
            } else {
                Toast.makeText(activity, response.getString("message"), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.progressLayout.setVisibility(View.GONE);
    }
}
