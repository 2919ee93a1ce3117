/*
 * Stores the advertisement list from a response on FindFragment and tells the pager adapter to
 * refresh.
 */
package com.bralatix.Find;

import com.android.volley.Response;
import com.bralatix.JavaBean.CarFunction.AdvertisementListResponse;

final class AdvertisementResponseListener implements Response.Listener<AdvertisementListResponse> {

    private FindFragment fragment;

    AdvertisementResponseListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(AdvertisementListResponse response) {
        // Null data leaves the previous list and the pager pages as they were.
        if (response.getData() != null) {
            fragment.advertisements = response.getData();
            fragment.pagerAdapter.notifyDataSetChanged();
        }
    }
}
