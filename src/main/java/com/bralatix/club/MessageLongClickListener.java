/*
 * On a long press of message text, shows the adapter's shared copy popup centred above the pressed
 * view. The popup's content view is wired to CopyClickListener for that message. The PopupWindow
 * is created on first use; if it already exists, it is dismissed and refilled, so a single
 * instance is reused until the copy action clears it.
 */
package com.bralatix.club;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;

import com.bralatix.ble.R;
import com.bralatix.ble.dao.ClubMessage;

final class MessageLongClickListener implements View.OnLongClickListener {
    private ClubMessageAdapter adapter;
    private ClubMessage message;

    MessageLongClickListener(ClubMessageAdapter adapter, ClubMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public final boolean onLongClick(View v) {
        View view = View.inflate(this.adapter.context, R.layout.chat_copy, null);
        CopyClickListener copyClickListener = new CopyClickListener(this.adapter, this.message);
        view.setOnClickListener(copyClickListener);
        if (this.adapter.copyPopup == null) {
            this.adapter.copyPopup = new PopupWindow();
            // measure(0, 0) measures with unspecified constraints, so the popup's width and height
            // are known before it is placed.
            view.measure(0, 0);
            this.adapter.copyPopup.setContentView(view);
            this.adapter.copyPopup.setHeight(-2);
            this.adapter.copyPopup.setWidth(-2);
            // An empty background drawable together with outside-touchable lets a touch outside
            // the popup close it.
            this.adapter.copyPopup.setBackgroundDrawable(new BitmapDrawable());
            this.adapter.copyPopup.setOutsideTouchable(true);
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            // The popup is centred horizontally over the pressed view and placed just above it.
            // For example, a view at x 100 and 200 wide with a popup 120 wide gives x = 100 - 60 +
            // 100 = 140, and y is the view's top minus the popup's height.
            this.adapter.copyPopup.showAtLocation(v, 51, (location[0] - view.getMeasuredWidth() / 2) + (v.getWidth() / 2), location[1] - view.getMeasuredHeight());
        } else {
            // The existing popup is dismissed first so it can be shown again with this message's
            // content at the new position.
            this.adapter.copyPopup.dismiss();
            view.measure(0, 0);
            this.adapter.copyPopup.setContentView(view);
            this.adapter.copyPopup.setHeight(-2);
            this.adapter.copyPopup.setWidth(-2);
            this.adapter.copyPopup.setBackgroundDrawable(new BitmapDrawable());
            this.adapter.copyPopup.setOutsideTouchable(true);
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            this.adapter.copyPopup.showAtLocation(v, 51, (location[0] - view.getMeasuredWidth() / 2) + (v.getWidth() / 2), location[1] - view.getMeasuredHeight());
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
