/*
 * A RecyclerView adapter that draws one item_school_main row per course in courseList and attaches
 * to each row a click listener built from the adapter and that row's course. The context field is
 * public and must be set before onCreateViewHolder inflates rows. getItemCount and
 * onBindViewHolder read courseList.getData().getData(), so that nested list must be non-null
 * whenever the RecyclerView lays out.
 */
package com.bralatix.module.School.adapter;

import com.bralatix.util.TimeUtil;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;


import com.bralatix.JavaBean.School.PageCourseList;
import com.bralatix.JavaBean.School.SchoolClassBean;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ViewHelper;
import com.bralatix.util.MyApplicationLike;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class SchoolMainOldAdapter extends RecyclerView.Adapter {
    public Context context;
    private PageCourseList courseList;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder mHolder = (ViewHolder) holder;
        SchoolClassBean classBean = courseList.getData().getData().get(position);
        ViewHelper.applyPressDim(mHolder.mRlSchoolMain);
        mHolder.mTvSchoolMainName.setText(classBean.getCourseName());
        MyApplicationLike.getInstance().mImageLoader.displayImage(classBean.getCoverThum(), mHolder.mIvSchoolMain, MyApplicationLike.getInstance().options);//设置封面
        MyApplicationLike.getInstance().mImageLoader.displayImage(classBean.getAvatar(), mHolder.mIvSchoolMainUser, MyApplicationLike.getInstance().options);//设置头像
        mHolder.mTvSchoolMainUserName.setText(classBean.getUserName());
        // Counts are concatenated onto an empty string so setText receives text, not an int that
        // it would read as a resource id.
        mHolder.mTvSchoolMainLookCount.setText(classBean.getBrowseCount() + "");
        mHolder.mTvSchoolMainLikeCount.setText(classBean.getLikeCount() + "");
        // The timestamp is parsed with the parser TimeUtil picks for it and reformatted for
        // display. On a ParseException only the trace is printed, and a recycled holder keeps the
        // date of the course it showed before.
        SimpleDateFormat sdf = TimeUtil.getDateParser(classBean.getCreateTime());
        Date date;
        try {
            date = sdf.parse(classBean.getCreateTime());
            sdf = TimeUtil.getDisplayDateFormat();
            String commentTime = sdf.format(date);
            mHolder.mTvSchoolMainDate.setText(commentTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A new listener is set on every bind, so a recycled holder always acts on its current
        // course and not on the one it showed earlier.
        mHolder.mRlSchoolMain.setOnClickListener(new OldAdapterItemClickListener(this, classBean));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so the root's XML layout params are not applied;
        // AutoUtils.autoSize then scales the view's sizes.
        View view = View.inflate(context, R.layout.item_school_main, null);
        AutoUtils.autoSize(view);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public final int getItemCount() {
        // The count is exactly the nested list size; unlike SchoolMainAdapter, an empty list shows
        // no placeholder row.
        return courseList.getData().getData().size();
    }

    /**
     * Holds item_school_main views, which ButterKnife fills from the id on each field when the
     * holder is built.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_school_main)
        ImageView mIvSchoolMain;
        @BindView(R.id.tv_school_main_name)
        TextView mTvSchoolMainName;
        @BindView(R.id.tv_school_main_description)
        TextView mTvSchoolMainDescription;
        @BindView(R.id.iv_school_main_user)
        ImageView mIvSchoolMainUser;
        @BindView(R.id.tv_school_main_user_name)
        TextView mTvSchoolMainUserName;
        @BindView(R.id.iv_school_main_look)
        ImageView mIvSchoolMainLook;
        @BindView(R.id.tv_school_main_look_count)
        TextView mTvSchoolMainLookCount;
        @BindView(R.id.iv_school_main_like)
        ImageView mIvSchoolMainLike;
        @BindView(R.id.tv_school_main_like_count)
        TextView mTvSchoolMainLikeCount;
        @BindView(R.id.tv_school_main_date)
        TextView mTvSchoolMainDate;
        @BindView(R.id.rl_school_main)
        AutoRelativeLayout mRlSchoolMain;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
