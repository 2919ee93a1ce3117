/*
 * Binds QuestionMainFragment's search bar, coach list, question list, refresh layout and ask
 * button from a source. Six of these views get a debounced listener of their own class, and each
 * listener only forwards the clicked view to the fragment's onViewClicked. Views are looked up in
 * declaration order, and a missing or mistyped required view throws during construction, leaving
 * target partly bound. unbind clears the fragment's eleven fields, detaches the six listeners
 * through the binder's own view references, and throws if it is called a second time.
 */
package com.bralatix.module.question_answer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class QuestionMainFragmentBinder<T extends QuestionMainFragment> implements Unbinder {
  private T target;

  /**
   * One saved view per listener, so that unbind can still detach the listeners after target's
   * fields are nulled.
   */
  private View cancelSearchView;

  private View searchView;

  private View allTagView;

  private View coachView;

  private View questionMainView;

  private View askView;

  public QuestionMainFragmentBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The coach list, the search container and the search field are bound without listeners.
    target.mRvQuestionMainCoach = finder.findRequiredViewAsType(source, R.id.rv_question_main_coach, "field 'mRvQuestionMainCoach'", RecyclerView.class);
    target.mLlSearch = finder.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    target.mEtSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    // The description names both the field and onViewClicked, so the error for a missing view
    // shows which binding needs it.
    view = finder.findRequiredView(source, R.id.tv_cancle_search, "field 'mTvCancleSearch' and method 'onViewClicked'");
    target.mTvCancleSearch = finder.castView(view, R.id.tv_cancle_search, "field 'mTvCancleSearch'", TextView.class);
    cancelSearchView = view;
    view.setOnClickListener(new CancelSearchClickListener(target));
    view = finder.findRequiredView(source, R.id.rl_search, "field 'mRlSearch' and method 'onViewClicked'");
    target.mRlSearch = finder.castView(view, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
    searchView = view;
    view.setOnClickListener(new SearchClickListener(target));
    view = finder.findRequiredView(source, R.id.tv_all_tag, "field 'mTvAllTag' and method 'onViewClicked'");
    target.mTvAllTag = finder.castView(view, R.id.tv_all_tag, "field 'mTvAllTag'", TextView.class);
    allTagView = view;
    view.setOnClickListener(new AllTagClickListener(target));
    view = finder.findRequiredView(source, R.id.tv_question_main_coach, "field 'mTvQuestionMainCoach' and method 'onViewClicked'");
    target.mTvQuestionMainCoach = finder.castView(view, R.id.tv_question_main_coach, "field 'mTvQuestionMainCoach'", TextView.class);
    coachView = view;
    view.setOnClickListener(new CoachClickListener(target));
    // The question list and the refresh layout are bound with no listener.
    target.mRvQuestionList = finder.findRequiredViewAsType(source, R.id.rv_question_list, "field 'mRvQuestionList'", RecyclerView.class);
    target.mLayoutRecyclerviewRefresh = finder.findRequiredViewAsType(source, R.id.layout_recyclerview_refresh, "field 'mLayoutRecyclerviewRefresh'", SmartRefreshLayout.class);
    view = finder.findRequiredView(source, R.id.rl_question_main, "field 'mRlQuestionMain' and method 'onViewClicked'");
    target.mRlQuestionMain = finder.castView(view, R.id.rl_question_main, "field 'mRlQuestionMain'", RelativeLayout.class);
    questionMainView = view;
    view.setOnClickListener(new QuestionMainClickListener9(target));
    // castView requires this view to be a Button or a subclass of it; otherwise construction
    // throws here.
    view = finder.findRequiredView(source, R.id.iv_question_main_ask, "field 'btnAskQuestion' and method 'onViewClicked'");
    target.btnAskQuestion = finder.castView(view, R.id.iv_question_main_ask, "field 'btnAskQuestion'", Button.class);
    askView = view;
    view.setOnClickListener(new AskClickListener(target));
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target is nulled only at the end of a successful
    // one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvQuestionMainCoach = null;
    target.mLlSearch = null;
    target.mEtSearch = null;
    target.mTvCancleSearch = null;
    target.mRlSearch = null;
    target.mTvAllTag = null;
    target.mTvQuestionMainCoach = null;
    target.mRvQuestionList = null;
    target.mLayoutRecyclerviewRefresh = null;
    target.mRlQuestionMain = null;
    target.btnAskQuestion = null;

    // Listeners are removed through the saved views, since target's fields were already nulled
    // above.
    cancelSearchView.setOnClickListener(null);
    cancelSearchView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    allTagView.setOnClickListener(null);
    allTagView = null;
    coachView.setOnClickListener(null);
    coachView = null;
    questionMainView.setOnClickListener(null);
    questionMainView = null;
    askView.setOnClickListener(null);
    askView = null;

    this.target = null;
  }
}
