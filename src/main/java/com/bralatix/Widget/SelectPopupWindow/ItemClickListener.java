/*
 * Per-cell click handler. It makes the clicked position the adapter's selection, redraws the grid,
 * then reports the position to the adapter's listener if one is set.
 */
package com.bralatix.Widget.SelectPopupWindow;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {

    private SelectPopupWindowAdapter adapter;
    private int position;

    ItemClickListener(SelectPopupWindowAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.selectedIndex = position;
        // A full refresh is needed so that the cell highlighted before also loses its highlight.
        adapter.notifyDataSetChanged();
        if(adapter.itemSelectListener != null) {
            adapter.itemSelectListener.onItemSelected(position);
        }
    }
}
