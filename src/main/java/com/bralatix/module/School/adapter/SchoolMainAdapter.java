/*
 * Feeds an AdapterView with a list of courses taken from a PageCourseList, showing one row per
 * course, or a single placeholder row when the list is empty. getCount and getView both read
 * courseList.getData().getData(), so the page passed to setCourseList needs a non-null nested
 * list. getView fills each row through the currentHolder field, which inflateItemView or a
 * recycled view's tag sets just before the row is bound. The placeholder wording depends on the
 * searchMode flag given to the constructor.
 */
package com.bralatix.module.School.adapter;

import com.bralatix.util.TimeUtil;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;


import com.bralatix.JavaBean.School.PageCourseList;
import com.bralatix.JavaBean.School.SchoolClassBean;
import com.bralatix.ble.R;
import com.bralatix.util.MyApplicationLike;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class SchoolMainAdapter extends BaseAdapter {
    private Context context;
    /**
     * Holder of the row being bound. It is shared across getView calls and only points at the
     * right row right after getView sets it.
     */
    private ViewHolder currentHolder;
    private PageCourseList courseList = new PageCourseList();
    /**
     * Picks the empty-state text: the search wording when true, the plain no-courses wording
     * otherwise.
     */
    private boolean searchMode;

    public SchoolMainAdapter(Context context, boolean searchMode) {
        this.context = context;
        this.searchMode = searchMode;
    }

    public final void setCourseList(PageCourseList courseList) {
        // Stores the reference as given; the list does not redraw until the caller refreshes it.
        this.courseList = courseList;
    }

    @Override
    public final int getCount() {
        // Never below 1, so an empty list still yields one row: size 0 gives 1 and getView draws
        // the placeholder, while size 5 gives 5.
        return Math.max(courseList.getData().getData().size(), 1);
    }

    @Override
    public final Object getItem(int position) {
        // No item object is exposed; row data is only read inside getView.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (courseList.getData().getData().size() != 0) {
            // Row 0 is always inflated fresh. So is any recycled view without a holder tag, such
            // as the placeholder layout.
            if (convertView == null || position == 0) {
                convertView = inflateItemView();
            } else {
                // A tagged recycled view is reused, and the bind steps below overwrite its old
                // contents through this holder.
                currentHolder = (ViewHolder) convertView.getTag();
                if (currentHolder == null) {
                    convertView = inflateItemView();
                }
            }
            final SchoolClassBean classBean = courseList.getData().getData().get(position);
            // Status 2 hides the cover; 0 shows the checking text and 1 the rejected text. Any
            // other value shows the cover with whatever text it already had.
            if (classBean.getApproveStatus() != 2) {
                currentHolder.mTvSchoolCheckCover.setVisibility(View.VISIBLE);
                if (classBean.getApproveStatus() == 0) {
                    currentHolder.mTvSchoolCheckCover.setText(context.getString(R.string.school_checking));
                } else if (classBean.getApproveStatus() == 1) {
                    currentHolder.mTvSchoolCheckCover.setText(context.getString(R.string.school_rejected));
                }
            } else {
                currentHolder.mTvSchoolCheckCover.setVisibility(View.GONE);
            }
            currentHolder.mTvSchoolMainName.setText(classBean.getCourseName());
            MyApplicationLike.getInstance().mImageLoader.displayImage(classBean.getCoverThum(), currentHolder.mIvSchoolMain, MyApplicationLike.getInstance().options);//设置封面
            MyApplicationLike.getInstance().mImageLoader.displayImage(classBean.getAvatar(), currentHolder.mIvSchoolMainUser, MyApplicationLike.getInstance().options);//设置头像
            currentHolder.mTvSchoolMainDescription.setText(classBean.getDescription());
            currentHolder.mTvSchoolMainUserName.setText(classBean.getUserName());
            // Counts are concatenated onto an empty string so setText gets text rather than an
            // int, which it would treat as a string resource id.
            currentHolder.mTvSchoolMainLookCount.setText(classBean.getBrowseCount() + "");
            currentHolder.mTvSchoolMainLikeCount.setText(classBean.getLikeCount() + "");
            // TimeUtil picks a parser for this timestamp string, and the parsed date is then
            // rewritten with TimeUtil's display format. If parsing fails, only the stack trace is
            // printed and the date view keeps its previous text, which on a reused row belongs to
            // another course.
            SimpleDateFormat sdf = TimeUtil.getDateParser(classBean.getCreateTime());
            Date date;
            try {
                date = sdf.parse(classBean.getCreateTime());
                sdf = TimeUtil.getDisplayDateFormat();
                String commentTime = sdf.format(date);
                currentHolder.mTvSchoolMainDate.setText(commentTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // The placeholder is inflated on every call and never tagged, so a later data row will
            // not try to reuse it as a course row.
            convertView = View.inflate(context, R.layout.item_school_no_list, null);
            TextView mTvSchoolNoList = (TextView) convertView.findViewById(R.id.tv_school_no_list);
            if (searchMode) {
                mTvSchoolNoList.setText(context.getString(R.string.school_no_search_list));
            } else {
                mTvSchoolNoList.setText(context.getString(R.string.school_no_list));
            }
        }
        return convertView;
    }

    @NonNull
    private View inflateItemView() {
        View view = View.inflate(context, R.layout.item_school_main, null);
        currentHolder = new ViewHolder(view);
        AutoUtils.autoSize(view);
        view.setTag(currentHolder);
        return view;
    }

    /**
     * Each field is filled by ButterKnife.bind, using the id in its annotation, when the holder is
     * constructed.
     */
    static class ViewHolder {
        @BindView(R.id.tv_school_check_cover)
        TextView mTvSchoolCheckCover;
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
            ButterKnife.bind(this, view);
        }
    }
}
