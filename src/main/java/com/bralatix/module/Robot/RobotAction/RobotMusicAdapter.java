/*
 * Lists music titles with a single-choice marker. selectedIndex names the chosen row, each row
 * gets a MusicClickListener that moves the choice and rebinds the list, and callers read the
 * result back through getSelectedIndex.
 */
package com.bralatix.module.Robot.RobotAction;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatix.ble.R;

import java.util.ArrayList;

public final class RobotMusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private ArrayList<String> titles;
    /**
     * Starts at 0, so the first title counts as chosen before any tap; it is never checked against
     * the list size.
     */
    int selectedIndex = 0;

    public RobotMusicAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Does not notify the RecyclerView, so callers must refresh the list themselves after
     * replacing it.
     */
    public final void setTitles(ArrayList<String> titles) {
        this.titles = titles;
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MusicViewHolder(inflater.inflate(R.layout.recyclerview_item_robot_music_list, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MusicViewHolder musicViewHolder = (MusicViewHolder) holder;
        String title = titles.get(position);

        musicViewHolder.title.setText(title);
        // Resets the icon first because holders are recycled; without this, a row that once showed
        // the selection could keep that icon.
        musicViewHolder.selectIcon.setImageResource(R.drawable.view_robot_music_no_select);
        if (position == selectedIndex) {
            musicViewHolder.selectIcon.setImageResource(R.drawable.view_robot_music_select);
        }

        musicViewHolder.layout.setOnClickListener(new MusicClickListener(this, position));
    }

    @Override
    public final int getItemCount() {
        // A null list, as before setTitles is called, shows as empty instead of throwing.
        return titles != null ? titles.size() : 0;
    }

    final static class MusicViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout;
        TextView title;
        ImageView selectIcon;

        public MusicViewHolder(View itemView) {
            super(itemView);
            layout = (RelativeLayout) itemView.findViewById(R.id.rlayout);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            selectIcon = (ImageView) itemView.findViewById(R.id.iv_select);
        }
    }
}
