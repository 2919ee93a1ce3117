package com.bralatix.module.Shop;

import com.bralatix.MyInformation.CampusOnly.CategoryItem;
import com.bralatix.ble.R;
import com.bralatix.util.http.JsonResponseCallback;
import com.squareup.okhttp.Request;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品分类列表响应：填入分类并启用配件、其他两个分类按钮
 */
final class TokenRequestCallback extends JsonResponseCallback {

    private ShopFragment fragment;

    TokenRequestCallback(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Request error, Exception responseException) {
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            JSONArray array = response.getJSONArray("data");
            if (array.length() > 0) {
                fragment.categories.clear();
                fragment.categories.add(new CategoryItem("", fragment.getString(R.string.src_all)));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject category = array.getJSONObject(i);
                    fragment.categories.add(new CategoryItem(category.getString("goodsCategoryId"), category.getString("categoryName")));
                }
                fragment.categoryPopup = null;
                fragment.accessoryLayout.setEnabled(true);
                fragment.otherLayout.setEnabled(true);
                fragment.suspendAccessoryLayout.setEnabled(true);
                fragment.suspendOtherLayout.setEnabled(true);
            }
        } catch (Exception e) {
            e.toString();
        }
    }
}
