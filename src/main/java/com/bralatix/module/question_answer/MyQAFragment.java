/*
 * Lists either the user's questions or the user's answers in a refreshable, paged RecyclerView;
 * the type given to the constructor picks which. onCreateView binds the views, sets up the adapter
 * and the refresh and load-more listeners, then requests the first page. Each request posts the
 * type, a one-based page index and the page size. The callback receives this fragment and the
 * zero-based page that was asked for.
 */
package com.bralatix.module.question_answer;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.bralatix.JavaBean.OkhttpRequest;
import com.bralatix.JavaBean.QuestionAndAnswer.QaQuestionList;
import com.bralatix.Widget.FullyLinearLayoutManager;
import com.bralatix.ble.R;
import com.bralatix.module.question_answer.adapter.QuestionMainAdapter;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.MyApplicationLike;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 我的问题 / 我的回答列表
 */
@SuppressLint("ValidFragment")
public class MyQAFragment extends Fragment {
    @BindView(R.id.rv_my_qa)
    RecyclerView mRvMyQa;
    private Unbinder unbinder;
    @BindView(R.id.layout_recyclerview_refresh)
    SmartRefreshLayout mLayoutRecyclerviewRefresh;
    //当前页
    int currentPage;
    //每页应该加载的数目
    int pageSize = 30;

    QuestionMainAdapter adapter;
    public QaQuestionList questionList;

    public Gson gson;

    private int type; //1 代表获取我的问题列表 2代表我的回答列表

    /**
     * The list type is passed straight into the constructor. The class suppresses the
     * ValidFragment lint check, which flags fragment constructors that take arguments.
     */
    public MyQAFragment(int type) {
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_my_qa, container, false);
        unbinder = ButterKnife.bind(this, root);

        // Reuses the application-wide Gson instance instead of creating one.
        gson = MyApplicationLike.getInstance().mGson;

        mRvMyQa.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        adapter = new QuestionMainAdapter(getActivity());
        mRvMyQa.setAdapter(adapter);

        mLayoutRecyclerviewRefresh.setEnableRefresh(true);
        mLayoutRecyclerviewRefresh.setEnableLoadmore(true);
        mLayoutRecyclerviewRefresh.setOnRefreshListener(new MyQARefreshListener(this));
        mLayoutRecyclerviewRefresh.setOnLoadmoreListener(new MyQALoadMoreListener(this));
        // Loads the first page when the view is created; page 0 is sent as pageIndex 1.
        loadQuestions(0);
        return root;
    }

    final void loadQuestions(final int page) {

        OkhttpRequest request = new OkhttpRequest();
        request.put("type", type + "");
        // The server index is one-based, so page 2 here is sent as pageIndex 3.
        request.put("pageIndex", (page + 1) + "");
        request.put("pageSize", pageSize + "");

        try {
            // Any exception thrown while posting is only printed.
            HttpUtil.postJsonData(ApiUrls.MY_QA_LIST, request, new MyQADataCallback(this, getActivity(), page));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView, since the view hierarchy is
        // destroyed before the fragment itself.
        unbinder.unbind();
    }


}
