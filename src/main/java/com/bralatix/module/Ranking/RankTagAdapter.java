/*
 * Builds one TextView per RankTag inside a FlowLayout and keeps the views in tag order so that
 * their selection styling can be redrawn later. Selected tags get the select shape and orange
 * text, and the others get no background and the normal text colour. Each view gets a
 * RankTagClickListener, which changes the isSelect flags in the shared tags list and then calls
 * the listener given to setListener.
 */
package com.bralatix.module.Ranking;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

import com.bralatix.JavaBean.Find.RankTag;
import com.bralatix.ble.R;
import com.bralatix.util.FlowLayout;
import com.bralatix.util.DisplayUtil;

import java.util.ArrayList;

public final class RankTagAdapter {
    Activity activity;
    OnTagSelectListener listener;
    /**
     * Stored by reference, not copied, and RankTagClickListener changes isSelect on these entries.
     */
    ArrayList<RankTag> tags;
    /**
     * Filled in the same order as tags, and refreshSelection reads tags by the same index, so the
     * two must stay aligned.
     */
    private ArrayList<TextView> tagViews = new ArrayList<>();

    public RankTagAdapter(Activity activity, ArrayList<RankTag> tags, FlowLayout fl) {
        this.activity = activity;
        this.tags = tags;
        this.tagViews.clear();
        for (int i = 0; i < this.tags.size(); i++) {
            RankTag t = this.tags.get(i);
            TextView tv = new TextView(activity);
            tv.setText(this.tags.get(i).getTagName());
            this.tagViews.add(tv);
            if (t.isSelect()) {
                tv.setBackgroundResource(R.drawable.school_tag_select_shape);
                tv.setTextColor(this.activity.getResources().getColor(R.color.orange));
            } else {
                tv.setBackground(null);
                tv.setTextColor(this.activity.getResources().getColor(R.color.text_color));
            }
            // Gives 10 dp left and right padding and 5 dp top and bottom padding, with a layout
            // margin of 5 dp above and below and 10 dp on the right to space the tags apart.
            int margin = DisplayUtil.dpToPx(5.0f);
            int padding = DisplayUtil.dpToPx(10.0f);
            FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, margin, padding, margin);
            tv.setPadding(padding, margin, padding, margin);
            tv.setGravity(Gravity.CENTER);
            tv.setOnClickListener(new RankTagClickListener(this, t, tv));
            fl.addView(tv, layoutParams);
        }
    }

    public final void setListener(OnTagSelectListener onTagSelectListener) {
        this.listener = onTagSelectListener;
    }

    /**
     * Redraws every view from the current isSelect flags, so call it after changing flags in tags.
     */
    public final void refreshSelection() {
        for (int i = 0; i < this.tagViews.size(); i++) {
            TextView tv = this.tagViews.get(i);
            if (this.tags.get(i).isSelect()) {
                tv.setBackgroundResource(R.drawable.school_tag_select_shape);
                tv.setTextColor(this.activity.getResources().getColor(R.color.orange));
            } else {
                tv.setBackground(null);
                tv.setTextColor(this.activity.getResources().getColor(R.color.text_color));
            }
        }
    }

    public interface OnTagSelectListener {
        void onSelect(RankTag rankTag);
    }
}
