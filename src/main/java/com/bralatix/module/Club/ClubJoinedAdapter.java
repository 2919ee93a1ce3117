package com.bralatix.module.Club;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bralatix.JavaBean.Club.ClubInfo;
import com.bralatix.JavaBean.Club.ClubUnReadMessageCount;
import com.bralatix.ble.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * 我加入的俱乐部
 */
public final class ClubJoinedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    Map<String, ClubUnReadMessageCount> unReadMessageCounts;
    private ArrayList<ClubInfo> clubs;
    private LayoutInflater inflater;

    public ClubJoinedAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public final void setClubs(ArrayList<ClubInfo> clubInfo) {
        this.clubs = clubInfo;
    }

    public final void setUnReadMessageCounts(Map<String, ClubUnReadMessageCount> unReadMessageCounts) {
        this.unReadMessageCounts = unReadMessageCounts;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.recyclerview_item_club_joined, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        ClubInfo clubInfo = clubs.get(position);
        //设置俱乐部图片和名字
        if (clubInfo.getLogo() != null && !clubInfo.getLogo().isEmpty()) {
            viewHolder.ivClub.setImageURI(clubInfo.getLogo());
        }
        viewHolder.tvClub.setText(clubInfo.getClubName());

        if (unReadMessageCounts != null) {
            viewHolder.tvClubMessage.setVisibility(View.GONE);
            if (unReadMessageCounts.containsKey(clubInfo.getClubId()) && unReadMessageCounts.get(clubInfo.getClubId()) != null) {
                ClubUnReadMessageCount messageCount = unReadMessageCounts.get(clubInfo.getClubId());

                viewHolder.tvClubMessage.setVisibility(View.VISIBLE);

                if (messageCount.getUnReadMessageCount() > 99) {
                    viewHolder.tvClubMessage.setText("99+");
                    viewHolder.tvClubMessage.setTextSize(10);
                } else {
                    viewHolder.tvClubMessage.setText(messageCount.getUnReadMessageCount() + "");
                    viewHolder.tvClubMessage.setTextSize(12);
                }

            }

        }
        //点击事件
        viewHolder.llayout.setOnClickListener(new ClubJoinedClickListener(this, clubInfo));

    }

    @Override
    public int getItemCount() {
        return clubs != null ? clubs.size() : 0;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_club)
        SimpleDraweeView ivClub;
        @BindView(R.id.tv_club)
        TextView tvClub;
        @BindView(R.id.tv_club_message)
        TextView tvClubMessage;
        @BindView(R.id.llayout)
        LinearLayout llayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
