/*
 * Opens ExchangeDetailActivity for the goods picked from a SelectPopupWindow in
 * ExchangeListActivity, expecting a result back under request code 50.
 */
package com.bralatix.module.Exchange;

import android.content.Intent;

import com.bralatix.Widget.SelectPopupWindow.SelectPopupWindow;


final class ExchangeListItemSelectListener implements SelectPopupWindow.ItemSelectListener {
    private ExchangeListActivity activity;

    ExchangeListItemSelectListener(ExchangeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        // A null list or an out-of-range position is ignored instead of throwing; for example,
        // position 5 with four goods does nothing.
        if (activity.goodsList != null && position < activity.goodsList.size()) {
            Intent intent = new Intent(activity, ExchangeDetailActivity.class);
            intent.putExtra("intent_extra_goods", activity.goodsList.get(position));
            activity.startActivityForResult(intent, 50);
        }
    }
}
