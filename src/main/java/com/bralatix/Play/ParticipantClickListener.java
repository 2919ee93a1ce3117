package com.bralatix.Play;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bralatix.MyInformation.useralbum.AlbumActivity;

/**
 * Opens the album of the participant tapped in the task's grid.
 */
final class ParticipantClickListener implements AdapterView.OnItemClickListener {
    private TaskDetailActivity activity;

    ParticipantClickListener(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Participant participant = activity.participants.get(position);
        Intent intent = new Intent(activity, AlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userId", participant.userId);
        bundle.putString("userName", participant.userName);
        bundle.putString("avatar", participant.avatar);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
