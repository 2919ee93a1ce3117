package com.bralatix.MyInformation.CampusOnly;

import android.os.Handler;
import android.os.Message;

/**
 * 规格切换：数量复位为1，库存取选中规格的库存
 */
final class ShoppingHandler extends Handler {
    private ShoppingPageActivity activity;

    ShoppingHandler(ShoppingPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.quantity = 1;
                activity.countEdit.setText("1");
                if (activity.specAdapter == null || activity.specAdapter.getSelectedIndex() < 0) {
                    activity.stockCount = activity.specAdapter == null && activity.attributes.size() > 0 ? activity.attributes.get(0).getIndex() : 0;
                } else {
                    activity.stockCount = activity.attributes.get(activity.specAdapter.getSelectedIndex()).getIndex();
                }
                break;
        }
        super.handleMessage(msg);
    }
}
