/*
 * RecyclerView adapter that shows one row per ClubMember from the list passed to setMembers; it
 * stores that list's reference, so callers edit the list and then notify the adapter.
 * onBindViewHolder fills each row and wires click and long-click listeners. These forward the row
 * position to the OnItemActionListener set through setItemListener. A member with isAdd() true is
 * drawn as an add button instead of a person. A divider appears under a row with non-zero position
 * type that is followed by a row of type zero.
 */
package com.bralatix.module.Club;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatix.JavaBean.Club.ClubMember;
import com.bralatix.Widget.UserHeadRelativelayout;
import com.bralatix.ble.R;

import java.util.ArrayList;

public final class ClubMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Looks up its views by id once per inflated row, so later binds reuse them.
     */
    static final class ClubMemberViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        UserHeadRelativelayout avatar;
        TextView name;
        TextView position;
        View divider;

        public ClubMemberViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.llayout_member);
            avatar = itemView.findViewById(R.id.rlayout_user_head);
            name = itemView.findViewById(R.id.tv_user_name);
            position = itemView.findViewById(R.id.tv_position);
            divider = itemView.findViewById(R.id.view_divide);
        }
    }

    /**
     * Package-visible so the click and long-click listener classes read it at click time. When it
     * is null, taps do nothing.
     */
    OnItemActionListener listener;

    public final void setItemListener(OnItemActionListener l) {
        listener = l;
    }

    private LayoutInflater inflater;
    /**
     * Stays null until setMembers is called; getItemCount treats that as zero rows.
     */
    private ArrayList<ClubMember> members;

    public ClubMemberAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public final void setMembers(ArrayList<ClubMember> members) {
        this.members = members;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClubMemberViewHolder(inflater.inflate(R.layout.recyclerview_item_club_member, parent, false));
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ClubMemberViewHolder clubMemberViewHolder = (ClubMemberViewHolder) holder;
        final ClubMember user = members.get(position);
        // Add-button rows get user type -1 and a fixed drawable in place of the head URL.
        if(!user.isAdd()) {
            clubMemberViewHolder.avatar.setHeadUrl(user.getAvatar());
            clubMemberViewHolder.avatar.setUserType(user.getUserType());
        } else {
            clubMemberViewHolder.avatar.setUserType(-1);
            clubMemberViewHolder.avatar.avatarView.setImageResource(R.drawable.button_club_member_add);
        }
        // New listener objects are made on every bind, each holding the position being bound.
        clubMemberViewHolder.itemLayout.setOnClickListener(new ClubMemberClickListener(this, position));
        clubMemberViewHolder.itemLayout.setOnLongClickListener(new ClubMemberLongClickListener(this, position));
        clubMemberViewHolder.name.setText(user.getUserName());
        if(!user.isAdd()) {
            // Position type 1 shows the president label, 2 the vice-president label, and any other
            // value hides the label.
            switch (user.getPositionType()) {
                case 1:
                    clubMemberViewHolder.position.setText(R.string.club_member_president);
                    clubMemberViewHolder.position.setBackgroundResource(R.drawable.shape_circle_orange_deep);
                    clubMemberViewHolder.position.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    clubMemberViewHolder.position.setText(R.string.club_member_vice_president);
                    clubMemberViewHolder.position.setBackgroundResource(R.drawable.shape_circle_green);
                    clubMemberViewHolder.position.setVisibility(View.VISIBLE);
                    break;
                default:
                    clubMemberViewHolder.position.setVisibility(View.GONE);
                    break;
            }
        } else {
            clubMemberViewHolder.position.setVisibility(View.GONE);
        }

        // Example: with types [1, 2, 0, 0], only position 1 shows a divider, since it is non-zero
        // and followed by a zero. The last row never does, because it has no next row.
        if(position < (members.size() - 1)
                && user.getPositionType() != 0
                && members.get(position + 1).getPositionType() == 0) {
            clubMemberViewHolder.divider.setVisibility(View.VISIBLE);
        } else {
            clubMemberViewHolder.divider.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getItemCount() {
        return members == null ? 0 : members.size();
    }

    interface OnItemActionListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }
}
