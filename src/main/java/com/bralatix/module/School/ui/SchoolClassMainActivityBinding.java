/*
 * Connects SchoolClassMainActivity to its layout. The constructor looks up every required view by
 * id under source and stores each one in a field of the activity. It also puts a debounced
 * listener on five of them: the close button, the other button, the reward text, the like layout
 * and the comment layout. All five listeners call the activity's onViewClicked. Those five views
 * are also kept in this binding's own fields so that unbind can detach their listeners. unbind may
 * run only once: it sets every activity view field to null, then clears the five listeners, then
 * marks the binding as cleared.
 */
package com.bralatix.module.School.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.meg7.widget.RectangleImageView;
import com.tencent.smtt.sdk.WebView;
import com.zhy.autolayout.AutoLinearLayout;

public final class SchoolClassMainActivityBinding<T extends SchoolClassMainActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which marks the binding as cleared.
   */
  private T target;

  /**
   * Kept only so unbind can remove the close-button listener. The other four View fields below
   * serve the same purpose for their own views.
   */
  private View closeBtnView;

  private View otherButtonView;

  private View rewardView;

  private View likeLayoutView;

  private View commentLayoutView;

  public SchoolClassMainActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // For views that also get a listener, findRequiredView keeps the untyped View for
    // setOnClickListener. A missing id makes ButterKnife throw, using this description text in the
    // message.
    view = finder.findRequiredView(source, R.id.closeBtn, "field 'mCloseBtn' and method 'onViewClicked'");
    // castView reuses the view found on the line above and throws if that view is not an
    // ImageButton.
    target.mCloseBtn = finder.castView(view, R.id.closeBtn, "field 'mCloseBtn'", ImageButton.class);
    closeBtnView = view;
    // Each listener holds target, and all five call the same onViewClicked with the clicked view
    // as the argument.
    view.setOnClickListener(new CloseBtnClickListener(target));
    view = finder.findRequiredView(source, R.id.otherButton, "field 'mOtherButton' and method 'onViewClicked'");
    target.mOtherButton = finder.castView(view, R.id.otherButton, "field 'mOtherButton'", ImageView.class);
    otherButtonView = view;
    view.setOnClickListener(new OtherButtonClickListener(target));
    // Views without a click handler are found and cast in one step with findRequiredViewAsType.
    // These lines only assign fields.
    target.mLvSchoolClassMain = finder.findRequiredViewAsType(source, R.id.lv_school_class_main, "field 'mLvSchoolClassMain'", RecyclerView.class);
    target.mTvSchoolLike = finder.findRequiredViewAsType(source, R.id.tv_school_like, "field 'mTvSchoolLike'", TextView.class);
    target.mTvSchoolComment = finder.findRequiredViewAsType(source, R.id.tv_school_comment, "field 'mTvSchoolComment'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_school_reward, "field 'mTvSchoolReward' and method 'onViewClicked'");
    target.mTvSchoolReward = finder.castView(view, R.id.tv_school_reward, "field 'mTvSchoolReward'", TextView.class);
    rewardView = view;
    view.setOnClickListener(new RewardClickListener(target));
    target.mProgressLayout = finder.findRequiredViewAsType(source, R.id.progressLayout, "field 'mProgressLayout'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.ll_school_like, "field 'mLlSchoolLike' and method 'onViewClicked'");
    target.mLlSchoolLike = finder.castView(view, R.id.ll_school_like, "field 'mLlSchoolLike'", LinearLayout.class);
    likeLayoutView = view;
    view.setOnClickListener(new LikeClickListener(target));
    view = finder.findRequiredView(source, R.id.ll_school_comment, "field 'mLlSchoolComment' and method 'onViewClicked'");
    target.mLlSchoolComment = finder.castView(view, R.id.ll_school_comment, "field 'mLlSchoolComment'", LinearLayout.class);
    commentLayoutView = view;
    view.setOnClickListener(new CommentClickListener(target));
    target.mIbtSchoolCover = finder.findRequiredViewAsType(source, R.id.ibt_school_cover, "field 'mIbtSchoolCover'", ImageButton.class);
    target.mTvSchoolName = finder.findRequiredViewAsType(source, R.id.tv_school_name, "field 'mTvSchoolName'", TextView.class);
    target.mTvSchoolTimeDetail = finder.findRequiredViewAsType(source, R.id.tv_school_time_detail, "field 'mTvSchoolTimeDetail'", TextView.class);
    target.mTvSchoolMainDetail = finder.findRequiredViewAsType(source, R.id.tv_school_main_detail, "field 'mTvSchoolMainDetail'", TextView.class);
    target.mTvSchoolSelectGroupDetail = finder.findRequiredViewAsType(source, R.id.tv_school_select_group_detail, "field 'mTvSchoolSelectGroupDetail'", TextView.class);
    target.mTvSchoolSelectCartypeDetail = finder.findRequiredViewAsType(source, R.id.tv_school_select_cartype_detail, "field 'mTvSchoolSelectCartypeDetail'", TextView.class);
    target.mBtSchoolReward = finder.findRequiredViewAsType(source, R.id.bt_school_reward, "field 'mBtSchoolReward'", Button.class);
    target.mTvSchoolRewardCount = finder.findRequiredViewAsType(source, R.id.tv_school_reward_count, "field 'mTvSchoolRewardCount'", TextView.class);
    target.mGvSchoolRewardList = finder.findRequiredViewAsType(source, R.id.gv_school_reward_list, "field 'mGvSchoolRewardList'", GridView.class);
    target.mTvSchoolRewardMore = finder.findRequiredViewAsType(source, R.id.tv_school_reward_more, "field 'mTvSchoolRewardMore'", TextView.class);
    target.mWvSchoolPublishEdit = finder.findRequiredViewAsType(source, R.id.wv_school_publish_edit, "field 'mWvSchoolPublishEdit'", WebView.class);
    target.mIvSchoolMainUser = finder.findRequiredViewAsType(source, R.id.iv_school_main_user, "field 'mIvSchoolMainUser'", RectangleImageView.class);
    target.mTvSchoolMainUserName = finder.findRequiredViewAsType(source, R.id.tv_school_main_user_name, "field 'mTvSchoolMainUserName'", TextView.class);
    target.mIvSchoolLike = finder.findRequiredViewAsType(source, R.id.iv_school_like, "field 'mIvSchoolLike'", ImageView.class);
    // The mV fields are plain View, so findRequiredView is used with no cast.
    target.mV1 = finder.findRequiredView(source, R.id.v_1, "field 'mV1'");
    target.mTvSchoolTime = finder.findRequiredViewAsType(source, R.id.tv_school_time, "field 'mTvSchoolTime'", TextView.class);
    target.mVTime = finder.findRequiredView(source, R.id.v_time, "field 'mVTime'");
    target.mTvSchoolMain = finder.findRequiredViewAsType(source, R.id.tv_school_main, "field 'mTvSchoolMain'", TextView.class);
    target.mV2 = finder.findRequiredView(source, R.id.v_2, "field 'mV2'");
    target.mTvSchoolSelectGroup = finder.findRequiredViewAsType(source, R.id.tv_school_select_group, "field 'mTvSchoolSelectGroup'", TextView.class);
    target.mV4 = finder.findRequiredView(source, R.id.v_4, "field 'mV4'");
    target.mTvSchoolSelectCartype = finder.findRequiredViewAsType(source, R.id.tv_school_select_cartype, "field 'mTvSchoolSelectCartype'", TextView.class);
    target.mV3 = finder.findRequiredView(source, R.id.v_3, "field 'mV3'");
    target.mV5 = finder.findRequiredView(source, R.id.v_5, "field 'mV5'");
    target.mTvWriteSchoolComment = finder.findRequiredViewAsType(source, R.id.tv_write_school_comment, "field 'mTvWriteSchoolComment'", TextView.class);
    target.mLl1 = finder.findRequiredViewAsType(source, R.id.ll_1, "field 'mLl1'", AutoLinearLayout.class);
    target.mImageView4 = finder.findRequiredViewAsType(source, R.id.imageView4, "field 'mImageView4'", ImageView.class);
    // If any lookup throws, the fields and listeners set by earlier lines stay on the activity,
    // because the constructor does not roll them back.
    target.mSvMain = finder.findRequiredViewAsType(source, R.id.sv_main, "field 'mSvMain'", ScrollView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Throws on a second call, because the last step of unbind sets this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Sets every view field assigned in the constructor to null, so the activity stops referencing
    // its views. A field added to the constructor needs a matching line here.
    target.mCloseBtn = null;
    target.mOtherButton = null;
    target.mLvSchoolClassMain = null;
    target.mTvSchoolLike = null;
    target.mTvSchoolComment = null;
    target.mTvSchoolReward = null;
    target.mProgressLayout = null;
    target.mLlSchoolLike = null;
    target.mLlSchoolComment = null;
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
    target.mWvSchoolPublishEdit = null;
    target.mIvSchoolMainUser = null;
    target.mTvSchoolMainUserName = null;
    target.mIvSchoolLike = null;
    target.mV1 = null;
    target.mTvSchoolTime = null;
    target.mVTime = null;
    target.mTvSchoolMain = null;
    target.mV2 = null;
    target.mTvSchoolSelectGroup = null;
    target.mV4 = null;
    target.mTvSchoolSelectCartype = null;
    target.mV3 = null;
    target.mV5 = null;
    target.mTvWriteSchoolComment = null;
    target.mLl1 = null;
    target.mImageView4 = null;
    target.mSvMain = null;

    // Removing each listener drops its reference to the activity. These five fields are still
    // non-null here, because the guard above lets only the first unbind reach this point.
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    otherButtonView.setOnClickListener(null);
    otherButtonView = null;
    rewardView.setOnClickListener(null);
    rewardView = null;
    likeLayoutView.setOnClickListener(null);
    likeLayoutView = null;
    commentLayoutView.setOnClickListener(null);
    commentLayoutView = null;

    // Marks the binding as cleared, so any later unbind fails at the guard.
    this.target = null;
  }
}
