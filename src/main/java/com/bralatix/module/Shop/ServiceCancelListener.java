package com.bralatix.module.Shop;

import android.view.View;

/**
 * 联系客服对话框的取消：关闭对话框
 */
final class ServiceCancelListener implements View.OnClickListener {

    private ShopFragment fragment;

    ServiceCancelListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dialog.dismiss();
    }
}
