/*
 * Removes the person at the bound row position from RecordCarPeopleAdapter's list and redraws the
 * list.
 */
package com.bralatix.module.NewCars.Adapter;

import android.view.View;

final class RecordCarPeopleRemoveListener implements View.OnClickListener {
    private RecordCarPeopleAdapter adapter;
    private int position;

    RecordCarPeopleRemoveListener(RecordCarPeopleAdapter recordCarPeopleAdapter, int i) {
        this.adapter = recordCarPeopleAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.people.remove(this.position);
        // With people [A, B, C], a tap at position 1 removes B, and the full refresh then shows C
        // at position 1.
        this.adapter.notifyDataSetChanged();
    }
}
