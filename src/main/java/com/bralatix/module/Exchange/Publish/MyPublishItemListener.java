/*
 * Receives row taps from the publish list on the my-publish screen. A row tap copies the publish's
 * id, name, price and cover into a Goods and opens the exchange detail screen for a result. A
 * delete tap reuses the activity's shared dialog and attaches a DeleteDialogListener for that row.
 */
package com.bralatix.module.Exchange.Publish;

import android.content.Intent;
import android.view.ViewGroup;

import com.bralatix.JavaBean.Exchange.Goods;
import com.bralatix.JavaBean.Exchange.Publish;
import com.bralatix.ble.R;
import com.bralatix.module.Exchange.ExchangeDetailActivity;
import com.bralatix.util.DisplayUtil;

final class MyPublishItemListener implements PublishListAdapter.PublishItemListener {
    final MyPublishActivity activity;

    MyPublishItemListener(MyPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        // Bounds-checked because the position dates from bind time and the list may have changed
        // since.
        if (activity.publishes != null && activity.publishes.size() > position) {
            Publish publish = activity.publishes.get(position);
            Goods goods = new Goods();
            goods.setExchangeItemId(publish.getExchangeItemId());
            goods.setItemName(publish.getItemName());
            goods.setPrice(publish.getPrice());
            goods.setCover(publish.getCover());

            Intent intent = new Intent(activity, ExchangeDetailActivity.class);
            intent.putExtra("intent_extra_goods", goods);
            activity.startActivityForResult(intent, 50);
        }
    }

    @Override
    public final void onDeleteClick(int position) {
        activity.dialog.show();
        activity.dialog.getWindow().setLayout(DisplayUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        activity.dialog.setTitle(R.string.exchange_publish_delete);
        // The callback is replaced on each delete tap, so the dialog acts on the row tapped last.
        activity.dialog.callback = new DeleteDialogListener(this, position);
    }
}
