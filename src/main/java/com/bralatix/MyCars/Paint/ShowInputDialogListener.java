/*
 * Opens the shared rename dialog for one list row. It shows the dialog at full screen width, sets
 * its title, clears the name field and binds fresh confirm and cancel listeners.
 */
package com.bralatix.MyCars.Paint;

import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.bralatix.ble.R;

final class ShowInputDialogListener implements View.OnClickListener {
    final int position;
    final PaintListviewActivity.PaintListAdapter adapter;

    ShowInputDialogListener(final PaintListviewActivity.PaintListAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        // 显示保存Dialog
        this.adapter.activity.saveDialog.show();
        this.adapter.activity.saveDialog.getWindow().setLayout(
                this.adapter.activity.screenWidth, LayoutParams.WRAP_CONTENT);
        this.adapter.activity.saveDialog.titleView
                .setText(R.string.mycar_paint_inputDialog_title);
        // Listeners are rebound on each click with this as parent, so confirming renames the row
        // clicked last, reached through its position and adapter.
        this.adapter.activity.saveDialog.nameEdit.setText("");

        // 确认
        this.adapter.activity.saveDialog.confirmView
                .setOnClickListener(new ConfirmNameListener(this));
        // 取消
        this.adapter.activity.saveDialog.cancelView
                .setOnClickListener(new CancelDialogListener(this));
    }
}
