/*
 * Binds an AnswerDetailActivity's views into its fields and sends clicks on three of them (close
 * button, other button, questioner head image) to the activity's single onViewClicked handler. The
 * constructor looks up each view by id through the Finder and casts it to the field's type,
 * failing if a view is absent or of the wrong type. The three clickable views are also kept here,
 * so unbind can detach their listeners after the activity's fields are nulled. unbind works once:
 * it clears every field, then the listeners, then the target.
 */
package com.bralatix.module.question_answer;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.bralatix.util.X5WebView;
import com.meg7.widget.CircleImageView;

public final class AnswerDetailUnbinder<T extends AnswerDetailActivity> implements Unbinder {
  /**
   * The activity being bound; null means unbind has already run, which the guard in unbind checks.
   */
  private T target;

  /**
   * Kept apart from the activity's own field, so unbind can still reach this view after nulling
   * mCloseBtn.
   */
  private View closeBtnView;

  private View otherButtonView;

  private View questionerHeadView;

  public AnswerDetailUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The quoted text names the field and method, and only appears in the error raised when no
    // view with this id exists.
    view = finder.findRequiredView(source, R.id.closeBtn, "field 'mCloseBtn' and method 'onViewClicked'");
    target.mCloseBtn = finder.castView(view, R.id.closeBtn, "field 'mCloseBtn'", ImageButton.class);
    closeBtnView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click is still
    // being handled, so the handler does not run twice for rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitleTx = finder.findRequiredViewAsType(source, R.id.titleTx, "field 'mTitleTx'", TextView.class);
    view = finder.findRequiredView(source, R.id.otherButton, "field 'mOtherButton' and method 'onViewClicked'");
    target.mOtherButton = finder.castView(view, R.id.otherButton, "field 'mOtherButton'", TextView.class);
    otherButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLinearLayout1 = finder.findRequiredViewAsType(source, R.id.linearLayout1, "field 'mLinearLayout1'", RelativeLayout.class);
    // Stored as a plain View, so no cast is made and any view type with this id is accepted.
    target.mV1 = finder.findRequiredView(source, R.id.v_1, "field 'mV1'");
    target.mTvAnswerDetailTitle = finder.findRequiredViewAsType(source, R.id.tv_answer_detail_title, "field 'mTvAnswerDetailTitle'", TextView.class);
    target.mV2 = finder.findRequiredView(source, R.id.v_2, "field 'mV2'");
    view = finder.findRequiredView(source, R.id.iv_questioner_head, "field 'mIvQuestionerHead' and method 'onViewClicked'");
    target.mIvQuestionerHead = finder.castView(view, R.id.iv_questioner_head, "field 'mIvQuestionerHead'", CircleImageView.class);
    questionerHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvQuestionDetailName = finder.findRequiredViewAsType(source, R.id.tv_question_detail_name, "field 'mTvQuestionDetailName'", TextView.class);
    target.mTvQuestionDetailTime = finder.findRequiredViewAsType(source, R.id.tv_question_detail_time, "field 'mTvQuestionDetailTime'", TextView.class);
    target.mWvQuestionDetail = finder.findRequiredViewAsType(source, R.id.wv_question_detail, "field 'mWvQuestionDetail'", X5WebView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // A second unbind fails here instead of dereferencing the listener views, which the first call
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCloseBtn = null;
    target.mTitleTx = null;
    target.mOtherButton = null;
    target.mLinearLayout1 = null;
    target.mV1 = null;
    target.mTvAnswerDetailTitle = null;
    target.mV2 = null;
    target.mIvQuestionerHead = null;
    target.mTvQuestionDetailName = null;
    target.mTvQuestionDetailTime = null;
    target.mWvQuestionDetail = null;

    // Listeners are removed through the saved references, so the views no longer point to the
    // activity through these anonymous listeners.
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    otherButtonView.setOnClickListener(null);
    otherButtonView = null;
    questionerHeadView.setOnClickListener(null);
    questionerHeadView = null;

    // Clearing the target last marks the bindings as released for the guard above.
    this.target = null;
  }
}
