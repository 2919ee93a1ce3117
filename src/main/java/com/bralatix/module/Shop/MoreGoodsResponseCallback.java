package com.bralatix.module.Shop;

import com.bralatix.util.http.JsonResponseCallback;
import com.squareup.okhttp.Request;

import org.json.JSONObject;

/**
 * 商品列表下一页响应，交由页面处理
 */
final class MoreGoodsResponseCallback extends JsonResponseCallback {

    private ShopFragment fragment;

    MoreGoodsResponseCallback(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Request error, Exception responseException) {
    }

    @Override
    public void onSuccess(JSONObject response) {
        fragment.onMoreGoodsResponse(response);
    }
}
