/*
 * Dispatches messages for the concentration fragment by their what value: 666 updates one item's
 * image URL at the position carried in arg1, 777 refreshes the whole share adapter, and 999 hides
 * the loading dialog.
 */
package com.bralatix.Share;

import com.bralatix.util.LoadingDialogUtil;

import android.os.Handler;
import android.os.Message;


final class ShareMessageHandler extends Handler {
    private ConcentrationChildFragment fragment;

    ShareMessageHandler(ConcentrationChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 666:
                int position = msg.arg1;
                fragment.shareAdapter.updateImageUrl(position);
                break;
            case 777:
                fragment.shareAdapter.updateAdapter();
                break;
            case 999:
                LoadingDialogUtil.hideLoading();
                break;
            default:
                break;
        }
        // Any other what value falls to the default case, and the base Handler.handleMessage it
        // then calls does nothing.
        super.handleMessage(msg);
    }
}
