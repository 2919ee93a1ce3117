package com.bralatix.MyCars.Paint;

import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.bralatix.ble.R;

final class ShowInputDialogListener implements View.OnClickListener {
    final int position;
    final PaintListviewActivity.PaintListAdapter holder;

    ShowInputDialogListener(final PaintListviewActivity.PaintListAdapter paramViewHolder, final int position) {
        this.holder = paramViewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        // 显示保存Dialog
        this.holder.activity.saveDialog.show();
        // Sizing the window only works after show(), since the dialog window is not laid out
        // before that; width follows the activity's screenWidth.
        this.holder.activity.saveDialog.getWindow().setLayout(
                this.holder.activity.screenWidth, LayoutParams.WRAP_CONTENT);
        this.holder.activity.saveDialog.titleView
                .setText(R.string.mycar_paint_inputDialog_title);
        // The dialog is shared, so the previous name is cleared each time it opens.
        this.holder.activity.saveDialog.nameEdit.setText("");

        // 确认
        this.holder.activity.saveDialog.confirmView
                .setOnClickListener(new ConfirmNameListener(this));
        // 取消
        this.holder.activity.saveDialog.cancelView
                .setOnClickListener(new CancelDialogListener(this));
    }
}
