/*
 * On a load-more gesture, this closes the footer after 1000 ms and asks MyQAFragment to load
 * currentPage; MyQADataCallback advances that counter on success.
 */
package com.bralatix.module.question_answer;

final class MyQALoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadmoreListener {
  private MyQAFragment fragment;

  MyQALoadMoreListener(MyQAFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onLoadmore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
    fragment.mLayoutRecyclerviewRefresh.finishLoadmore(1000);
    fragment.loadQuestions(fragment.currentPage);
  }
}
