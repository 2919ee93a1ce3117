package com.bralatix.module.School.adapter;

import com.bralatix.util.ByteUtils;

import android.app.Activity;
import android.view.View;

import com.bralatix.JavaBean.School.CourseTagList;
import com.bralatix.ble.R;
import com.bralatix.module.School.ui.SchoolPublishActivity;

import org.greenrobot.eventbus.EventBus;


final class TagHolderClickListener implements View.OnClickListener {
    private SchoolTagAdapter.ViewHolder holder;
    private CourseTagList.DataBean.TagsBean tag;
    private SchoolTagAdapter adapter;

    TagHolderClickListener(SchoolTagAdapter adapter, CourseTagList.DataBean.TagsBean tag, SchoolTagAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.tag = tag;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // In showSelection mode every tag is cleared and the clicked tag is posted before the
        // toggle below, so this tag always ends up selected.
        if (adapter.showSelection) {
            ByteUtils.clearSelection(adapter.tags);
            EventBus.getDefault().post(tag);
        }
        // Toggles selection, updating background and text color directly as well as through the
        // redraw at the end.
        if (!tag.isSlelect()) {
            tag.setSlelect(true);
            holder.mLlSchoolTagName.setBackgroundResource(R.drawable.school_tag_select_shape);
            holder.mTvSchoolTagName.setTextColor(adapter.context.getResources().getColor(R.color.orange));

            // On the publish screen, selecting tag id 5 also posts the tag; in showSelection mode
            // that tag is then posted twice.
            if ((Activity)adapter.context instanceof SchoolPublishActivity) {
                if (tag.getCourseTagId() == 5) EventBus.getDefault().post(tag);
            }
        } else {
            tag.setSlelect(false);
            holder.mLlSchoolTagName.setBackground(null);
            holder.mTvSchoolTagName.setTextColor(adapter.context.getResources().getColor(R.color.text_color));
        }
        adapter.notifyDataSetChanged();
    }
}
