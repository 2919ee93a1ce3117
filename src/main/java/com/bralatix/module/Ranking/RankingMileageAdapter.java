/*
 * Lists mileage ranking entries in a RecyclerView. setData replaces the list, and the caller must
 * notify the adapter afterwards. onCreateViewHolder inflates a row and binds its views, and
 * onBindViewHolder fills the row from the RankInfo at that position. Each avatar gets a
 * UserAlbumClickListener built with this adapter and that entry.
 */
package com.bralatix.module.Ranking;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralatix.JavaBean.Find.RankInfo;
import com.bralatix.Widget.UserHeadRelativelayout;
import com.bralatix.ble.R;

import java.util.ArrayList;

/**
 * 里程榜
 */

public final class RankingMileageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<RankInfo> rankList;

    private LayoutInflater inflater;
    Context context;

    public RankingMileageAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The list is stored by reference, and a null list gives an item count of zero.
     */
    public void setData(ArrayList<RankInfo> rankList) {
        this.rankList = rankList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recyclerview_item_ranking_mileage, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every row is created by onCreateViewHolder as this ViewHolder, so the cast holds.
        ViewHolder h = (ViewHolder) holder;
        RankInfo info = rankList.get(position);
        h.viewHead.setHeadUrl(info.getAvatar());
        h.viewHead.setUserType(info.getUserType());

        h.tvName.setText(info.getUserName());
        h.tvCarType.setText(info.getCarName());
        h.tvGrade.setText(info.getRanking() + "");
        // Both values are truncated to int before formatting. For example, mileage 123.7 and
        // energy 15.9 show as "123km-15wh/km".
        h.tvMileage.setText((int) info.getMileage() + "km-" + (int) info.getEnergy() + "wh/km");
        // A new listener is set on each bind, so a recycled row's avatar always points to its
        // current entry.
        h.viewHead.setOnClickListener(new UserAlbumClickListener(this, info));
    }


    @Override
    public int getItemCount() {
        return rankList != null ? rankList.size() : 0;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_head)
        UserHeadRelativelayout viewHead;

        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.tv_car_type)
        TextView tvCarType;

        @BindView(R.id.tv_mileage)
        TextView tvMileage;

        @BindView(R.id.tv_grade)
        TextView tvGrade;

        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }
}
