/*
 * Lists club members for selection. Each row shows a user-type icon, name, age, a sex icon with a
 * matching background, and an avatar. Rows are reused through a ViewHolder stored as the view's
 * tag. Avatars load into a view-less 70x70 target and reach the row through AvatarLoadCallback,
 * which writes the bitmap only if the row's avatar view is still tagged with that URL.
 */
package com.bralatix.club;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatix.JavaBean.Club.ClubMember;
import com.bralatix.ble.R;

import java.util.ArrayList;

import com.bralatix.util.ByteUtils;

public final class ClubMemberSelectAdapter extends BaseAdapter {
    private ArrayList<ClubMember> clubMembers;
    private Activity activity;

    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
    private com.nostra13.universalimageloader.core.assist.ImageSize imageSize;

    public ClubMemberSelectAdapter(Activity activity, ArrayList<ClubMember> clubMembers) {
        imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        this.activity = activity;
        this.clubMembers = clubMembers;
        // The target has no real view to measure, so these 70x70 bounds set the decode size for
        // each avatar.
        imageSize = new com.nostra13.universalimageloader.core.assist.ImageSize(70, 70);

        BitmapFactory.Options options = new BitmapFactory.Options();

        // One options object serves every row. It shows new_avatar for empty URIs, caches in
        // memory and on disk, decodes as RGB_565, stretches to exact size and resets the view
        // before loading.
        displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.new_avatar)
                .cacheInMemory()
                .cacheOnDisc()
                .considerExifParams(true)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .decodingOptions(options)
                .resetViewBeforeLoading()
                .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
                .build();
    }

    @Override
    public int getCount() {
        return clubMembers.size();
    }

    /**
     * Only swaps the list reference; the caller must call notifyDataSetChanged before the list
     * view shows the new members.
     */
    public void setMembers(ArrayList<ClubMember> members) {
        this.clubMembers = members;
    }

    @Override
    public Object getItem(int position) {
        return clubMembers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A view is inflated only when none is given for reuse; otherwise the holder from its tag
        // saves the findViewById lookups.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_club_member_select, null);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.ageView = (TextView) convertView.findViewById(R.id.old);
            holder.sexView = (ImageView) convertView.findViewById(R.id.sex);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.head);
            holder.userTypeView = (ImageView) convertView.findViewById(R.id.userType);
            holder.sexLayout = (RelativeLayout) convertView.findViewById(R.id.sexly);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ClubMember member = (ClubMember) getItem(position);

        ByteUtils.setUserTypeIcon(member.getUserType(), holder.userTypeView);


        holder.nameView.setText(member.getUserName());
        holder.ageView.setText("" + member.getAge());

        // Sex value 2 selects the female icon and background. Any other value, including 0, shows
        // the male ones.
        if (member.getSex() == 2) {
            holder.sexView.setVisibility(View.VISIBLE);
            holder.sexView.setImageResource(R.drawable.club_woman);
            holder.sexLayout.setBackgroundResource(R.drawable.round_background_sex_female);
        } else {
            holder.sexView.setVisibility(View.VISIBLE);
            holder.sexView.setImageResource(R.drawable.club_man);
            holder.sexLayout.setBackgroundResource(R.drawable.round_background_sex_male);
        }

        String avatarUrl = member.getAvatar();

        // The tag is set before loading so AvatarLoadCallback can tell whether the row was bound
        // to another member by the time the bitmap arrives. The placeholder hides the previous
        // member's avatar in the meantime.
        holder.avatarView.setTag(avatarUrl);
        holder.avatarView.setImageResource(R.drawable.new_avatar);

        // Null or empty URLs skip the network load.
        if (avatarUrl != null && !avatarUrl.equals("")) {
            try {
                imageLoader.displayImage(avatarUrl, new com.nostra13.universalimageloader.core.imageaware.NonViewAware(imageSize, com.nostra13.universalimageloader.core.assist.ViewScaleType.CROP), displayOptions, new AvatarLoadCallback(avatarUrl, holder.avatarView));
            } catch (Exception e) {
                // If displayImage throws, the row falls back to a drawable URI loaded straight
                // into the view.
                imageLoader.displayImage("drawable://2130838443" , holder.avatarView, displayOptions);
            }
        } else {
            // No avatar: show the default avatar drawable
            imageLoader.displayImage("drawable://2130838443" , holder.avatarView, displayOptions);
        }

        return convertView;
    }

    /**
     * Row view references cached once per inflated view.
     */
    final class ViewHolder {
        TextView nameView;
        TextView ageView;
        ImageView sexView;
        ImageView userTypeView;
        ImageView avatarView;
        RelativeLayout sexLayout;
    }
}
