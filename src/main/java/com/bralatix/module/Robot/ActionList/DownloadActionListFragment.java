/*
 * Shows the official action list in a vertical RecyclerView through a DownloadActionAdapter, which
 * the host activity feeds with the list and a download listener.
 */
package com.bralatix.module.Robot.ActionList;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralatix.JavaBean.Robot.ActionOfficial;
import com.bralatix.ble.R;
import com.bralatix.module.base.BaseFragment;
import com.xckevin.download.DownloadListener;

import java.util.ArrayList;

public class DownloadActionListFragment extends BaseFragment{
	@BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    
    private DownloadActionAdapter adapter;

	@Override
	protected final void initView(View rootView) {
		addContentView(R.layout.fragment_robot_download_action_list);
		ButterKnife.bind(this, rootView);
		// The adapter is created only here, so setOfficialList, setListener and refresh all need
		// initView to have run first.
		adapter = new DownloadActionAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
	}

	@Override
	protected final void initViewWithActivity(View rootView, FragmentActivity activity) {
		
	}

	public final void setOfficialList(ArrayList<ActionOfficial> list) {
		adapter.setItems(list);
		adapter.notifyDataSetChanged();
	}

	public final void setListener(DownloadListener downloadListener) {
		adapter.setDownloadListener(downloadListener);
	}

	/**
	 * Redraws the items already held by the adapter without replacing them, so changes made to
	 * those items since the last draw become visible.
	 */
	public final void refresh() {
		adapter.notifyDataSetChanged();
	}
}
