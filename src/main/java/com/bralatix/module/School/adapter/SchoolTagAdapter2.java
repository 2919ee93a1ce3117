/*
 * Builds one clickable TextView per tag into a FlowLayout and styles it by the tag's select flag.
 * TagClickListener toggles a tag on click and restyles only its own view. refreshSelection
 * restyles every view from the current flags. The textViews and tags lists are matched by index,
 * so their order must stay the same after construction.
 */
package com.bralatix.module.School.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

import com.bralatix.JavaBean.School.CourseTagList.DataBean.TagsBean;
import com.bralatix.ble.R;
import com.bralatix.util.DisplayUtil;
import com.bralatix.util.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public final class SchoolTagAdapter2 {
    Activity activity;

    /**
     * Holds the views in the order of tags; refreshSelection reads both lists at the same index.
     */
    private ArrayList<TextView> textViews = new ArrayList<>();

    private List<TagsBean> tags;

    /**
     * Read by TagClickListener to decide whether other tags are cleared on each click.
     */
    boolean singleSelect;

    public SchoolTagAdapter2(Activity activity, List<TagsBean> list, FlowLayout flowLayout, boolean singleSelect) {
        this.activity = activity;
        this.tags = list;
        this.singleSelect = singleSelect;
        this.textViews.clear();
        int i = 0;
        while (i < list.size()) {
            TagsBean tagsBean = list.get(i);
            TextView textView = new TextView(activity);
            textView.setText(list.get(i).getTagName());
            this.textViews.add(textView);
            // Selected tags get the select drawable and orange text; others get no background and
            // the normal text color.
            if (tagsBean.isSlelect()) {
                textView.setBackgroundResource(R.drawable.school_tag_select_shape);
                textView.setTextColor(this.activity.getResources().getColor(R.color.orange));
            } else {
                textView.setBackground(null);
                textView.setTextColor(this.activity.getResources().getColor(R.color.text_color));
            }
            int margin = DisplayUtil.dpToPx(5.0f);
            int padding = DisplayUtil.dpToPx(10.0f);
            FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
            // Leaves no left margin, 5 dp above and below, and a 10 dp right gap between tags,
            // each converted by DisplayUtil.
            layoutParams.setMargins(0, margin, padding, margin);
            textView.setPadding(padding, margin, padding, margin);
            textView.setGravity(Gravity.CENTER);
            // Each listener gets the tag, its view and the full list, so it can clear the other
            // tags in single-select mode.
            textView.setOnClickListener(new TagClickListener(this, list, tagsBean, textView));
            // Views are appended to the layout; children already in flowLayout stay, so building
            // twice on one layout shows duplicates.
            flowLayout.addView(textView, layoutParams);
            i++;
        }
    }

    /**
     * Reapplies the styling from the current flags, for example after a single-select click has
     * changed tags whose views were not restyled.
     */
    public final void refreshSelection() {
        for (int i = 0; i < this.textViews.size(); i++) {
            TextView textView = this.textViews.get(i);
            // Assumes tags still has at least as many entries as textViews; a shorter list throws
            // at this lookup.
            if (this.tags.get(i).isSlelect()) {
                textView.setBackgroundResource(R.drawable.school_tag_select_shape);
                textView.setTextColor(this.activity.getResources().getColor(R.color.orange));
            } else {
                textView.setBackground(null);
                textView.setTextColor(this.activity.getResources().getColor(R.color.text_color));
            }
        }
    }
}
