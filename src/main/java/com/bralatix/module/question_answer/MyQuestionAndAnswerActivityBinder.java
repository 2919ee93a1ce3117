/*
 * Wires MyQuitionAndAnswerActivity's view fields from a source and gives its back, my-question and
 * my-answer views debounced listeners, each of which calls the activity's onViewClicked. The
 * binder keeps its own references to those three clickable views so that unbind can detach their
 * listeners after nulling the activity's fields. The constructor binds, and unbind reverses that
 * once; a second unbind throws.
 */
package com.bralatix.module.question_answer;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;

public final class MyQuestionAndAnswerActivityBinder<T extends MyQuitionAndAnswerActivity> implements Unbinder {
  private T target;

  /**
   * Kept apart from target's fields so that unbind can still reach these views after it has
   * cleared those fields.
   */
  private View backView;

  private View myQuestionView;

  private View myAnswerView;

  public MyQuestionAndAnswerActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, and castView checks the
    // type before the field is assigned.
    view = finder.findRequiredView(source, R.id.backBtn, "field 'mBackBtn' and method 'onViewClicked'");
    target.mBackBtn = finder.castView(view, R.id.backBtn, "field 'mBackBtn'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new BackClickListener(target));
    view = finder.findRequiredView(source, R.id.tv_my_question, "field 'mTvMyQuestion' and method 'onViewClicked'");
    target.mTvMyQuestion = finder.castView(view, R.id.tv_my_question, "field 'mTvMyQuestion'", TextView.class);
    myQuestionView = view;
    view.setOnClickListener(new MyQuestionClickListener(target));
    view = finder.findRequiredView(source, R.id.tv_my_answer, "field 'mTvMyAnswer' and method 'onViewClicked'");
    target.mTvMyAnswer = finder.castView(view, R.id.tv_my_answer, "field 'mTvMyAnswer'", TextView.class);
    myAnswerView = view;
    view.setOnClickListener(new MyQaClickListener(target));
    // mAddBtn and mVpMyQa are bound without any listener.
    target.mAddBtn = finder.findRequiredViewAsType(source, R.id.addBtn, "field 'mAddBtn'", ImageButton.class);
    target.mVpMyQa = finder.findRequiredViewAsType(source, R.id.vp_my_qa, "field 'mVpMyQa'", ViewPager.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackBtn = null;
    target.mTvMyQuestion = null;
    target.mTvMyAnswer = null;
    target.mAddBtn = null;
    target.mVpMyQa = null;

    // Removing each listener also drops that listener's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
    myQuestionView.setOnClickListener(null);
    myQuestionView = null;
    myAnswerView.setOnClickListener(null);
    myAnswerView = null;

    this.target = null;
  }
}
