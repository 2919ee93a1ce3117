/*
 * Opens a tapped advertisement's web page. On click it looks up the ad at its stored position in
 * the fragment's list, starts WebViewActivity with that ad's title and URL, and then plays a slide
 * transition.
 */
package com.bralatix.Find;

import android.content.Intent;
import android.view.View;

import com.bralatix.MyInformation.WebViewActivity;
import com.bralatix.ble.R;

final class AdvertisementClickListener implements View.OnClickListener {

    private AdvertisementPagerAdapter adapter;
    private int position;

    AdvertisementClickListener(AdvertisementPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.fragment.getActivity(), WebViewActivity.class);
        // The ad is read at click time, so if the list has been replaced, the same position
        // indexes the new list.
        intent.putExtra("title", adapter.fragment.advertisements.get(position).getTitle());
        intent.putExtra("url", adapter.fragment.advertisements.get(position).getUrl());
        adapter.fragment.startActivity(intent);
        adapter.fragment.getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }
}
