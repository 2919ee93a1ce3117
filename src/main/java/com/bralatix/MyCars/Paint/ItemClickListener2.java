/*
 * Deletes one saved drawing when its row control is clicked, looking up the drawing's id by the
 * row position captured when the listener was built.
 */
package com.bralatix.MyCars.Paint;

import android.view.View;

final class ItemClickListener2 implements View.OnClickListener {
    private PaintListviewActivity.PaintListAdapter holder;
    private int position;

    ItemClickListener2(final PaintListviewActivity.PaintListAdapter holder,
                       final int position) {
        this.holder = holder;
        this.position = position;
    }


    @Override
    public final void onClick(final View view) {
        PaintListviewActivity.deletePaint(holder.activity, this.holder.activity.paintList.get(this.position)
                .getHandDrawId());
    }
}
