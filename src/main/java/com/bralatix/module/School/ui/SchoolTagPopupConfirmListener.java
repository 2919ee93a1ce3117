/*
 * Applies the tag filter chosen in the popup: it closes the popup, copies the selected tag ids
 * from ByteUtils into courseTagIds, and reloads courses from page 0.
 */
package com.bralatix.module.School.ui;

import com.bralatix.util.ByteUtils;

import android.view.View;
import android.widget.PopupWindow;


final class SchoolTagPopupConfirmListener implements View.OnClickListener {

    private SchoolActivity activity;
    private PopupWindow popupWindow;

    SchoolTagPopupConfirmListener(SchoolActivity schoolActivity, PopupWindow popupWindow) {
        this.activity = schoolActivity;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        this.popupWindow.dismiss();
        this.activity.courseTagIds = ByteUtils.getSelectedTagIds();
        this.activity.loadCourses(0);
    }
}
