package com.bralatix.module.Club;

import android.view.View;

/**
 * Passes a long press to the listener if one is set, using the position captured when the row was
 * bound.
 */
final class ClubMemberLongClickListener implements View.OnLongClickListener{
    private ClubMemberAdapter adapter;
    private int position;

    ClubMemberLongClickListener(ClubMemberAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;

    }

    @Override
    public final boolean onLongClick(View v) {
        if(adapter.listener != null) {
            adapter.listener.onItemLongClick(position);
            return true;
        }
        // Returns false when no listener is set so the press is not marked handled. Android may then
        // also deliver a normal click after the long press.
        return false;
    }

}
