/*
 * Confirmation callback for the delete-address dialog, created with the row position. Confirming
 * sends the delete request for that row, and cancelling only closes the dialog.
 */
package com.bralatix.module.Shop;

import com.bralatix.JavaBean.Shop.Address;
import com.bralatix.HttpConnect.Api.ShopApiManager;
import com.bralatix.Widget.dialog.InputDialog;

final class DeleteConfirmListener implements InputDialog.InputDialogListener {
    private AddressItemListener listener;
    private int position;

    DeleteConfirmListener(AddressItemListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onConfirm() {
        // Recorded so the activity's response handling knows which row was deleted.
        listener.activity.selectedPosition = position;
        listener.activity.loadingHelper.dismiss();
        listener.activity.requestHttpResponse(
                ShopApiManager.deleteUserExpressAddress(listener.activity.addressList.get(position)));
    }

    @Override
    public final void onCancel() {
        listener.activity.loadingHelper.dismiss();
    }
}
