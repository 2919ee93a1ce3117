/*
 * Click handler that opens the album screen for the user tied to the detail screen's current task,
 * passing that user's id, name and avatar as string extras.
 */
package com.bralatix.Find;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.MyInformation.useralbum.AlbumActivity;

final class AlbumOpenClickListener implements View.OnClickListener
{
    /**
     * Adapter whose activity supplies both the launch context and the task whose user is shown.
     */
    private EventsDetailActivity.DetailAdapter owner;

    AlbumOpenClickListener(EventsDetailActivity.DetailAdapter adapter) { this.owner = adapter; }
    
    @Override
    public final void onClick(final View view) {
        final Intent intent = new Intent(this.owner.activity, AlbumActivity.class);
        final Bundle extras = new Bundle();
        extras.putString("userId", this.owner.activity.task.getUserId());
        extras.putString("userName", this.owner.activity.task.getUserName());
        extras.putString("avatar", this.owner.activity.task.getAvatar());
        intent.putExtras(extras);
        this.owner.activity.startActivity(intent);
    }
}
