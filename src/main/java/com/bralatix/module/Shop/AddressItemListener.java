/*
 * Handles the three row actions of AddressActivity's address list. Selecting a row flags that
 * address and hands the list back. Editing opens EditDeliveryActivity for a result. Deleting
 * defers the request to a confirmation dialog.
 */
package com.bralatix.module.Shop;

import android.content.Intent;
import android.view.ViewGroup;

import com.bralatix.JavaBean.Shop.Address;
import com.bralatix.ble.R;
import com.bralatix.util.DisplayUtil;


final class AddressItemListener implements AddressAdapter.AddressActionListener {

    final AddressActivity activity;

    AddressItemListener(AddressActivity activity) {
        this.activity = activity;
    }

    /**
     * 收货地址列表的点击事件：将点击项设为选中地址
     */
    @Override
    public final void onSettingClick(int position) {
        // Every flag is cleared before the tapped one is set, so only one address ends up
        // selected.
        for (Address address : activity.addressList) {
            address.setSetting(false);
        }
        activity.addressList.get(position).setSetting(true);
        activity.adapter.notifyDataSetChanged();
        activity.returnAddressList();
    }

    @Override
    public final void onEditClick(int position) {
        // The position is stored before launching, so the request-code-20 result can be matched to
        // this row.
        activity.selectedPosition = position;
        Intent intent = new Intent(activity, EditDeliveryActivity.class);
        intent.putExtra("address", activity.addressList.get(position));
        activity.startActivityForResult(intent, 20);
    }

    @Override
    public final void onDeleteClick(int position) {
        activity.loadingHelper.show();
        activity.loadingHelper.getWindow().setLayout(DisplayUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        activity.loadingHelper.setTitle(R.string.shop_address_delete_tip);
        // The dialog's callback is bound to this row, and the delete request is sent only when
        // DeleteConfirmListener.onConfirm runs.
        activity.loadingHelper.callback = new DeleteConfirmListener(this, position);
    }
}
