/*
 * Click handler for one member row that passes its stored position to the adapter's
 * OnItemActionListener, read at click time. With no listener set, the click is ignored.
 */
package com.bralatix.module.Club;

import android.view.View;

final class ClubMemberClickListener implements View.OnClickListener{
    private ClubMemberAdapter adapter;
    private int position;

    ClubMemberClickListener(ClubMemberAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;

    }

    @Override
    public final void onClick(View v) {
        if(adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }

}
