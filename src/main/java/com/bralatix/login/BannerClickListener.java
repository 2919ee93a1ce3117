/*
 * Opens the web page screen with the title and link of one BannerInfo, then plays a slide
 * transition; LoadHandler creates this listener when it receives message 1.
 */
package com.bralatix.login;

import android.content.Intent;
import android.view.View;

import com.bralatix.MyInformation.WebViewActivity;
import com.bralatix.ble.R;

final class BannerClickListener implements View.OnClickListener {
    private LoadHandler owner;
    /**
     * Fixed at construction, so each click opens the same banner even if the activity's fields
     * change later.
     */
    private BannerInfo info;
    BannerClickListener(LoadHandler owner,BannerInfo info) {
        this.owner = owner;
        this.info=info;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(owner.activity, WebViewActivity.class);
        intent.putExtra("title", info.getTitle());
        intent.putExtra("url", info.getUrl());
        owner.activity.startActivity(intent);
        owner.activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }
}
