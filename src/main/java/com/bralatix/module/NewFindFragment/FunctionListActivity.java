/*
 * Activity that shows a paged list of messages for one flag. It reads the title and flag from its
 * starting intent, shows the title, wires pull-to-refresh and load-more listeners on the
 * SmartRefreshLayout, and requests page 0 at once. loadPage posts the flag, a one-based pageIndex
 * and pageSize to FUNCTION_LIST through HttpUtil. The reply goes to FunctionListHistoryCallback
 * together with the zero-based page number.
 */
package com.bralatix.module.NewFindFragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bralatix.JavaBean.NewFindPageModule.DiscoveryMessageHistoryListBean;
import com.bralatix.JavaBean.OkhttpRequest;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.MyApplicationLike;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.bralatix.util.ByteUtils;

/**
 * 功能列表
 */
public class FunctionListActivity extends CommonActivity {


    /**
     * 标题
     */
    @BindView(R.id.titleTx)
    TextView mTitleTx;
    /**
     * 注册成功
     */
    @BindView(R.id.register_success)
    TextView mRegisterSuccess;
    /**
     * 功能列表
     */
    @BindView(R.id.gv_function_list)
    RecyclerView mRvFunctionList;
    /**
     * json解析器
     */
    public Gson gson;
    /**
     * smrl布局页面
     */
    @BindView(R.id.layout_recyclerview_refresh)
    SmartRefreshLayout mLayoutRecyclerviewRefresh;
    /**
     * 适配器
     */
    FindMessageListAdapter adapter;
    /**
     * 当前游标
     */
    int currentPage;
    /**
     * 标题
     */
    public String title;
    /**
     * 每页存放数量
     */
    int pageSize = 2;
    /**
     * 标识号
     */
    private String flag;
    /**
     * 动态的历史归档
     */
    public DiscoveryMessageHistoryListBean history;
    @BindView(R.id.backBtn)
    ImageButton mBackBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function_list);
        ButterKnife.bind(this);
        // The shared Gson instance comes from the application singleton and is public for code
        // that parses replies.
        gson = MyApplicationLike.getInstance().mGson;
        // These extras are the ones FindMoreClickListener puts. Either may be null if the activity
        // is started without them, and a null flag is still sent in the request.
        title = getIntent().getStringExtra("title");
        mTitleTx.setText(title);
        flag = getIntent().getStringExtra("flag");

        mLayoutRecyclerviewRefresh.setEnableRefresh(true);
        mLayoutRecyclerviewRefresh.setEnableLoadmore(true);
        // Both listeners get this activity as their target.
        mLayoutRecyclerviewRefresh.setOnRefreshListener(new FunctionListRefreshListener(this));
        mLayoutRecyclerviewRefresh.setOnLoadmoreListener(new FunctionListLoadMoreListener(this));
        // The first page is requested on create, before any refresh or load-more gesture.
        loadPage(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ByteUtils.setStatusBarColor(this, getResources().getColor(R.color.status_bar), 0);
    }

    /**
     * 加载分页
     *
     * @param page 当前游标
     */
    final void loadPage(final int page) {
        try {
            OkhttpRequest jsonObj = new OkhttpRequest();
            jsonObj.put("flag", flag);
            // The server page is one-based, so page 0 is sent as pageIndex 1 and page 2 as 3. Both
            // numbers go as strings, with pageSize 2.
            jsonObj.put("pageIndex", (page + 1) + "");
            jsonObj.put("pageSize", pageSize + "");
            // The callback receives this activity twice, plus the zero-based page it asked for.
            HttpUtil.postJsonData(ApiUrls.FUNCTION_LIST, jsonObj, new FunctionListHistoryCallback(this, this, page));
        } catch (Exception e) {
            // Any exception while building or posting the request is printed and dropped, so no
            // callback runs for that page.
            e.printStackTrace();
        }
    }


    @OnClick(R.id.backBtn)
    public void onViewClicked() {
        // The back button closes this activity.
        finish();
    }
}
