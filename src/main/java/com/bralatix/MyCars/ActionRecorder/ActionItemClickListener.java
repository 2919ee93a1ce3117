/*
 * Toggles the sliding button strip of list rows on tap. The activity's selectedItemView remembers
 * the last tapped row. Tapping a different row slides the old row's strip out (if it is visible)
 * and the new row's strip in. Tapping the same row flips its strip, and a first tap with nothing
 * selected just slides the strip in. Each row's ActionViewHolder is read from the row's tag, which
 * the adapter sets in getView.
 */
package com.bralatix.MyCars.ActionRecorder;

import android.view.View;
import android.widget.AdapterView;

//列表点击事件
final class ActionItemClickListener implements AdapterView.OnItemClickListener{

    /**
     * Supplies selectedItemView and itemImageWidth, the slide offset in pixels shared with the
     * adapter's animations.
     */
    private ActionRecorderListviewActivity activity;

    ActionItemClickListener(ActionRecorderListviewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: rows A then B are tapped; A's visible strip slides out toward itemImageWidth
        // and B's strip slides in from it.
        if(activity.selectedItemView != null && activity.selectedItemView != view){
            ActionRecorderListviewActivity.ActionRecorderListAdapter.ActionViewHolder holder = (ActionRecorderListviewActivity.ActionRecorderListAdapter.ActionViewHolder) activity.selectedItemView.getTag();
            //判断当前是否已经显示了按钮
            if(holder.slideLayout.getVisibility() == View.VISIBLE){
                ActionRecorderListviewActivity.ActionRecorderListAdapter.ActionViewHolder.slideOut(holder.slideLayout, activity.itemImageWidth, 0);
            }

            ActionRecorderListviewActivity.ActionRecorderListAdapter.ActionViewHolder holder1 = (ActionRecorderListviewActivity.ActionRecorderListAdapter.ActionViewHolder) view.getTag();
            ActionRecorderListviewActivity.ActionRecorderListAdapter.ActionViewHolder.slideIn(holder1.slideLayout, activity.itemImageWidth, 0);

        } else if(activity.selectedItemView != null && activity.selectedItemView == view){
            ActionRecorderListviewActivity.ActionRecorderListAdapter.ActionViewHolder holder = (ActionRecorderListviewActivity.ActionRecorderListAdapter.ActionViewHolder)view.getTag();

            // Visibility decides the direction, so a second tap on the same row closes what the
            // first tap opened.
            if(holder.slideLayout.getVisibility() == View.VISIBLE){
                ActionRecorderListviewActivity.ActionRecorderListAdapter.ActionViewHolder.slideOut(holder.slideLayout, activity.itemImageWidth, 0);
            } else {
                ActionRecorderListviewActivity.ActionRecorderListAdapter.ActionViewHolder.slideIn(holder.slideLayout, activity.itemImageWidth, 0);
            }

        } else if(activity.selectedItemView == null){
            ActionRecorderListviewActivity.ActionRecorderListAdapter.ActionViewHolder holder = (ActionRecorderListviewActivity.ActionRecorderListAdapter.ActionViewHolder) view.getTag();

            ActionRecorderListviewActivity.ActionRecorderListAdapter.ActionViewHolder.slideIn(holder.slideLayout, activity.itemImageWidth, 0);
        }

        // Recorded after every branch so the next tap is compared against this row.
        activity.selectedItemView = view;
    }

}
