package com.bralatix.module.question_answer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.bralatix.module.School.view.UnclickWebView;

/**
 * Binds the publish screen's views to the activity's fields and wires three click listeners;
 * unbind reverses all of it.
 */
public final class PublishQuestionActivityBinding<T extends PublishQuestionActivity>
  implements Unbinder
{
  private View closeView;
  private View descriptionView;
  private View otherButtonView;
  private T target;
  
  public PublishQuestionActivityBinding(T paramT, Finder paramFinder, Object paramObject)
  {
    this.target = paramT;
    // findRequiredView throws if the id is missing from the layout; the message names the field
    // for that error.
    View localView = paramFinder.findRequiredView(paramObject, R.id.closeBtn, "field 'mCloseBtn' and method 'onViewClicked'");
    paramT.mCloseBtn = paramFinder.castView(localView, R.id.closeBtn, "field 'mCloseBtn'", ImageButton.class);
    this.closeView = localView;
    localView.setOnClickListener(new PublishQuestionCloseListener(paramT));
    localView = paramFinder.findRequiredView(paramObject, R.id.otherButton, "field 'mOtherButton' and method 'onViewClicked'");
    paramT.mOtherButton = paramFinder.castView(localView, R.id.otherButton, "field 'mOtherButton'", TextView.class);
    this.otherButtonView = localView;
    localView.setOnClickListener(new PublishQuestionOtherListener(paramT));
    paramT.mEtInputQuestion = paramFinder.findRequiredViewAsType(paramObject, R.id.et_input_question, "field 'mEtInputQuestion'", EditText.class);
    paramT.mWvAddDescriptionEdit = paramFinder.findRequiredViewAsType(paramObject, R.id.wv_add_description_edit, "field 'mWvAddDescriptionEdit'", UnclickWebView.class);
    localView = paramFinder.findRequiredView(paramObject, R.id.tv_add_description_edit, "field 'mTvAddDescriptionEdit' and method 'onViewClicked'");
    paramT.mTvAddDescriptionEdit = paramFinder.castView(localView, R.id.tv_add_description_edit, "field 'mTvAddDescriptionEdit'", TextView.class);
    this.descriptionView = localView;
    localView.setOnClickListener(new PublishQuestionDescriptionListener(paramT));
    paramT.mEtAddRewardNumber = paramFinder.findRequiredViewAsType(paramObject, R.id.et_add_reward_number, "field 'mEtAddRewardNumber'", EditText.class);
    paramT.mProgressLayout = paramFinder.findRequiredViewAsType(paramObject, R.id.progressLayout, "field 'mProgressLayout'", RelativeLayout.class);
  }
  
  /**
   * May be called once only; a second call throws because target is already null.
   */
  @Override
  public final void unbind()
  {
    T localPublishQuestionActivity = this.target;
    if (localPublishQuestionActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    localPublishQuestionActivity.mCloseBtn = null;
    localPublishQuestionActivity.mOtherButton = null;
    localPublishQuestionActivity.mEtInputQuestion = null;
    localPublishQuestionActivity.mWvAddDescriptionEdit = null;
    localPublishQuestionActivity.mTvAddDescriptionEdit = null;
    localPublishQuestionActivity.mEtAddRewardNumber = null;
    localPublishQuestionActivity.mProgressLayout = null;
    // Clearing the listeners drops their references to the activity so it is not kept alive by the
    // views.
    this.closeView.setOnClickListener(null);
    this.closeView = null;
    this.otherButtonView.setOnClickListener(null);
    this.otherButtonView = null;
    this.descriptionView.setOnClickListener(null);
    this.descriptionView = null;
    this.target = null;
  }
}
