/*
 * Shows the user's goods exchange records in pages of 30, appending each page to one list that the
 * RecordAdapter shares by reference. The first page is requested as soon as the views are ready.
 * Later pages come from GoodsRefreshListener, which advances pageIndex and requests again on each
 * load-more gesture. onDataLoaded appends the page, then turns load-more on or off depending on
 * whether the page was full.
 */
package com.bralatix.module.Exchange.ExchangeRecord;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralatix.HttpConnect.Api.ExchangeApiManager;
import com.bralatix.JavaBean.Exchange.Record;
import com.bralatix.JavaBean.Exchange.RecordList;
import com.bralatix.ble.R;
import com.bralatix.module.base.BaseFragment;
import com.bralatix.module.go.helper.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class ExchangeRecordForGoodsFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layout_recyclerview_refresh)
    SmartRefreshLayout layoutRecyclerviewRefresh;
    @BindView(R.id.rlayout_empty)
    RelativeLayout rlayoutEmpty;

    private RecordAdapter adapter;
    /**
     * The adapter holds this same list through setRecords, so appending here and notifying updates
     * the rows without passing a new list.
     */
    private ArrayList<Record> records = new ArrayList<>();
    /**
     * Page number, starting at 1; it is package-private so GoodsRefreshListener can advance it.
     */
    int pageIndex = 1;

    @Override
    protected final void initView(View view) {
        addContentView(R.layout.activity_exchange_record_list);
        ButterKnife.bind(this, view);
    }

    @Override
    protected final void initViewWithActivity(View view, FragmentActivity activity) {
        adapter = new RecordAdapter(getActivity());
        adapter.setRecords(records);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        sendRequest(ExchangeApiManager.getMyExchangeList(pageIndex, 30));
        // Pull-to-refresh is disabled; the only gesture offered is loading further pages at the
        // bottom.
        layoutRecyclerviewRefresh.setEnableRefresh(false);
        layoutRecyclerviewRefresh.setOnLoadmoreListener(new GoodsRefreshListener(this));
    }

    @Override
    protected final <T> void onDataLoaded(T response, String tag) {
        super.onDataLoaded(response, tag);

        switch (tag) {
            case "getMyExchangeItemList":
                // Ends the load-more animation before the page is examined, whatever the page
                // contains.
                layoutRecyclerviewRefresh.finishLoadmore();
                RecordList listData = (RecordList) response;
                ArrayList<Record> data = listData.getData();
                if (data != null) {
                    records.addAll(data);
                    adapter.notifyDataSetChanged();
                }
                // A full page hints that more may follow. For example, 30 rows keeps load-more
                // enabled, while 12 rows or a null page disables it.
                if (data != null && data.size() >= 30) {
                    //有可能还有数据
                    layoutRecyclerviewRefresh.setEnableLoadmore(true);
                } else {
                    // On page 1 a short result just means the list is short, so the "no more"
                    // toast is shown only after later pages.
                    if (pageIndex != 1) {
                        ToastUtil.showToast(getActivity(), R.string.exchange_no_more);
                    }
                    layoutRecyclerviewRefresh.setEnableLoadmore(false);
                }
                if (records.size() <= 0) {
                    rlayoutEmpty.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }
}
