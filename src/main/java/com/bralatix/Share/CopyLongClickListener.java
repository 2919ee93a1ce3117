/*
 * On a long press, shows a one-item dialog with the custom alert style that offers to copy the
 * post text. The item's click goes to CopyDialogClickListener, which reads this listener's adapter
 * and data fields.
 */
package com.bralatix.Share;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.bralatix.JavaBean.Share.ShareData;
import com.bralatix.ble.R;

/**
 * 复制到剪切板
 */
final class CopyLongClickListener implements View.OnLongClickListener {

    /**
     * Both fields are package-visible and final because CopyDialogClickListener reads them through
     * its host reference.
     */
    final TopicAdapter adapter;
    final ShareData data;

    CopyLongClickListener(TopicAdapter topicAdapter, ShareData shareData) {
        adapter = topicAdapter;
        data = shareData;
    }

    @Override
    public final boolean onLongClick(View v) {
        String[] items = {adapter.activity.getString(R.string.copytobroad),};
        AlertDialog.Builder builder = new AlertDialog.Builder(
                new ContextThemeWrapper(adapter.activity, R.style.AlertDialogCustom));
        Dialog dialog = builder
                .setItems(items, new CopyDialogClickListener(this))
                .create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return false;
    }
}
