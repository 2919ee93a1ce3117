/*
 * Binds the publish-question screen's views into fields of a PublishQuestionActivity and wires
 * three of them to debounced click listeners. All three listeners call back into the activity's
 * onViewClicked. The constructor looks up each required view through the Finder, casts it to its
 * widget type and stores it on the target. The clickable views are also kept here so their
 * listeners can be removed later. unbind must run once, after binding, and clears both the
 * target's fields and those listeners.
 */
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

public final class PublishQuestionActivityBinding<T extends PublishQuestionActivity>
  implements Unbinder
{
  /**
   * Only the three clickable views are held here, so that unbind can detach their listeners; the
   * target's own fields are nulled separately.
   */
  private View closeView;
  private View descriptionView;
  private View otherButtonView;
  private T target;
  
  public PublishQuestionActivityBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    // The description string names the field and the method, and ButterKnife puts it in the error
    // raised when the id is missing from the layout.
    View view = finder.findRequiredView(source, R.id.closeBtn, "field 'mCloseBtn' and method 'onViewClicked'");
    target.mCloseBtn = finder.castView(view, R.id.closeBtn, "field 'mCloseBtn'", ImageButton.class);
    this.closeView = view;
    view.setOnClickListener(new PublishQuestionCloseListener(target));
    view = finder.findRequiredView(source, R.id.otherButton, "field 'mOtherButton' and method 'onViewClicked'");
    target.mOtherButton = finder.castView(view, R.id.otherButton, "field 'mOtherButton'", TextView.class);
    this.otherButtonView = view;
    view.setOnClickListener(new PublishQuestionOtherListener(target));
    // Views without a click handler are found and cast in one call, so nothing is kept for them
    // here.
    target.mEtInputQuestion = finder.findRequiredViewAsType(source, R.id.et_input_question, "field 'mEtInputQuestion'", EditText.class);
    target.mWvAddDescriptionEdit = finder.findRequiredViewAsType(source, R.id.wv_add_description_edit, "field 'mWvAddDescriptionEdit'", UnclickWebView.class);
    view = finder.findRequiredView(source, R.id.tv_add_description_edit, "field 'mTvAddDescriptionEdit' and method 'onViewClicked'");
    target.mTvAddDescriptionEdit = finder.castView(view, R.id.tv_add_description_edit, "field 'mTvAddDescriptionEdit'", TextView.class);
    this.descriptionView = view;
    view.setOnClickListener(new PublishQuestionDescriptionListener(target));
    target.mEtAddRewardNumber = finder.findRequiredViewAsType(source, R.id.et_add_reward_number, "field 'mEtAddRewardNumber'", EditText.class);
    target.mProgressLayout = finder.findRequiredViewAsType(source, R.id.progressLayout, "field 'mProgressLayout'", RelativeLayout.class);
  }
  
  @Override
  public final void unbind()
  {
    T target = this.target;
    // Unbinding a second time throws instead of silently repeating the work.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.mCloseBtn = null;
    target.mOtherButton = null;
    target.mEtInputQuestion = null;
    target.mWvAddDescriptionEdit = null;
    target.mTvAddDescriptionEdit = null;
    target.mEtAddRewardNumber = null;
    target.mProgressLayout = null;
    // Listeners are removed because each one holds a reference to the activity.
    this.closeView.setOnClickListener(null);
    this.closeView = null;
    this.otherButtonView.setOnClickListener(null);
    this.otherButtonView = null;
    this.descriptionView.setOnClickListener(null);
    this.descriptionView = null;
    this.target = null;
  }
}
