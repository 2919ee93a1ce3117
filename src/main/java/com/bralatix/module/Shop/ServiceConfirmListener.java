package com.bralatix.module.Shop;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 联系客服对话框的确认：关闭对话框并打开拨号界面
 */
final class ServiceConfirmListener implements View.OnClickListener {

    private ShopFragment fragment;

    ServiceConfirmListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dialog.dismiss();
        fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000-1000-12")));
    }
}
