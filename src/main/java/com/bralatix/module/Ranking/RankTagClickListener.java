/*
 * Makes the tag list single-select: a click clears every flag, marks the clicked tag, redraws the
 * styling, then tells the adapter's listener.
 */
package com.bralatix.module.Ranking;

import android.view.View;
import android.widget.TextView;

import com.bralatix.JavaBean.Find.RankTag;
import com.bralatix.ble.R;

final class RankTagClickListener implements View.OnClickListener {
    private RankTagAdapter owner;
    private RankTag tag;
    private TextView view;

    RankTagClickListener(RankTagAdapter owner, RankTag tag, TextView textView) {
        this.owner = owner;
        this.tag = tag;
        this.view = textView;
    }

    @Override
    public final void onClick(View v) {
        // Clearing every flag first means at most one tag is selected after the click.
        for (int j = 0; j < this.owner.tags.size(); j++) {
            this.owner.tags.get(j).setSelect(false);
        }
        this.owner.refreshSelection();
        if (!this.tag.isSelect()) {
            this.tag.setSelect(true);
            this.view.setBackgroundResource(R.drawable.school_tag_select_shape);
            this.view.setTextColor(this.owner.activity.getResources().getColor(R.color.orange));
        } else {
            this.tag.setSelect(false);
            this.view.setBackground(null);
            this.view.setTextColor(this.owner.activity.getResources().getColor(R.color.text_color));
        }
        // Redraws all views from the flags so the tag that was selected before loses its
        // highlight.
        this.owner.refreshSelection();
        // The listener is optional; without setListener a click only changes the selection.
        if (this.owner.listener != null) {
            this.owner.listener.onSelect(this.tag);
        }
    }
}
