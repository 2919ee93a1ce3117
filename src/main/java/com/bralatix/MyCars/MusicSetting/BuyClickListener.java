/*
 * Opens a new BuyConfirmDialog for one album row, priced by that row's duration value, and
 * stretches it to the screen width. It then attaches confirm and cancel listeners that share this
 * object's adapter and position.
 */
package com.bralatix.MyCars.MusicSetting;

import android.view.View;
import android.view.ViewGroup.LayoutParams;

final class BuyClickListener implements View.OnClickListener {
    final MusicAlbumAdapter adapter;
    final int position;

    BuyClickListener(MusicAlbumAdapter ad, int pos) {
        this.adapter = ad;
        this.position = pos;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.buyDialog = this.adapter.new BuyConfirmDialog(this.adapter.activity,
                this.adapter.albums.get(this.position).getDuration());

        this.adapter.buyDialog.setCanceledOnTouchOutside(true);
        // show() must come before the wiring below, because confirmView and cancelView are only
        // assigned in the dialog's onCreate, which the first show() triggers; wiring earlier would
        // reach null or a previous dialog's views.
        this.adapter.buyDialog.show();
        int width = this.adapter.activity.getWindowManager().getDefaultDisplay().getWidth();
        this.adapter.buyDialog.getWindow().setLayout(width, LayoutParams.WRAP_CONTENT);
        this.adapter.confirmView.setOnClickListener(new BuyConfirmClickListener(this));
        this.adapter.cancelView.setOnClickListener(new BuyCancelClickListener(this));
    }
}
