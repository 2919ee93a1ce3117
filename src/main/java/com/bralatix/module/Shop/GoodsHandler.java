/*
 * Main-thread handler for ShoppingPageActivity: message 1 resets the quantity to "1" and sets
 * stock from the selected spec's count.
 */
package com.bralatix.module.Shop;

import android.os.Handler;
import android.os.Message;

final class GoodsHandler extends Handler {
    private ShoppingPageActivity activity;

    GoodsHandler(ShoppingPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.numEdit.setText("1");
                // A negative selected index means no spec is chosen, so stock 0 makes submit
                // report the good as sold out.
                if (activity.specAdapter.getSelectedIndex() < 0) {
                    activity.stock = 0;
                } else {
                    activity.stock = activity.attributes.get(activity.specAdapter.getSelectedIndex()).getIndex();
                }
                break;

        }

        super.handleMessage(msg);
    }
}
