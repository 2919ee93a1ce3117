package com.bralatix.module.Shop;

import android.content.Intent;
import android.view.View;

import com.bralatix.MyInformation.WebViewActivity;
import com.bralatix.ble.R;

/**
 * 广告点击：在网页中打开广告链接
 */
final class AdvertisementClickListener implements View.OnClickListener {

    private ChatHostActivity adapter;
    private int position;

    AdvertisementClickListener(ChatHostActivity adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.fragment.getActivity(), WebViewActivity.class);
        intent.putExtra("title", adapter.fragment.advertisements.get(position).getTitle());
        intent.putExtra("url", adapter.fragment.advertisements.get(position).getUrl());
        adapter.fragment.startActivity(intent);
        adapter.fragment.getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }
}
