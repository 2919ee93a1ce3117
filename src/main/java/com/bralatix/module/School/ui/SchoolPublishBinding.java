/*
 * Connects SchoolPublishActivity's fields to the views of its layout through Butter Knife's Finder
 * and later releases them. The constructor looks up every view by id and stores it in the matching
 * activity field. Five of them get debounced listeners that all call the activity's onViewClicked
 * with the clicked view: the close, other and cover buttons plus the web and text edit views.
 * unbind nulls those fields, detaches the five listeners and clears target, so each binding object
 * can be used once.
 */
package com.bralatix.module.School.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.bralatix.module.School.view.UnclickWebView;
import com.bralatix.util.FlowLayout;
import com.meg7.widget.RectangleImageView;
import com.zhy.autolayout.AutoRelativeLayout;

public final class SchoolPublishBinding<T extends SchoolPublishActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private T target;

  /**
   * The five clickable views are also held here, so unbind can detach their listeners after it has
   * nulled the activity's fields.
   */
  private View closeButtonView;

  private View otherButtonView;

  private View coverButtonView;

  private View publishEditWebView;

  private View publishEditTextView;

  /**
   * source is the object Finder searches, such as the activity or its root view; every lookup must
   * succeed, or construction stops with an exception.
   */
  public SchoolPublishBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout, using this text in its message;
    // castView throws when the view is not an ImageButton.
    view = finder.findRequiredView(source, R.id.closeBtn, "field 'mCloseBtn' and method 'onViewClicked'");
    target.mCloseBtn = finder.castView(view, R.id.closeBtn, "field 'mCloseBtn'", ImageButton.class);
    closeButtonView = view;
    view.setOnClickListener(new SchoolPublishCloseClickListener(target));
    // Views without listeners use findRequiredViewAsType, which does the lookup and the type check
    // in one call.
    target.mTitleTx = finder.findRequiredViewAsType(source, R.id.titleTx, "field 'mTitleTx'", TextView.class);
    view = finder.findRequiredView(source, R.id.otherButton, "field 'mOtherButton' and method 'onViewClicked'");
    target.mOtherButton = finder.castView(view, R.id.otherButton, "field 'mOtherButton'", TextView.class);
    otherButtonView = view;
    // Each clickable view gets its own listener instance, but all of them point at the same
    // target.
    view.setOnClickListener(new SchoolPublishOtherClickListener(target));
    target.mLinearLayout1 = finder.findRequiredViewAsType(source, R.id.linearLayout1, "field 'mLinearLayout1'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.ibt_school_cover, "field 'mIbtSchoolCover' and method 'onViewClicked'");
    target.mIbtSchoolCover = finder.castView(view, R.id.ibt_school_cover, "field 'mIbtSchoolCover'", ImageButton.class);
    coverButtonView = view;
    view.setOnClickListener(new SchoolPublishCoverClickListener(target));
    target.mIbtSchoolAdd = finder.findRequiredViewAsType(source, R.id.ibt_school_add, "field 'mIbtSchoolAdd'", ImageButton.class);
    target.mRlSchoolCover = finder.findRequiredViewAsType(source, R.id.rl_school_cover, "field 'mRlSchoolCover'", AutoRelativeLayout.class);
    target.mTvSchoolName = finder.findRequiredViewAsType(source, R.id.tv_school_name, "field 'mTvSchoolName'", TextView.class);
    target.mEtSchoolName = finder.findRequiredViewAsType(source, R.id.et_school_name, "field 'mEtSchoolName'", EditText.class);
    target.mTvSchoolMain = finder.findRequiredViewAsType(source, R.id.tv_school_main, "field 'mTvSchoolMain'", TextView.class);
    target.mEtSchoolMain = finder.findRequiredViewAsType(source, R.id.et_school_main, "field 'mEtSchoolMain'", EditText.class);
    target.mTvSchoolClass = finder.findRequiredViewAsType(source, R.id.tv_school_class, "field 'mTvSchoolClass'", TextView.class);
    target.mRvSchoolClassTag = finder.findRequiredViewAsType(source, R.id.rv_school_class_tag, "field 'mRvSchoolClassTag'", FlowLayout.class);
    target.mTvSchoolCartype = finder.findRequiredViewAsType(source, R.id.tv_school_cartype, "field 'mTvSchoolCartype'", TextView.class);
    target.mRvSchoolCartype = finder.findRequiredViewAsType(source, R.id.rv_school_cartype, "field 'mRvSchoolCartype'", FlowLayout.class);
    target.mRlSchoolPublishGroup = finder.findRequiredViewAsType(source, R.id.rl_school_publish_group, "field 'mRlSchoolPublishGroup'", AutoRelativeLayout.class);
    // This UnclickWebView still receives a click listener, which routes to onViewClicked like the
    // buttons do.
    view = finder.findRequiredView(source, R.id.wv_school_publish_edit, "field 'mWvSchoolPublishEdit' and method 'onViewClicked'");
    target.mWvSchoolPublishEdit = finder.castView(view, R.id.wv_school_publish_edit, "field 'mWvSchoolPublishEdit'", UnclickWebView.class);
    publishEditWebView = view;
    view.setOnClickListener(new SchoolPublishEditWebClickListener(target));
    // The web view and the text view share the onViewClicked target, so a tap on either edit area
    // reaches the same handler.
    view = finder.findRequiredView(source, R.id.tv_school_publish_edit, "field 'mTvSchoolPublishEdit' and method 'onViewClicked'");
    target.mTvSchoolPublishEdit = finder.castView(view, R.id.tv_school_publish_edit, "field 'mTvSchoolPublishEdit'", TextView.class);
    publishEditTextView = view;
    view.setOnClickListener(new SchoolPublishEditTextClickListener(target));
    target.mProgressLayout = finder.findRequiredViewAsType(source, R.id.progressLayout, "field 'mProgressLayout'", RelativeLayout.class);
    target.mIvSchoolUser = finder.findRequiredViewAsType(source, R.id.iv_school_user, "field 'mIvSchoolUser'", RectangleImageView.class);
    target.mTvSchoolUserName = finder.findRequiredViewAsType(source, R.id.tv_school_user_name, "field 'mTvSchoolUserName'", TextView.class);
    // mV1 to mV3 stay plain View, so no type check is made for them.
    target.mV1 = finder.findRequiredView(source, R.id.v_1, "field 'mV1'");
    target.mV2 = finder.findRequiredView(source, R.id.v_2, "field 'mV2'");
    target.mV3 = finder.findRequiredView(source, R.id.v_3, "field 'mV3'");
    target.mImageView4 = finder.findRequiredViewAsType(source, R.id.imageView4, "field 'mImageView4'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, before it touches the view fields that the first call nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this block every bound field of the activity is null, so activity code that runs later
    // must not use them.
    target.mCloseBtn = null;
    target.mTitleTx = null;
    target.mOtherButton = null;
    target.mLinearLayout1 = null;
    target.mIbtSchoolCover = null;
    target.mIbtSchoolAdd = null;
    target.mRlSchoolCover = null;
    target.mTvSchoolName = null;
    target.mEtSchoolName = null;
    target.mTvSchoolMain = null;
    target.mEtSchoolMain = null;
    target.mTvSchoolClass = null;
    target.mRvSchoolClassTag = null;
    target.mTvSchoolCartype = null;
    target.mRvSchoolCartype = null;
    target.mRlSchoolPublishGroup = null;
    target.mWvSchoolPublishEdit = null;
    target.mTvSchoolPublishEdit = null;
    target.mProgressLayout = null;
    target.mIvSchoolUser = null;
    target.mTvSchoolUserName = null;
    target.mV1 = null;
    target.mV2 = null;
    target.mV3 = null;
    target.mImageView4 = null;

    // Listeners are removed through the stored views, since the activity's fields were nulled just
    // above.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    otherButtonView.setOnClickListener(null);
    otherButtonView = null;
    coverButtonView.setOnClickListener(null);
    coverButtonView = null;
    publishEditWebView.setOnClickListener(null);
    publishEditWebView = null;
    publishEditTextView.setOnClickListener(null);
    publishEditTextView = null;

    // Clearing target last marks the binding as used up, and any later unbind throws.
    this.target = null;
  }
}
