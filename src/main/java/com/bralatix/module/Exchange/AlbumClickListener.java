/*
 * Opens AlbumActivity for the owner of the goods held by ExchangeDetailActivity, passing the
 * owner's id, name and avatar as string extras in one Bundle.
 */
package com.bralatix.module.Exchange;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.MyInformation.useralbum.AlbumActivity;

final class AlbumClickListener implements View.OnClickListener {
    private ExchangeDetailActivity activity;

    AlbumClickListener(ExchangeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The goods are read when the click happens, not when the listener is built, so
        // activity.goods must be non-null by then.
        Intent intentToTravelsProductionList = new Intent(activity, AlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userId", activity.goods.getUserId());
        bundle.putString("userName", activity.goods.getUserName());
        bundle.putString("avatar", activity.goods.getAvatar());
        intentToTravelsProductionList.putExtras(bundle);
        activity.startActivity(intentToTravelsProductionList);
    }
}
