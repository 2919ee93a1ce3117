/*
 * Posts the tapped NearbyPeople object itself as an event on the default EventBus.
 */
package com.bralatix.module.NewCars.Adapter;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

final class NearbyPeopleClickListener implements View.OnClickListener {
    private RecordCardNearyPeopleAdapter adapter;
    private int position;

    NearbyPeopleClickListener(RecordCardNearyPeopleAdapter recordCardNearyPeopleAdapter, int i) {
        this.adapter = recordCardNearyPeopleAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View v) {
        // The adapter's position 0 is a fixed leading tile, so row position p maps to people index
        // p - 1; position 1 posts the first person.
        EventBus.getDefault().post(this.adapter.people.get(this.position - 1));
    }
}
