/*
 * Feeds a RecyclerView with the comments of one course. setCourseDetail swaps in the course data,
 * and getItemCount reads its comment count. onCreateViewHolder inflates one comment row per
 * holder, and onBindViewHolder fills it: the poster's type icon, the time in display format, the
 * name in its colour, an optional highlighted reply target, the crown, and the avatar through the
 * shared image loader. It also sets click handlers tied to that row's bean and position.
 */
package com.bralatix.module.School.adapter;

import com.bralatix.util.ByteUtils;
import com.bralatix.util.TimeUtil;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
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
import com.bralatix.util.MyApplicationLike;
import com.meg7.widget.RectangleImageView;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;


public final class RecycleSchoolClassMainAdapter extends RecyclerView.Adapter {
    /**
     * Used to inflate rows and to read strings, colours and resources while binding.
     */
    public final Context context;
    /**
     * Starts as an empty bean so the adapter holds data before setCourseDetail runs. The row count
     * and every bound row come from its comment list.
     */
    SchoolClassBean classData = new SchoolClassBean();
    /**
     * The loader and its display options are taken from the application singleton in the
     * constructor and shared by every row.
     */
    private final com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    private final com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates ViewHolderComment, so this cast matches every
        // holder it receives.
        ViewHolderComment commentHolder = (ViewHolderComment) holder;
        SchoolCommentInfoBean bean = classData.getCommentInfo().get(position);
        ByteUtils.setUserTypeIcon(bean.getUserType(), commentHolder.mUserType);

        // Parses the server time string and shows it in display format. On a ParseException the
        // trace is printed and mTime is not set for this row.
        SimpleDateFormat myFmt = TimeUtil.getServerDateFormat();
        try {
            Date date = myFmt.parse(bean.getCreateTime());
            SimpleDateFormat dateFormat = TimeUtil.getDisplayDateFormat();
            commentHolder.mTime.setText(dateFormat.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        String userName = bean.getUserName();
        // A null or empty reply target shows the comment as it is. Otherwise the text becomes the
        // reply label, '@', the target name, ' : ' and then the comment.
        if (bean.getReplyToUserName() == null || bean.getReplyToUserName().equals("")) {
            commentHolder.mName.setText(userName);
            commentHolder.mContent.setText(bean.getCommentContent());
        } else {
            String s = bean.getReplyToUserName();
            commentHolder.mName.setText(userName);
            commentHolder.mContent.setText(context.getString(R.string.src_reply)
                    + "@" + s + " : " + bean.getCommentContent());
            // The span is laid over the plain text just set, so only the target name is
            // recoloured.
            SpannableStringBuilder spannableString = new SpannableStringBuilder(
                    commentHolder.mContent.getText().toString());
            ForegroundColorSpan span = new ForegroundColorSpan(context.
                    getResources().getColor(R.color.dialcolor));
            // start is the label length plus one, which skips both the label and the '@'. With a
            // 4-character label, '@' sits at index 4, so a name "Amy" spans 5 to 8, with the end
            // excluded.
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
        // ByteUtils maps the numeric colour code to the name's text colour.
        commentHolder.mName.setTextColor(ByteUtils.toNameColor(nameCorlor));
        String url = bean.getAvatar();
        // An empty avatar URL, or an exception thrown by displayImage, falls back to a fixed
        // drawable URI.
        if (!url.equals("")) {
            try {
                imageLoader.displayImage(url, commentHolder.mHead, displayOptions);
            } catch (Exception e) {
                imageLoader.displayImage("drawable://2130838443", commentHolder.mHead,
                        displayOptions);
            }
        } else {
            imageLoader.displayImage("drawable://2130838443", commentHolder.mHead, displayOptions);
        }
        // New listeners are created on each bind, so they capture this row's bean and position
        // rather than those of a recycled holder.
        commentHolder.mHead.setOnClickListener(new UserAlbumClickListener(this, bean));


        commentHolder.mLy.setOnClickListener(new CommentOptionsClickListener(this, position, bean));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent. AutoUtils.autoSize then scales its sizes before the
        // holder binds the views.
        View commentView = View.inflate(context, R.layout.pinglun_item, null);
        AutoUtils.autoSize(commentView);
        return (new ViewHolderComment(commentView));
    }

    public RecycleSchoolClassMainAdapter(Context context) {
        this.context = context;
        imageLoader = MyApplicationLike.getInstance().mImageLoader;
        displayOptions = MyApplicationLike.getInstance().options;
    }

    /**
     * Replaces the comment source with the detail's data. Nothing here notifies the RecyclerView,
     * so the caller must refresh it for the new rows to appear.
     */
    public final void setCourseDetail(SchoolCourseDetailBean data) {
        classData = data.getData();

    }

    static class ViewHolderComment extends RecyclerView.ViewHolder {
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
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public final int getItemCount() {
        return classData.getCommentInfo().size();
    }
}
