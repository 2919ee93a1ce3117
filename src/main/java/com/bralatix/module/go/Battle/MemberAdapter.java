/*
 * Feeds the team-up grid: it shows member avatars in a list that it shares with the wait dialog,
 * and always offers at least ten cells so empty seats appear. Avatars load through Universal Image
 * Loader, with one placeholder image for loading, empty and failed addresses.
 */
package com.bralatix.module.go.Battle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.bralatix.JavaBean.game.GameBattleMemberData;
import com.bralatix.ble.R;

import java.util.ArrayList;

public final class MemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<GameBattleMemberData> members;
    private LayoutInflater inflater;
    private DisplayImageOptions displayOptions;

    public MemberAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Caching in memory and on disk avoids reloading avatars as cells rebind. RGB_565 uses two
        // bytes per pixel instead of four, and the sampled scale type decodes at a reduced size.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.view_game_user_avarter_test)
                .showImageForEmptyUri(R.drawable.view_game_user_avarter_test)
                .showImageOnFail(R.drawable.view_game_user_avarter_test)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .decodingOptions(options)
                .build();
    }

    /**
     * The list is stored by reference, so the owner's later clear and refill show up after
     * notifyDataSetChanged.
     */
    public final void setMembers(ArrayList<GameBattleMemberData> members) {
        this.members = members;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MemberViewHolder(inflater.inflate(R.layout.recyclerview_item_game_battle_boss_with_member, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MemberViewHolder holder = (MemberViewHolder) viewHolder;
        // Cells past the last member are left unbound, so those seats keep their layout's default
        // image.
        if (members != null && i < members.size()) {
            GameBattleMemberData memberData = members.get(i);
            ImageLoader.getInstance().displayImage(memberData.getAvatar(), holder.avatarView, displayOptions);
        }
    }

    @Override
    public final int getItemCount() {
        // Reports at least ten cells. Three members give 10, with positions 3-9 empty, while
        // twelve members give 12.
        return this.members != null && this.members.size() > 10 ? this.members.size() : 10;
    }

    static final class MemberViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;

        public MemberViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.imageview_member);
        }
    }
}
