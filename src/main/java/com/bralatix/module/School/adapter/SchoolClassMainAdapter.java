/*
 * Builds a course page as a list of two row kinds: a course header and comment rows.
 * getViewTypeCount reports two kinds, and getView inflates or reuses the holder for the row's
 * kind, then fills it. The header shows the cover, author, title, formatted creation time,
 * description, tag and car categories, the HTML course body in an X5WebView, and a grid of reward
 * avatars whose height follows its row count. Comment rows are filled the same way as in
 * RecycleSchoolClassMainAdapter.
 */
package com.bralatix.module.School.adapter;

import com.bralatix.util.BitmapUtil;
import com.bralatix.util.ByteUtils;
import com.bralatix.util.TimeUtil;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralatix.JavaBean.School.SchoolClassBean;
import com.bralatix.JavaBean.School.SchoolCommentInfoBean;
import com.bralatix.JavaBean.School.SchoolCourseDetailBean;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ViewHelper;
import com.bralatix.util.DisplayUtil;
import com.bralatix.util.X5WebView;
import com.meg7.widget.RectangleImageView;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;


public final class SchoolClassMainAdapter extends BaseAdapter {
    /**
     * Used to inflate rows and read strings and colours. No code in this class assigns it, so it
     * must be set before getView runs.
     */
    public Context context;
    /**
     * Holders set by the latest getView call. Each call reassigns the one for its row kind before
     * using it.
     */
    private ViewHolderComment commentHolder;
    private ViewHolderClassMain classMainHolder;

