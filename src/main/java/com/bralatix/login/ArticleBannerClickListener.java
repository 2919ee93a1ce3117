/*
 * Opens the web page screen for the banner that ArticleBannerCallback set up, passing the title
 * and link held in the activity's pending fields, then plays a slide transition.
 */
package com.bralatix.login;

import android.content.Intent;
import android.view.View;

import com.bralatix.MyInformation.WebViewActivity;
import com.bralatix.ble.R;

final class ArticleBannerClickListener implements View.OnClickListener {
    private ArticleBannerCallback owner;
    ArticleBannerClickListener(ArticleBannerCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // The pending fields are read at click time, so a later reply that overwrites them changes
        // the page that opens.
        Intent intent = new Intent(owner.activity, WebViewActivity.class);
        intent.putExtra("title", owner.activity.pendingTitle);
        intent.putExtra("url", owner.activity.pendingMessage);
        owner.activity.startActivity(intent);
        owner.activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }
}
