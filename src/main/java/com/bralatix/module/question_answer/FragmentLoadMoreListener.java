package com.bralatix.module.question_answer;

/**
 * On load more, the current page is requested, and the callback advances currentPage on success.
 */
final class FragmentLoadMoreListener implements com.scwang.smartrefresh.layout.d.a_2 {
    private QuestionMainFragment fragment;

    FragmentLoadMoreListener(QuestionMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void b(com.scwang.smartrefresh.layout.a.h layout) {
        fragment.mLayoutRecyclerviewRefresh.c(1000);
        fragment.loadQuestions(fragment.currentPage);
    }
}
