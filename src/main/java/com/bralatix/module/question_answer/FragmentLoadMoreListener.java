/*
 * On a pull-up gesture, schedules the load-more indicator to close after 1000 ms and requests the
 * page at currentPage, which FragmentQuestionListCallback advances on success.
 */
package com.bralatix.module.question_answer;

final class FragmentLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadmoreListener {
    private QuestionMainFragment fragment;

    FragmentLoadMoreListener(QuestionMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadmore(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        fragment.mLayoutRecyclerviewRefresh.finishLoadmore(1000);
        fragment.loadQuestions(fragment.currentPage);
    }
}
