package com.bralatix.module.NewFindFragment;

import android.view.View;

import com.bralatix.Find.IntHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts the captured IntHolder to the default EventBus for whichever subscriber handles that type.
 */
final class FindItemClickListener implements View.OnClickListener {

    private IntHolder holder;

    FindItemClickListener(IntHolder intHolder) {
        this.holder = intHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EventBus.getDefault().post(this.holder);
    }
}
