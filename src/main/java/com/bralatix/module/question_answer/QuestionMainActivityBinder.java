/*
 * Binds QuestionMainActivity's views with ButterKnife and wires up its clickable views. The
 * constructor looks up each view by id in the source, casts it and stores it in the target's
 * field. For the eight clickable views it also attaches a debounced listener that forwards the
 * click to onViewClicked. unbind reverses this: it clears the target's fields, detaches the
 * listeners, drops its own references, and can run only once.
 */
package com.bralatix.module.question_answer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bralatix.ble.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * T lets a subclass of QuestionMainActivity reuse the binder; the target is held until unbind.
 */
public final class QuestionMainActivityBinder<T extends QuestionMainActivity> implements Unbinder {
    private T target;
    /**
     * The clickable views are kept here only so unbind can detach their listeners after the
     * target's fields have been nulled.
     */
    private View closeBtnView;
    private View otherButtonView;
    private View cancelSearchView;
    private View searchLayoutView;
    private View allTagView;
    private View coachTitleView;
    private View questionMainView;
    private View askButtonView;

    /**
     * Every lookup is required: a missing id or a view of the wrong type makes the Finder throw,
     * with the quoted field and method names in its message. Layout changes must therefore keep
     * these ids and types.
     */
    public QuestionMainActivityBinder(T target, Finder finder, Object source) {
        this.target = target;

        View view;
        view = finder.findRequiredView(source, R.id.closeBtn, "field 'mCloseBtn' and method 'onViewClicked'");
        target.mCloseBtn = finder.castView(view, R.id.closeBtn, "field 'mCloseBtn'", ImageButton.class);
        closeBtnView = view;
        // Each clickable view gets its own listener instance, and all of them call the same
        // onViewClicked with the view, so the handler receives the clicked view to tell them
        // apart.
        view.setOnClickListener(new QuestionMainClickListener(target));
        view = finder.findRequiredView(source, R.id.otherButton, "field 'mOtherButton' and method 'onViewClicked'");
        target.mOtherButton = finder.castView(view, R.id.otherButton, "field 'mOtherButton'", TextView.class);
        otherButtonView = view;
        view.setOnClickListener(new QuestionMainClickListener2(target));
        // Views with no click handling are fetched and cast in one call and are not kept locally,
        // since there is no listener to remove later.
        target.mRvQuestionMainCoach = finder.findRequiredViewAsType(source, R.id.rv_question_main_coach, "field 'mRvQuestionMainCoach'", RecyclerView.class);
        target.mLlSearch = finder.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
        target.mEtSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        view = finder.findRequiredView(source, R.id.tv_cancle_search, "field 'mTvCancleSearch' and method 'onViewClicked'");
        target.mTvCancleSearch = finder.castView(view, R.id.tv_cancle_search, "field 'mTvCancleSearch'", TextView.class);
        cancelSearchView = view;
        view.setOnClickListener(new QuestionMainClickListener3(target));
        view = finder.findRequiredView(source, R.id.rl_search, "field 'mRlSearch' and method 'onViewClicked'");
        target.mRlSearch = finder.castView(view, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
        searchLayoutView = view;
        view.setOnClickListener(new QuestionMainClickListener4(target));
        view = finder.findRequiredView(source, R.id.tv_all_tag, "field 'mTvAllTag' and method 'onViewClicked'");
        target.mTvAllTag = finder.castView(view, R.id.tv_all_tag, "field 'mTvAllTag'", TextView.class);
        allTagView = view;
        view.setOnClickListener(new QuestionMainClickListener5(target));
        view = finder.findRequiredView(source, R.id.tv_question_main_coach, "field 'mTvQuestionMainCoach' and method 'onViewClicked'");
        target.mTvQuestionMainCoach = finder.castView(view, R.id.tv_question_main_coach, "field 'mTvQuestionMainCoach'", TextView.class);
        coachTitleView = view;
        view.setOnClickListener(new QuestionMainClickListener6(target));
        target.mRvQuestionList = finder.findRequiredViewAsType(source, R.id.rv_question_list, "field 'mRvQuestionList'", RecyclerView.class);
        target.mLayoutRecyclerviewRefresh = finder.findRequiredViewAsType(source, R.id.layout_recyclerview_refresh, "field 'mLayoutRecyclerviewRefresh'", SmartRefreshLayout.class);
        view = finder.findRequiredView(source, R.id.rl_question_main, "field 'mRlQuestionMain' and method 'onViewClicked'");
        target.mRlQuestionMain = finder.castView(view, R.id.rl_question_main, "field 'mRlQuestionMain'", RelativeLayout.class);
        questionMainView = view;
        view.setOnClickListener(new QuestionMainClickListener7(target));
        view = finder.findRequiredView(source, R.id.iv_question_main_ask, "field 'btnAskQuestion' and method 'onViewClicked'");
        // The iv_question_main_ask view is cast to Button, so the layout must use a Button or a
        // subclass there.
        target.btnAskQuestion = finder.castView(view, R.id.iv_question_main_ask, "field 'btnAskQuestion'", Button.class);
        askButtonView = view;
        view.setOnClickListener(new QuestionMainClickListener8(target));
    }

    /**
     * Can be called at most once; after it, every view field listed below is null on the activity.
     */
    @Override
    public final void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, so unbinding twice is reported
        // rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCloseBtn = null;
        target.mOtherButton = null;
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

        // Listeners are detached from the kept views so they no longer reference the activity
        // after unbinding.
        closeBtnView.setOnClickListener(null);
        closeBtnView = null;
        otherButtonView.setOnClickListener(null);
        otherButtonView = null;
        cancelSearchView.setOnClickListener(null);
        cancelSearchView = null;
        searchLayoutView.setOnClickListener(null);
        searchLayoutView = null;
        allTagView.setOnClickListener(null);
        allTagView = null;
        coachTitleView.setOnClickListener(null);
        coachTitleView = null;
        questionMainView.setOnClickListener(null);
        questionMainView = null;
        askButtonView.setOnClickListener(null);
        askButtonView = null;

        this.target = null;
    }
}
