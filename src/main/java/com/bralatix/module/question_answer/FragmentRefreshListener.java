package com.bralatix.module.question_answer;

/**
 * On pull to refresh, the animation is ended after 1000 ms and the fragment's list reloads from
 * page 0.
 */
final class FragmentRefreshListener implements com.scwang.smartrefresh.layout.d.b_2 {
    private QuestionMainFragment fragment;

    FragmentRefreshListener(QuestionMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(com.scwang.smartrefresh.layout.a.h layout) {
        fragment.mLayoutRecyclerviewRefresh.b(1000);
        fragment.currentPage = 0;
        fragment.loadQuestions(fragment.currentPage);
    }
}
