/*
 * Long-press handler for chat text that shows a small copy popup centred just above the pressed
 * view. It inflates new popup content each time and wires CopyClickListener to it. It then either
 * creates the adapter's shared PopupWindow or dismisses and refills the existing one, so only one
 * popup is held at a time.
 */
package com.bralatix.module.go.camp;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.bralatix.ble.R;
import com.bralatix.ble.dao.ClubMessage;

final class CopyPopupLongClickListener implements View.OnLongClickListener {
    private CampDialogAdapter adapter;
    private ClubMessage message;

    CopyPopupLongClickListener(CampDialogAdapter adapter, ClubMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public final boolean onLongClick(View v) {
        View contentView = View.inflate(adapter.activity, R.layout.chat_copy, null);
        contentView.setOnClickListener(new CopyClickListener(adapter, message));
        // Both branches configure and show the popup in the same way; the second branch first
        // dismisses the popup still open from an earlier long press.
        if (adapter.popupWindow == null) {
            adapter.popupWindow = new PopupWindow();
            // measure(0, 0) passes UNSPECIFIED specs, which gives the content's natural size so
            // the popup can be positioned before it is laid out.
            contentView.measure(0, 0);
            adapter.popupWindow.setContentView(contentView);
            adapter.popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
            adapter.popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
            // A background drawable is set together with outside-touchable so that touches outside
            // dismiss the popup on older platform versions.
            adapter.popupWindow.setBackgroundDrawable(new BitmapDrawable());;
            adapter.popupWindow.setOutsideTouchable(true);
            int[] loc = new int[2];
            v.getLocationOnScreen(loc);
            // x centres the popup over the view, and y puts the popup's bottom at the view's top.
            // For example, a view at (100, 500) that is 200 wide, with a 120 by 60 popup, gives
            // (100 - 60 + 100, 500 - 60) = (140, 440).
            adapter.popupWindow.showAtLocation(v, Gravity.TOP|Gravity.LEFT, loc[0] - contentView.getMeasuredWidth()/2 + v.getWidth()/2, loc[1] - contentView.getMeasuredHeight());
        } else {
            adapter.popupWindow.dismiss();
            contentView.measure(0, 0);
            adapter.popupWindow.setContentView(contentView);
            adapter.popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
            adapter.popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
            adapter.popupWindow.setBackgroundDrawable(new BitmapDrawable());;
            adapter.popupWindow.setOutsideTouchable(true);
            int[] loc = new int[2];
            v.getLocationOnScreen(loc);
            adapter.popupWindow.showAtLocation(v, Gravity.TOP|Gravity.LEFT, loc[0] - contentView.getMeasuredWidth()/2 + v.getWidth()/2, loc[1] - contentView.getMeasuredHeight());
        }
        return true;
    }
}
