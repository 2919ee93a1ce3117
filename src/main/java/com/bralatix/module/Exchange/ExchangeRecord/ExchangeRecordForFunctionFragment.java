/*
 * Lists the user's exchanged feature records. After the base fragment adds the layout and binds
 * the views, it attaches a FunctionRecordAdapter and posts one request for the list. When the
 * result arrives under its tag, the records are handed to the adapter. No paging is done, so the
 * single response fills the whole list.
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
import com.bralatix.JavaBean.Exchange.FunctionRecord;
import com.bralatix.ble.R;
import com.bralatix.module.base.BaseFragment;

import java.util.ArrayList;

public class ExchangeRecordForFunctionFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rlayout_empty)
    RelativeLayout rlayoutEmpty;

    private FunctionRecordAdapter adapter;

    @Override
    protected final void initView(View view) {
        addContentView(R.layout.activity_exchange_record_list_for_function);
        ButterKnife.bind(this, view);
    }

    @Override
    protected final void initViewWithActivity(View view, FragmentActivity activity) {
        // The adapter must exist before the request is posted, because onDataLoaded writes the
        // records into it.
        adapter = new FunctionRecordAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        postRequest(ExchangeApiManager.getMyCarFunctionList());
    }

    @Override
    protected final <T> void onDataLoaded(T data, String tag) {
        super.onDataLoaded(data, tag);

        switch (tag) {
            // Only this tag is handled; results arriving under any other tag are ignored here.
            case "getMyCarFeatureList":
                ArrayList<FunctionRecord> records = (ArrayList<FunctionRecord>) data;
                adapter.setRecords(records);
                // setRecords only stores the list, so this notify is what makes the rows appear.
                adapter.notifyDataSetChanged();
                // An empty result shows the empty-state layout.
                if (records.size() <= 0) {
                    rlayoutEmpty.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }
}
