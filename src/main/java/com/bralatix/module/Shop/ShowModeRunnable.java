package com.bralatix.module.Shop;

import android.view.View;

import com.android.volley.Response;
import com.bralatix.JavaBean.CarFunction.AdvertisementListResponse;

/**
 * 广告列表响应：有广告时刷新并显示广告栏
 */
final class ShowModeRunnable implements Response.Listener<AdvertisementListResponse> {

    private ShopFragment fragment;

    ShowModeRunnable(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(AdvertisementListResponse response) {
        if (response.getData() != null) {
            fragment.advertisements = response.getData();
            fragment.pagerAdapter.notifyDataSetChanged();
            fragment.adLayout.setVisibility(fragment.advertisements.size() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
