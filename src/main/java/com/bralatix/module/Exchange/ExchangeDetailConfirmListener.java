/*
 * Answers ExchangeDetailActivity's buy dialog: confirming sends an exchange request for
 * activity.goods, and either choice closes buyDialog.
 */
package com.bralatix.module.Exchange;

import com.bralatix.HttpConnect.Api.ExchangeApiManager;
import com.bralatix.Widget.dialog.InputDialog;

final class ExchangeDetailConfirmListener implements InputDialog.InputDialogListener {
    private ExchangeDetailActivity activity;

    ExchangeDetailConfirmListener(ExchangeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Integer.parseInt throws NumberFormatException if the item id is not a decimal integer,
        // and the dismiss below is then never reached.
        activity.requestHttpResponse(ExchangeApiManager.exchangeGoods(Integer.parseInt(activity.goods.getExchangeItemId())));
        activity.buyDialog.dismiss();
    }

    @Override
    public void onCancel() {
        activity.buyDialog.dismiss();
    }
}
