/*
 * Handles confirm and cancel for ExchangeDetailActivity's buy dialog. Confirm requests an exchange
 * of activity.goods by its item id, and both choices dismiss buyDialog.
 */
package com.bralatix.module.Exchange;

import com.bralatix.HttpConnect.Api.ExchangeApiManager;
import com.bralatix.Widget.dialog.InputDialog;

final class ExchangeDetailDialogListener implements InputDialog.InputDialogListener {
    private ExchangeDetailActivity activity;

    ExchangeDetailDialogListener(ExchangeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // The request goes to the activity before the dialog is dismissed; a non-numeric item id
        // makes parseInt throw first, so neither step happens.
        activity.requestHttpResponse(ExchangeApiManager.exchangeGoods(Integer.parseInt(activity.goods.getExchangeItemId())));
        activity.buyDialog.dismiss();
    }

    @Override
    public void onCancel() {
        activity.buyDialog.dismiss();
    }
}
