/*
 * Long-press listener on the zoomable image. For non-GIF images it opens a one-item dialog whose
 * choice SavePicDialogListener handles to save the picture.
 */
package com.bralatix.Share.picRead;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.bralatix.ble.R;

/**
 * 长按图片监听器
 */

final class ImageLongClickListener implements View.OnLongClickListener {

    final ImageDetailFragment fragment;

    // 构造函数
    ImageLongClickListener(ImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View v) {

        // The dialog is shown when the URL is null or contains no ".gif"; any URL containing
        // ".gif" shows nothing.
        if (fragment.imageUrl == null || !fragment.imageUrl.contains(".gif")) {
            // 弹出的菜单项
            String[] items = new String[] {fragment.getActivity().getString(R.string.savepic)};


            // 创建对话框实例
            Dialog contactDialog = new AlertDialog.Builder(
                    new ContextThemeWrapper(fragment.getActivity(), R.style.AlertDialogCustom)).setItems(items, new SavePicDialogListener(this)).create();
            contactDialog.setCanceledOnTouchOutside(true);
            contactDialog.show();
        }

        // Returning false leaves the long press unconsumed whether or not the dialog was shown.
        return false;
    }
}
