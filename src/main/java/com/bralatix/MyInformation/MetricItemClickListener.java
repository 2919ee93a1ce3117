/*
 * Handles a tap on a row of the metric list. It shows that row's check mark and hides the previous
 * one, then records the row's position and view as selectedIndex and selectedView, which
 * MetricConfirmListener reads.
 */
package com.bralatix.MyInformation;

import android.view.View;
import android.widget.ImageView;

final class MetricItemClickListener implements View.OnClickListener {
    private MetricActivity.MetricAdapter owner;
    private int position;

    MetricItemClickListener(MetricActivity.MetricAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // After an earlier tap, only the previous row's check is hidden. On the first tap, every
        // image in checkImages is hidden, which clears any preset mark. Tapping the same row again
        // hides nothing.
        if (owner.activity.selectedView != null && owner.activity.selectedView != view) {
            ((MetricActivity.MetricAdapter.MetricViewHolder) owner.activity.selectedView.getTag()).checkImage.setVisibility(View.INVISIBLE);
        } else if (owner.activity.selectedView == null) {
            for (ImageView imageView : owner.activity.checkImages) {
                imageView.setVisibility(View.INVISIBLE);
            }
        }
        ((MetricActivity.MetricAdapter.MetricViewHolder) view.getTag()).checkImage.setVisibility(View.VISIBLE);
        owner.activity.selectedIndex = position;
        owner.activity.selectedView = view;
    }
}
