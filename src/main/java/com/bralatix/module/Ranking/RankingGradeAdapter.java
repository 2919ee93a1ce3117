/*
 * Pages through grade ranking entries, one inflated card per RankInfo, inside a ViewPager. setData
 * replaces the list and the user's own grade record, and the caller then calls
 * notifyDataSetChanged. instantiateItem inflates a fresh page, adds it to the container and
 * returns the view itself as the page key. destroyItem removes that same view, and
 * isViewFromObject matches on it.
 */
package com.bralatix.module.Ranking;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bralatix.JavaBean.Find.RankInfo;
import com.bralatix.Widget.UserHeadRelativelayout;
import com.bralatix.ble.R;

import java.util.ArrayList;

/**
 * 等级榜
 */

public final class RankingGradeAdapter extends PagerAdapter {

    private ArrayList<RankInfo> rankList;

    private LayoutInflater inflater;
    /**
     * This holds the grade record passed to setData. Its grade image and grade name appear on
     * every page, not only on the page for that record.
     */
    private RankInfo gradeInfo;

    public RankingGradeAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);

    }

    /**
     * The list is stored by reference, not copied, so the caller should not change it after this
     * call without notifying the pager.
     */
    public void setData(ArrayList<RankInfo> rankList, RankInfo grade) {
        this.rankList = rankList;
        this.gradeInfo = grade;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so the pager shows nothing until setData is called.
        return rankList != null ? rankList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as its key, so a page matches only by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.recyclerview_item_ranking_grade, container, false);
        // The page must be added to the container here; a PagerAdapter that only returns the view
        // would leave the page blank.
        container.addView(view);
        ViewHolder holder = new ViewHolder(view);
        RankInfo info = rankList.get(position);
        // A zero ranking, mileage or energy is treated as having no value and shown as "-". For
        // example, energy 0 shows "-" and energy 42 shows "42".
        if (info.getEnergyRanking() != 0) {
            holder.tvRanking.setText(info.getEnergyRanking() + "");
        } else {
            holder.tvRanking.setText("-");
        }
        holder.tvCarType.setText(info.getCarName());
        holder.viewHead.setHeadUrl(info.getAvatar());
        holder.viewHead.setUserType(info.getUserType());
        holder.tvName.setText(info.getUserName());
        if (info.getMileage() != 0) {
            holder.tvMileage.setText(info.getMileage() + "");
        } else {
            holder.tvMileage.setText("-");
        }

        if (info.getEnergy() != 0) {
            holder.tvEnergy.setText(info.getEnergy() + "");
        } else {
            holder.tvEnergy.setText("-");
        }
        // If there is no grade record, the badge image and title keep whatever the inflated layout
        // shows by default.
        if (gradeInfo != null) {
            holder.ivRanking.setImageURI(gradeInfo.getGradeImage());
            holder.tvRankingTitle.setText(gradeInfo.getGradeName());
        }
        // The star count is converted to a float because RatingBar takes a float rating.
        holder.ratingBar.setRating((float) info.getStarCount());

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This removes the same view that instantiateItem added and returned as the page key.
        container.removeView((View) object);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_ranking)
        SimpleDraweeView ivRanking;

        @BindView(R.id.tv_ranking_title)
        TextView tvRankingTitle;

        @BindView(R.id.ratingBar)
        RatingBar ratingBar;

        @BindView(R.id.view_head)
        UserHeadRelativelayout viewHead;

        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.tv_ranking)
        TextView tvRanking;

        @BindView(R.id.llayout_car_type)
        LinearLayout llayoutCarType;

        @BindView(R.id.tv_car_type)
        TextView tvCarType;

        @BindView(R.id.tv_mileage)
        TextView tvMileage;

        @BindView(R.id.tv_energy)
        TextView tvEnergy;

        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }
}
