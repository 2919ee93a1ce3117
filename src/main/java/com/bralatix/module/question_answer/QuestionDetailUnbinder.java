/*
 * Binds a QuestionDetailActivity's views into its fields and routes clicks on five of them to the
 * activity's onViewClicked. The five are the close button, the other button, the questioner head
 * image, the close-question text and the answer button. The constructor resolves each view by id
 * through the Finder, casting it to the field's declared type. Each clickable view is also kept in
 * a private field here, so that unbind can remove its listener. unbind clears the activity's
 * fields, then the listeners and saved views, and finally the target, and it throws if it is
 * called a second time.
 */
package com.bralatix.module.question_answer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.bralatix.util.X5WebView;
import com.meg7.widget.CircleImageView;

public final class QuestionDetailUnbinder<T extends QuestionDetailActivity> implements Unbinder {
  /**
   * The bound activity; it stays set until unbind, and null afterwards tells unbind the bindings
   * are gone.
   */
  private T target;

  /**
   * Each of these five view fields duplicates a clickable view, so its listener can be detached
   * after the matching activity field is nulled.
   */
  private View closeBtnView;

  private View otherButtonView;

  private View questionerHeadView;

  private View closeQuestionView;

  private View answerButtonView;

  public QuestionDetailUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent; the description string is only used in that
    // error message.
    view = finder.findRequiredView(source, R.id.closeBtn, "field 'mCloseBtn' and method 'onViewClicked'");
    target.mCloseBtn = finder.castView(view, R.id.closeBtn, "field 'mCloseBtn'", ImageButton.class);
    closeBtnView = view;
    // A debouncing listener ignores a repeat click that comes while the previous one is still
    // being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.otherButton, "field 'mOtherButton' and method 'onViewClicked'");
    target.mOtherButton = finder.castView(view, R.id.otherButton, "field 'mOtherButton'", TextView.class);
    otherButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    // The field mTvQuestionDetailContent is filled from the view whose id is
    // tv_question_detail_title.
    target.mTvQuestionDetailContent = finder.findRequiredViewAsType(source, R.id.tv_question_detail_title, "field 'mTvQuestionDetailContent'", TextView.class);
    // These lookups need no click listener, so the view is cast in one step by
    // findRequiredViewAsType.
    target.mRvQuestionDetailAnswer = finder.findRequiredViewAsType(source, R.id.rv_question_detail_answer, "field 'mRvQuestionDetailAnswer'", RecyclerView.class);
    target.mWvQuestionDetail = finder.findRequiredViewAsType(source, R.id.wv_question_detail, "field 'mWvQuestionDetail'", X5WebView.class);
    target.mProgressLayout = finder.findRequiredViewAsType(source, R.id.progressLayout, "field 'mProgressLayout'", RelativeLayout.class);
    // The close-question text and the answer button both share the activity's one onViewClicked
    // handler, which tells them apart by the clicked view.
    view = finder.findRequiredView(source, R.id.tv_question_close_question, "field 'mTvQuestionCloseQuestion' and method 'onViewClicked'");
    target.mTvQuestionCloseQuestion = finder.castView(view, R.id.tv_question_close_question, "field 'mTvQuestionCloseQuestion'", TextView.class);
    closeQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvQuestionReward = finder.findRequiredViewAsType(source, R.id.tv_question_reward, "field 'mTvQuestionReward'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_answer, "field 'btnAnswer' and method 'onViewClicked'");
    target.btnAnswer = finder.castView(view, R.id.btn_answer, "field 'btnAnswer'", Button.class);
    answerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // Guards against a repeat call; after the first unbind, the saved views below are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCloseBtn = null;
    target.mOtherButton = null;
    target.mIvQuestionerHead = null;
    target.mTvQuestionDetailName = null;
    target.mTvQuestionDetailTime = null;
    target.mTvQuestionDetailContent = null;
    target.mRvQuestionDetailAnswer = null;
    target.mWvQuestionDetail = null;
    target.mProgressLayout = null;
    target.mTvQuestionCloseQuestion = null;
    target.mTvQuestionReward = null;
    target.btnAnswer = null;

    // Detaching through the saved references releases the anonymous listeners that hold the
    // activity.
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    otherButtonView.setOnClickListener(null);
    otherButtonView = null;
    questionerHeadView.setOnClickListener(null);
    questionerHeadView = null;
    closeQuestionView.setOnClickListener(null);
    closeQuestionView = null;
    answerButtonView.setOnClickListener(null);
    answerButtonView = null;

    // Set last, so a later call hits the guard rather than a null view.
    this.target = null;
  }
}
