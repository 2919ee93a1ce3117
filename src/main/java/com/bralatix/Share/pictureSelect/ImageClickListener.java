/*
 * Handles a tap on one cell of the picture grid by toggling that item's selection. The toggle is
 * capped so that the paths already held in PictureSelectState.paths plus adapter.selectedCount
 * stay under 9. Each toggle updates the holder's icon, background and number badge, and adjusts
 * selectedCount. It reports the new count to adapter.listener when one is set, adds or removes the
 * path in adapter.selected, and then refreshes the grid.
 */
package com.bralatix.Share.pictureSelect;

import android.os.Message;
import android.view.View;

import com.bralatix.ble.R;

final class ImageClickListener implements View.OnClickListener {
    private int position;
    private ImageItem item;
    private ImageGridAdapter adapter;
    private ImageGridAdapter.ViewHolder holder;

    ImageClickListener(ImageGridAdapter adapter, int position, ImageItem item, ImageGridAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        String p = adapter.items.get(position).path;
        // Example: 3 stored paths and 5 picked gives 8, so either toggle is allowed. At 3 + 6 = 9,
        // only deselection or the handler message below remains.
        if (PictureSelectState.paths.size() + adapter.selectedCount < 9) {
            item.selected = !item.selected;
            if (item.selected) {
                holder.icon.setImageResource(R.drawable.icon_sure);
                holder.container.setBackgroundResource(R.drawable.bgd_relatly_line);
                // The badge shows the total this pick brings the count to, so the fourth pick
                // shows 4.
                holder.number.setText(String.valueOf(adapter.selectedCount + 1));
                adapter.selectedCount++;
                if (adapter.listener != null)
                	adapter.listener.onCountChanged(adapter.selectedCount);
                adapter.selected.add(p);
            }else if (!item.selected) {
                holder.icon.setImageResource(R.drawable.game_trans);
                holder.container.setBackgroundColor(0x0000);
                holder.number.setText("");
                adapter.selectedCount--;
                if (adapter.listener != null) {
                	adapter.listener.onCountChanged(adapter.selectedCount);
                }
                adapter.selected.remove(p);
            }
        } else if (PictureSelectState.paths.size() + adapter.selectedCount >= 9) {
            if (item.selected) {

                // Unlike the branch below the cap, this path leaves the badge text and background
                // alone.
                item.selected = !item.selected;
                holder.icon.setImageResource(R.drawable.game_trans);
                adapter.selectedCount--;
                if (adapter.listener != null) {
                	adapter.listener.onCountChanged(adapter.selectedCount);
                }
                adapter.selected.remove(p);
            }else {
            	// At the cap, tapping an unselected item changes no state and only sends message 0
            	// to adapter.handler.
            	Message.obtain(adapter.handler, 0).sendToTarget();
            }
        }

        adapter.notifyDataSetChanged();
    }
}
