/*
 * Handles a click on one tag view from SchoolTagAdapter2 by flipping the tag's select flag and
 * restyling that view to match. In single-select mode it first clears the list through ByteUtils
 * and posts the tag on the default EventBus. Other tag views are not restyled here and keep their
 * look until the adapter's refreshSelection runs.
 */
package com.bralatix.module.School.adapter;

import com.bralatix.util.ByteUtils;

import android.view.View;
import android.widget.TextView;

import com.bralatix.JavaBean.School.CourseTagList.DataBean.TagsBean;
import com.bralatix.ble.R;
import com.bralatix.module.School.ui.SchoolPublishActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

final class TagClickListener implements View.OnClickListener {
    private SchoolTagAdapter2 adapter;
    private List tags;
    private TagsBean tag;
    private TextView textView;

    @Override
    public final void onClick(View view) {
        // The post happens before the flag below is flipped.
        if (this.adapter.singleSelect) {
            ByteUtils.clearSelection(this.tags);
            EventBus.getDefault().post(this.tag);
        }
        // An already selected tag is unselected and the method returns, so the publish-screen post
        // below runs only when a tag becomes selected.
        if (this.tag.isSlelect()) {
            this.tag.setSlelect(false);
            this.textView.setBackground(null);
            this.textView.setTextColor(this.adapter.activity.getResources().getColor(R.color.text_color));
            return;
        }
        this.tag.setSlelect(true);
        this.textView.setBackgroundResource(R.drawable.school_tag_select_shape);
        this.textView.setTextColor(this.adapter.activity.getResources().getColor(R.color.orange));
        // The extra event is posted only from SchoolPublishActivity and only for the tag whose
        // course tag id is 5.
        if ((this.adapter.activity instanceof SchoolPublishActivity) && this.tag.getCourseTagId() == 5) {
            EventBus.getDefault().post(this.tag);
        }
    }

    TagClickListener(SchoolTagAdapter2 schoolTagAdapter2, List list, TagsBean tagsBean, TextView textView) {
        this.adapter = schoolTagAdapter2;
        this.tags = list;
        this.tag = tagsBean;
        this.textView = textView;
    }
}
