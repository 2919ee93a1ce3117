/*
 * Marks the tapped row as the music adapter's selected row, then rebinds every row so only that
 * row shows the selected icon.
 */
package com.bralatix.module.Robot.RobotAction;

import android.view.View;

final class MusicClickListener implements View.OnClickListener {
    private RobotMusicAdapter adapter;
    private int position;

    MusicClickListener(RobotMusicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.selectedIndex = position;
        adapter.notifyDataSetChanged();
    }
}
