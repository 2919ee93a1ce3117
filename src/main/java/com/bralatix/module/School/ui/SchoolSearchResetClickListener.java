/*
 * Clears the tag filter: it empties the ByteUtils tag selection and the activity's courseTagIds,
 * then redraws both tag adapters. No course reload happens here, unlike confirming the tag popup.
 */
package com.bralatix.module.School.ui;

import com.bralatix.util.ByteUtils;

import android.view.View;


final class SchoolSearchResetClickListener implements View.OnClickListener {

    private SchoolActivity activity;

    SchoolSearchResetClickListener(SchoolActivity schoolActivity) {
        this.activity = schoolActivity;
    }

    @Override
    public final void onClick(View view) {
        //清空所有标签
        ByteUtils.clearSelectedTags();
        this.activity.courseTagIds = "";
        this.activity.classTagAdapter.refreshSelection();
        this.activity.cartypeAdapter.refreshSelection();
    }
}
