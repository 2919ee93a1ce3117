/*
 * Marks one row of a RewardListAdapter as selected on click and then refreshes the whole list, so
 * every row rebinds against the new selected position.
 */
package com.bralatix.module.School.adapter;

import android.view.View;

final class RewardItemClickListener implements View.OnClickListener {
    private RewardListAdapter adapter;
    private int position;

    RewardItemClickListener(RewardListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }
}
