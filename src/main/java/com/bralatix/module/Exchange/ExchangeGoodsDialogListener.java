/*
 * Answers ExchangeGoodsActivity's confirm dialog. Confirming sends an exchange request for the
 * goods with the chosen address and the remark text, and both choices close confirmDialog.
 */
package com.bralatix.module.Exchange;

import com.bralatix.HttpConnect.Api.ExchangeApiManager;
import com.bralatix.JavaBean.Shop.Address;
import com.bralatix.Widget.dialog.InputDialog;

final class ExchangeGoodsDialogListener implements InputDialog.InputDialogListener {
    private ExchangeGoodsActivity activity;

    ExchangeGoodsDialogListener(ExchangeGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Only the first address whose isSetting is true is used; if none is, no request is sent
        // but the dialog still closes.
        for (Address address : activity.addressList) {
            if (address.isSetting()) {
                activity.requestHttpResponse(ExchangeApiManager.exchangeGoods(Integer.parseInt(activity.goods.getExchangeItemId()), Integer.parseInt(address.getUserExpressAddressId()), activity.edtRemark.getText().toString()));
                break;
            }
        }
        activity.confirmDialog.dismiss();
    }

    @Override
    public void onCancel() {
        activity.confirmDialog.dismiss();
    }
}
