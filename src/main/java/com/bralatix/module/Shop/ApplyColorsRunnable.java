package com.bralatix.module.Shop;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 广告列表请求失败：广告栏保持隐藏
 */
final class ApplyColorsRunnable implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {
        error.getMessage();
    }
}