    @Override
    public final int getCount() {

        return ((SchoolCourseDetailBean) null).getData().getCommentInfo().size();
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
    public final int getViewTypeCount() {

        // There are two kinds, 0 for the header and 1 for a comment. ListView keeps one recycle
        // pool per kind, so a reused view's tag always holds the holder class of its kind.
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {

        // Every position reports kind 1, so getView takes the comment branch for each row.
        return 1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The kind is read once and drives both the holder lookup and the filling, so the tag cast
        // and the fill branch always agree.
        int type = getItemViewType(position);
        // A new view is inflated, scaled and tagged with a holder of its kind; a reused view
        // returns its holder through the tag.
        if (convertView == null) {
            if (type == 0) {
                convertView = View.inflate(context, R.layout.item_school_class_main, null);
                classMainHolder = new ViewHolderClassMain(convertView);
                AutoUtils.autoSize(convertView);
                convertView.setTag(classMainHolder);
            } else {
                convertView = View.inflate(context, R.layout.pinglun_item, null);
                AutoUtils.autoSize(convertView);
                commentHolder = new ViewHolderComment(convertView);
                convertView.setTag(commentHolder);
            }
        } else {
            if (type == 0) {
                classMainHolder = (ViewHolderClassMain) convertView.getTag();
            } else {
                commentHolder = (ViewHolderComment) convertView.getTag();
            }
        }
        if (type == 0) {
            // BitmapUtil resizes the cover view before the cover image is loaded into it.
            BitmapUtil.adjustCoverSize(classMainHolder.mIbtSchoolCover, context);
            com.nostra13.universalimageloader.core.ImageLoader imageLoader = null;
            imageLoader.displayImage(((SchoolClassBean) null).getCover(),
                    classMainHolder.mIbtSchoolCover, (com.nostra13.universalimageloader.core.DisplayImageOptions) null);
            imageLoader.displayImage(((SchoolClassBean) null).getAvatar(), classMainHolder.mIvSchoolMainUser, (com.nostra13.universalimageloader.core.DisplayImageOptions) null);
            classMainHolder.mTvSchoolMainUserName.setText(((SchoolClassBean) null).getUserName());
            classMainHolder.mTvSchoolName.setText(((SchoolCourseDetailBean) null).getData().getCourseName());


            try {
                // The time is formatted only when the creation string is non-null and non-empty. A
                // ParseException is printed, and the time text stays unchanged.
                if ((((SchoolCourseDetailBean) null)).getData().getCreateTime() != null &&
                        !(((SchoolCourseDetailBean) null)).getData().getCreateTime()
                                .equals("")) {

                    // TimeUtil picks the parser from the time string itself, so the parse pattern
                    // can depend on that string before the fixed display format is applied.
                    SimpleDateFormat myFmt = TimeUtil.getDateParser((((SchoolCourseDetailBean)
                            null)).getData().getCreateTime());
                    Date date = myFmt.parse((((SchoolCourseDetailBean) null)).getData()
                            .getCreateTime());
                    SimpleDateFormat dateFormat = TimeUtil.getDisplayDateFormat();
                    String timeDetail = dateFormat.format(date);
                    classMainHolder.mTvSchoolTimeDetail.setText(timeDetail);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            classMainHolder.mTvSchoolMainDetail.setText(((SchoolClassBean) null).getDescription());
            classMainHolder.mTvSchoolSelectGroupDetail.setText(((SchoolClassBean) null).getTagCategoryName());
            classMainHolder.mTvSchoolSelectCartypeDetail.setText(((SchoolClassBean) null).getCarCategoryName());


            // The more-rewards link shows only when there is at least one reward; a zero or
            // negative count hides it.
            if (((SchoolClassBean) null).getRewardCount() <= 0) {

                classMainHolder.mTvSchoolRewardMore.setVisibility(View.GONE);
            } else {

                classMainHolder.mTvSchoolRewardMore.setVisibility(View.VISIBLE);
            }
            // The count is followed by the description string; 3 rewards, for example, show 3 and
            // then school_reward_count_description.
            classMainHolder.mTvSchoolRewardCount.setText(((SchoolClassBean) null).getRewardCount() +
                    context.getString(R.string.school_reward_count_description));

            String courseContent = ((SchoolClassBean) null).getCourseContent();
            DisplayMetrics metrics = new DisplayMetrics();

            classMainHolder.mWvSchoolPublishEdit.loadDataWithBaseURL("file:///android_asset/", courseContent,
                    "text/html", "utf-8", null);


            SchoolClassMainRewardAdapter adapter = new SchoolClassMainRewardAdapter(context,
                    ((SchoolClassBean) null).getRewardUserInfo());
            // 每行 10 个头像，计算行数
            int rows;
            // Rows round up. With 23 rewarders, 23 % 10 is 3, so rows is 23 / 10 + 1 = 3; exactly
            // 20 rewarders give 2 rows.
            if ((((SchoolClassBean) null).getRewardUserInfo().size() % 10) == 0) {
                rows = ((SchoolClassBean) null).getRewardUserInfo().size() / 10;
            } else {
                rows = (((SchoolClassBean) null).getRewardUserInfo().size()) / 10 + 1;
            }

            classMainHolder.mGvSchoolRewardList.setAdapter(adapter);
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) classMainHolder.mGvSchoolRewardList.getLayoutParams();
            // Height is 32 dp plus 5 dp per row, less 1. For 3 rows that is 96 + 15 - 1 = 110 dp,
            // which DisplayUtil converts to pixels.
            linearParams.height = DisplayUtil.dpToPx(rows * 32 + rows * 5 - 1);
            classMainHolder.mGvSchoolRewardList.setLayoutParams(linearParams);
            ViewHelper.applyPressDim(classMainHolder.mTvSchoolComment);
            // The comment, reward and more-rewards clicks each get a new listener; only the
            // more-rewards listener receives this adapter.
            classMainHolder.mTvSchoolComment.setOnClickListener(new ReplyClickListener
            ());
            classMainHolder.mBtSchoolReward.setOnClickListener(new RewardMoneyClickListener
                    ());
            ViewHelper.applyPressDim(classMainHolder.mTvSchoolRewardMore);
            classMainHolder.mTvSchoolRewardMore.setOnClickListener(new RewardListClickListener(this));
        } else {

            // A comment row indexes the comment list directly by its list position.
            final SchoolCommentInfoBean bean = ((SchoolClassBean) null).getCommentInfo().get(position);

            ByteUtils.setUserTypeIcon(bean.getUserType(), commentHolder.mUserType);
            // Converts the server time to display format. If parsing fails, the trace is printed
            // and mTime is not set for this row.
            SimpleDateFormat myFmt = TimeUtil.getServerDateFormat();
            try {
                Date date = myFmt.parse(bean.getCreateTime());
                SimpleDateFormat dateFormat = TimeUtil.getDisplayDateFormat();
                commentHolder.mTime.setText(dateFormat.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }


            String userName = bean.getUserName();

            // A null or empty reply target shows the plain comment. Otherwise the text becomes the
            // reply label, '@', the target name, ' : ' and the comment.
            if ((bean.getReplyToUserName() == null) || (bean.getReplyToUserName().equals(""))) {
                commentHolder.mName.setText(userName);
                commentHolder.mContent.setText(bean.getCommentContent());
            } else {
                String s = bean.getReplyToUserName();
                commentHolder.mName.setText(userName);

                commentHolder.mContent.setText(context.getString(R.string.src_reply) +
                        "@" + s + " : " + bean.getCommentContent());

                SpannableStringBuilder spannableString = new SpannableStringBuilder
                        (commentHolder.mContent.getText().toString());
                ForegroundColorSpan span = new ForegroundColorSpan(context
                        .getResources().getColor(R.color.dialcolor));
                // start is the label length plus one, which skips the label and the '@'. With a
                // 4-character label, a name "Amy" is coloured from 5 to 8, with the end excluded.
                int start = (context.getString(R.string.src_reply) + " ").length();
                int end = start + s.length();
                spannableString.setSpan(span, start, end, Spanned
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                commentHolder.mContent.setText(spannableString);
            }
            // An isCrown of 0 hides the crown; any other value shows it.
            commentHolder.mIvCrown.setVisibility(bean.getIsCrown() == 0 ? View.GONE
                    : View.VISIBLE);
            int nameCorlor = bean.getUserNameColor();
            commentHolder.mName.setTextColor(ByteUtils.toNameColor(nameCorlor));
            String url = bean.getAvatar();
            // An empty avatar URL, or an exception from displayImage, falls back to a fixed
            // drawable URI.
            if (!url.equals("")) {
                try {
                    ((com.nostra13.universalimageloader.core.ImageLoader) null).displayImage(url, commentHolder.mHead, (com.nostra13.universalimageloader.core.DisplayImageOptions) null);
                } catch (Exception e) {
                    ((com.nostra13.universalimageloader.core.ImageLoader) null).displayImage("drawable://2130838443", commentHolder.mHead,
                            (com.nostra13.universalimageloader.core.DisplayImageOptions) null);
                }
            } else {
                ((com.nostra13.universalimageloader.core.ImageLoader) null).displayImage("drawable://2130838443", commentHolder.mHead,
                        (com.nostra13.universalimageloader.core.DisplayImageOptions) null);
            }
            // Listeners are created anew for each row, so each one captures this row's bean and
            // position.
            commentHolder.mHead.setOnClickListener(new CommentAlbumClickListener(this, bean));


            commentHolder.mLy.setOnClickListener(new CommentClickListener(this, position, bean));
        }
        return convertView;
    }

    /**
     * Views of one comment row, filled by ButterKnife in the constructor and kept on the row as
     * its tag for reuse.
     */
    static class ViewHolderComment {
        @BindView(R.id.head)
        RectangleImageView mHead;
        @BindView(R.id.userType)
        ImageView mUserType;
        @BindView(R.id.iv_crown)
        ImageView mIvCrown;
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.layout_name)
        RelativeLayout mLayoutName;
        @BindView(R.id.content)
        TextView mContent;
        @BindView(R.id.time)
        TextView mTime;
        @BindView(R.id.ly)
        RelativeLayout mLy;
        @BindView(R.id.pinglun)
        ImageButton mPinglun;


        ViewHolderComment(View view) {
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Views of the course header row, bound by id in the same way and stored as the header row's
     * tag.
     */
    static class ViewHolderClassMain {
        @BindView(R.id.ibt_school_cover)
        ImageButton mIbtSchoolCover;

        @BindView(R.id.iv_school_main_user)
        RectangleImageView mIvSchoolMainUser;
        @BindView(R.id.tv_school_main_user_name)
        TextView mTvSchoolMainUserName;
        @BindView(R.id.tv_school_name)
        TextView mTvSchoolName;
        @BindView(R.id.tv_school_time_detail)
        TextView mTvSchoolTimeDetail;
        @BindView(R.id.tv_school_main_detail)
        TextView mTvSchoolMainDetail;
        @BindView(R.id.tv_school_select_group_detail)
        TextView mTvSchoolSelectGroupDetail;
        @BindView(R.id.tv_school_select_cartype_detail)
        TextView mTvSchoolSelectCartypeDetail;
        @BindView(R.id.wv_school_publish_edit)
        X5WebView mWvSchoolPublishEdit;

        @BindView(R.id.tv_school_reward_count)
        TextView mTvSchoolRewardCount;
        @BindView(R.id.tv_school_comment)
        TextView mTvSchoolComment;
        @BindView(R.id.bt_school_reward)
        Button mBtSchoolReward;

        @BindView(R.id.tv_school_reward_more)
        TextView mTvSchoolRewardMore;
        @BindView(R.id.gv_school_reward_list)
        GridView mGvSchoolRewardList;

        ViewHolderClassMain(View view) {
            ButterKnife.bind(this, view);

        }
    }
}
