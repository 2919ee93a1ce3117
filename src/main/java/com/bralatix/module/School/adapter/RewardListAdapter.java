/*
 * Lists the reward amounts of a course, each shown as the amount followed by the le_bi string.
 * getView reuses rows through a tagged ViewHolder. The entry at selectedPosition is drawn white on
 * the red rounded shape, and every other entry uses the hint colour on the plain rounded shape.
 * Each row's click listener receives this adapter and that row's position.
 */
package com.bralatix.module.School.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralatix.JavaBean.School.SchoolCourseRewardMoneyList;
import com.bralatix.ble.R;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * Description：课程打赏金额列表适配器
 */
public final class RewardListAdapter extends BaseAdapter {
    /**
     * Index of the highlighted entry. It starts at 0, so the first amount is highlighted until the
     * value changes. It is package-visible, so classes in this package can read and set it.
     */
    int selectedPosition;
    private Context context;
    /**
     * Holder of the row most recently handed out by getView; each call overwrites it.
     */
    private ViewHolder holder;
    private SchoolCourseRewardMoneyList rewardMoneyList;

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    public RewardListAdapter(Context context, SchoolCourseRewardMoneyList rewardMoneyList) {
        this.context = context;
        this.rewardMoneyList = rewardMoneyList;
    }

    @Override
    public final int getCount() {
        return (rewardMoneyList.getData()).size();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated, scaled by AutoUtils and tagged with its holder. A recycled row
        // gives its holder back through the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_school_reward_detail,
                    null);
            AutoUtils.autoSize(convertView);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SchoolCourseRewardMoneyList.DataBean bean = rewardMoneyList.getData().get(position);
        int rewardMoney = bean.getRewardMoney();
        // An amount of 10, for example, reads as 10 followed by the le_bi string.
        holder.mTvSchoolRewardDetail.setText(rewardMoney +
                context.getString(R.string.le_bi));
        if (position == selectedPosition) {
            holder.mTvSchoolRewardDetail.setTextColor(context.getResources().getColor(R.color.white));
            holder.mTvSchoolRewardDetail.setBackgroundResource(R.drawable
                    .school_red_circle_corner_shape);
        } else {
            holder.mTvSchoolRewardDetail.setTextColor(context.getResources().getColor(R.color
                    .text_color_hint));
            holder.mTvSchoolRewardDetail.setBackgroundResource(R.drawable
                    .school_circle_corner_shape);
        }
        holder.mTvSchoolRewardDetail.setOnClickListener(new RewardItemClickListener(this, position));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_school_reward_detail)
        TextView mTvSchoolRewardDetail;
        @BindView(R.id.rl_school_reward_detail)
        AutoRelativeLayout mRlSchoolRewardDetail;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
