/*
 * Handles taps on paint list rows so that only one row's slideLayout is open at a time. The
 * activity's emptyView field remembers the last row tapped. Each branch reads the row's
 * PaintListAdapter.ViewHolder from the view tag and animates its slideLayout with the
 * ActionRecorder holder's slideIn and slideOut, passing the activity's itemWidth.
 */
package com.bralatix.MyCars.Paint;

import android.view.View;
import android.widget.AdapterView;

import com.bralatix.MyCars.ActionRecorder.ActionRecorderListviewActivity;

final class ItemClickListener implements AdapterView.OnItemClickListener {

	private PaintListviewActivity activity;

	ItemClickListener(final PaintListviewActivity act) {
		activity = act;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A different row was tapped before, so close that row if its slideLayout is still
		// visible, then open the tapped row.
		if (activity.emptyView != null && activity.emptyView != view) {
			PaintListviewActivity.PaintListAdapter.ViewHolder vh = (PaintListviewActivity.PaintListAdapter.ViewHolder) activity.emptyView.getTag();
			if (vh.slideLayout.getVisibility() == View.VISIBLE) {
				ActionRecorderListviewActivity.ActionRecorderListAdapter.ActionViewHolder.slideOut(vh.slideLayout,
						activity.itemWidth, 0);
			}
			PaintListviewActivity.PaintListAdapter.ViewHolder vh2 = (PaintListviewActivity.PaintListAdapter.ViewHolder) view.getTag();
			ActionRecorderListviewActivity.ActionRecorderListAdapter.ActionViewHolder.slideIn(vh2.slideLayout,
					activity.itemWidth, 0);
		} else {// 点击列表当前选中的item，控制隐藏和展示
			// Tapping the same row again toggles its slideLayout according to its current
			// visibility.
			if (activity.emptyView != null && activity.emptyView == view) {
				PaintListviewActivity.PaintListAdapter.ViewHolder vh = (PaintListviewActivity.PaintListAdapter.ViewHolder) view.getTag();
				if (vh.slideLayout.getVisibility() == View.VISIBLE) {
					ActionRecorderListviewActivity.ActionRecorderListAdapter.ActionViewHolder.slideOut(
							vh.slideLayout, activity.itemWidth, 0);
				} else {
					ActionRecorderListviewActivity.ActionRecorderListAdapter.ActionViewHolder.slideIn(vh.slideLayout,
							activity.itemWidth, 0);
				}
			} else {// 首先将点击的布局显示出来
				// No row was remembered yet, so the tapped row is simply opened.
				if (activity.emptyView == null) {
					PaintListviewActivity.PaintListAdapter.ViewHolder vh2 = (PaintListviewActivity.PaintListAdapter.ViewHolder) view.getTag();
					ActionRecorderListviewActivity.ActionRecorderListAdapter.ActionViewHolder.slideIn(vh2.slideLayout,
							activity.itemWidth, 0);
				}
			}
		}
		// This is recorded on every path, so the next tap compares against this row.
		activity.emptyView = view;
	}
}
