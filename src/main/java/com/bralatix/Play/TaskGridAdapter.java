package com.bralatix.Play;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatix.ble.R;
import com.bralatix.util.MyApplicationLike;

import java.util.ArrayList;

/**
 * Grid of the task's participants: avatar above the name.
 */
final class TaskGridAdapter extends BaseAdapter {
    private TaskDetailActivity activity;
    private ArrayList<Participant> participants;

    TaskGridAdapter(TaskDetailActivity activity, ArrayList<Participant> participants) {
        this.activity = activity;
        this.participants = participants;
    }

    @Override
    public int getCount() {
        return participants.size();
    }

    @Override
    public Object getItem(int position) {
        return participants.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout layout = (LinearLayout) convertView;
        if (layout == null) {
            layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER_HORIZONTAL);
            int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
            layout.addView(new ImageView(activity), new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(activity);
            name.setSingleLine(true);
            layout.addView(name);
        }
        Participant participant = participants.get(position);
        ImageView avatar = (ImageView) layout.getChildAt(0);
        ((TextView) layout.getChildAt(1)).setText(participant.userName);
        if (participant.avatar != null && !participant.avatar.equals("")) {
            MyApplicationLike.getInstance().mImageLoader.displayImage(participant.avatar, avatar);
        } else {
            avatar.setImageResource(R.drawable.new_avatar);
        }
        return layout;
    }
}
