/*
 * Handles the reply to an order submission from ShoppingPageActivity. On a success code it copies
 * the returned order fields into an OrderDetail and fills missing delivery fields from the Address
 * that was submitted. It then opens PayPageActivity with that detail and finishes the purchase
 * page. On an error code, a network failure or a parse failure it hides the activity's progress
 * overlay, and the first two also show a toast.
 */
package com.bralatix.module.Shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.bralatix.JavaBean.Shop.Address;
import com.bralatix.MyInformation.CampusOnly.OrderDetail;
import com.bralatix.MyInformation.CampusOnly.PayPageActivity;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class OrderSubmitCallback extends JsonResponseCallback {
    private ShoppingPageActivity activity;
    private Address address;

    /**
     * address is the delivery address chosen at submit time, used only as a fallback source for
     * delivery fields.
     */
    OrderSubmitCallback(ShoppingPageActivity activity, Address address) {
        this.activity = activity;
        this.address = address;
    }

    @Override
    public final void onError(com.squareup.okhttp.Request error, Exception e) {
        // Hiding the overlay makes the form usable again after a network failure.
        activity.progressLayout.setVisibility(View.GONE);
        Toast.makeText(activity, activity.getString(R.string.src_requestfail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(JSONObject response) {
        Intent intent;
        Bundle bundle;
        String code;
        String message;
        try {
            code = response.getString("code");
            message = response.getString("message");
            response.toString();
            // message is read before this test because the failure branch shows it.
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                // getJSONObject throws if "data" is missing or not an object, which lands in the
                // catch below and only hides the overlay.
                JSONObject objData = response.getJSONObject("data");
                // Each key is copied only when present, because the typed getters throw on a
                // missing key; absent keys keep the OrderDetail default.
                OrderDetail detail = new OrderDetail();
                if (objData.has("attributeName"))
                    detail.setAttributeName(objData.getString("attributeName"));
                if (objData.has("attributeType"))
                    detail.setAttributeType(objData.getString("attributeType"));
                if (objData.has("attributeValue"))
                    detail.setAttributeValue(objData.getString("attributeValue"));
                if (objData.has("expressCompany"))
                    detail.setExpressCompany(objData.getString("expressCompany"));
                if (objData.has("expressNumber"))
                    detail.setExpressNumber(objData.getString("expressNumber"));
                if (objData.has("goodsName"))
                    detail.setGoodsName(objData.getString("goodsName"));
                if (objData.has("goodsInfoId"))
                    detail.setGoodsInfoId(objData.getString("goodsInfoId"));
                // money, couponMoney, payMoney and price are read as doubles, while count and the
                // status and type fields are read as ints.
                if (objData.has("money"))
                    detail.setMoney(objData.getDouble("money"));
                if (objData.has("count"))
                    detail.setCount(objData.getInt("count"));
                if (objData.has("couponMoney"))
                    detail.setCouponMoney(objData.getDouble("couponMoney"));
                if (objData.has("dispatchStatus"))
                    detail.setDispatchStatus(objData.getInt("dispatchStatus"));
                if (objData.has("payMoney"))
                    detail.setPayMoney(objData.getDouble("payMoney"));
                if (objData.has("payStatus"))
                    detail.setPayStatus(objData.getInt("payStatus"));
                if (objData.has("payType"))
                    detail.setPayType(objData.getInt("payType"));
                if (objData.has("price"))
                    detail.setPrice(objData.getDouble("price"));
                if (objData.has("orderNumber"))
                    detail.setOrderNumber(objData.getString("orderNumber"));
                if (objData.has("image"))
                    detail.setImage(objData.getString("image"));
                // The six delivery fields fall back to the submitted Address when the reply omits
                // them; for example, a reply without "city" takes address.getCity(). This way the
                // pay page still gets a recipient, phone and region.
                if (objData.has("province"))
                    detail.setProvince(objData.getString("province"));
                else
                    detail.setProvince(address.getProvince());
                if (objData.has("city"))
                    detail.setCity(objData.getString("city"));
                else
                    detail.setCity(address.getCity());
                if (objData.has("area"))
                    detail.setArea(objData.getString("area"));
                else
                    detail.setArea(address.getArea());
                if (objData.has("recipient"))
                    detail.setRecipient(objData.getString("recipient"));
                else
                    detail.setRecipient(address.getRecipient());
                if (objData.has("phone"))
                    detail.setPhone(objData.getString("phone"));
                else
                    detail.setPhone(address.getPhone());
                if (objData.has("address"))
                    detail.setAddress(objData.getString("address"));
                else
                    detail.setAddress(address.getAddress());
                if (objData.has("remark"))
                    detail.setRemark(objData.getString("remark"));
                if (objData.has("goodsOrderId"))
                    detail.setGoodsOrderId(objData.getString("goodsOrderId"));
                if (objData.has("createTime"))
                    detail.setCreateTime(objData.getString("createTime"));

                // The detail travels as the Parcelable extra "order".
                intent = new Intent(activity, PayPageActivity.class);
                bundle = new Bundle();
                bundle.putParcelable("order", detail);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                // Finishing removes the purchase form, so going back from the pay page skips it.
                activity.finish();
                activity.progressLayout.setVisibility(View.GONE);
            } else {
                // The server's own message is shown for a non-success code.
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                activity.progressLayout.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // Parse failures show no toast, but the overlay is still hidden.
            e.toString();
            activity.progressLayout.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }
}
