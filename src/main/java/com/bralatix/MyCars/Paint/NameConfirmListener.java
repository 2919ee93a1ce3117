/*
 * Confirms the save dialog in PaintActivity. It reads the trimmed name and refuses an empty one
 * with a toast; otherwise it dismisses the dialog and calls PaintActivity.savePaint.
 */
package com.bralatix.MyCars.Paint;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;

final class NameConfirmListener implements View.OnClickListener {

	private PaintActivity.ToolbarClickListener holder;

	NameConfirmListener(final PaintActivity.ToolbarClickListener hld) {
		holder = hld;
	}

	@Override
	public final void onClick(final View v) {
		String paintName = holder.activity.saveDialog.nameEdit.getText().toString().trim();// 图案命名
		// Because the name is trimmed first, a name of only spaces is also rejected, and the
		// dialog stays open.
		if ("".equals(paintName)) {
			Toast.makeText(holder.activity, R.string.mycar_paint_inputDialog_name_null, Toast.LENGTH_SHORT).show();
			return;
		}// 检查图片命名
		holder.activity.saveDialog.dismiss();
		PaintActivity.savePaint(holder.activity);
	}
}
