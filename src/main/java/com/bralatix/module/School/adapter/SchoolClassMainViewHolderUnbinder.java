/*
 * Binds the header views of the course detail holder by resource id and releases them again. The
 * header holds the cover, course texts, reward button, count and grid, the comment label, a web
 * view for the published content and the author's avatar and name. The constructor assigns each
 * holder field from source through the Finder. unbind nulls the same fields and then the target,
 * so each instance can be unbound only once.
 */
package com.bralatix.module.School.adapter;

import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.bralatix.util.X5WebView;
import com.meg7.widget.RectangleImageView;

public final class SchoolClassMainViewHolderUnbinder<T extends SchoolClassMainAdapter.ViewHolderClassMain>
        implements Unbinder {
    /**
     * Null after unbind; a second unbind detects this and throws IllegalStateException.
     */
    private T target;

    public SchoolClassMainViewHolderUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup throws at once when the id is absent or the view has another type. The
        // quoted field name only appears in that error message. The holder fields are written from
        // here, so they must stay non-private.
        target.mIbtSchoolCover = finder.findRequiredViewAsType(source, R.id.ibt_school_cover,
                "field 'mIbtSchoolCover'", ImageButton.class);
        target.mTvSchoolName = finder.findRequiredViewAsType(source, R.id.tv_school_name, "field 'mTvSchoolName'",
                TextView.class);
        target.mTvSchoolTimeDetail = finder.findRequiredViewAsType(source, R.id.tv_school_time_detail,
                "field 'mTvSchoolTimeDetail'", TextView.class);
        target.mTvSchoolMainDetail = finder.findRequiredViewAsType(source, R.id.tv_school_main_detail,
                "field 'mTvSchoolMainDetail'", TextView.class);
        target.mTvSchoolSelectGroupDetail = finder.findRequiredViewAsType(source,
                R.id.tv_school_select_group_detail, "field 'mTvSchoolSelectGroupDetail'", TextView.class);
        target.mTvSchoolSelectCartypeDetail = finder.findRequiredViewAsType(source,
                R.id.tv_school_select_cartype_detail, "field 'mTvSchoolSelectCartypeDetail'", TextView.class);
        target.mBtSchoolReward = finder.findRequiredViewAsType(source, R.id.bt_school_reward, "field 'mBtSchoolReward'",
                Button.class);
        target.mTvSchoolRewardCount = finder.findRequiredViewAsType(source, R.id.tv_school_reward_count,
                "field 'mTvSchoolRewardCount'", TextView.class);
        target.mGvSchoolRewardList = finder.findRequiredViewAsType(source, R.id.gv_school_reward_list,
                "field 'mGvSchoolRewardList'", GridView.class);
        target.mTvSchoolRewardMore = finder.findRequiredViewAsType(source, R.id.tv_school_reward_more,
                "field 'mTvSchoolRewardMore'", TextView.class);
        target.mTvSchoolComment = finder.findRequiredViewAsType(source, R.id.tv_school_comment, "field 'mTvSchoolComment'",
                TextView.class);
        // The view with this id must be an X5WebView or a subclass; a plain WebView fails the type
        // check here.
        target.mWvSchoolPublishEdit = finder.findRequiredViewAsType(source, R.id.wv_school_publish_edit,
                "field 'mWvSchoolPublishEdit'", X5WebView.class);
        // Typed as RectangleImageView here, while the list holders bind the same id as a plain
        // ImageView.
        target.mIvSchoolMainUser = finder.findRequiredViewAsType(source,
                R.id.iv_school_main_user, "field 'mIvSchoolMainUser'", RectangleImageView.class);
        target.mTvSchoolMainUserName = finder.findRequiredViewAsType(source, R.id.tv_school_main_user_name,
                "field 'mTvSchoolMainUserName'", TextView.class);
    }

    @Override
    public final void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears the fields in the same order they were bound; a field added to the constructor
        // needs a matching line here.
        target.mIbtSchoolCover = null;
        target.mTvSchoolName = null;
        target.mTvSchoolTimeDetail = null;
        target.mTvSchoolMainDetail = null;
        target.mTvSchoolSelectGroupDetail = null;
        target.mTvSchoolSelectCartypeDetail = null;
        target.mBtSchoolReward = null;
        target.mTvSchoolRewardCount = null;
        target.mGvSchoolRewardList = null;
        target.mTvSchoolRewardMore = null;
        target.mTvSchoolComment = null;
        target.mWvSchoolPublishEdit = null;
        target.mIvSchoolMainUser = null;
        target.mTvSchoolMainUserName = null;

        // Nulled last, so a failure while clearing leaves target set and unbind can run again.
        this.target = null;
    }
}
