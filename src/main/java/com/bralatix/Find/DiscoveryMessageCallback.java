/*
 * Handles the discovery message list response. The JSON body is parsed with the fragment's Gson
 * into messageList. On the first success it builds the list adapter and sets up the recycler view;
 * on later successes it swaps the new data into the existing adapter and refreshes it. Start and
 * error events do nothing.
 */
package com.bralatix.Find;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.NewFindPageModule.DiscoveryMessageListBean;
import com.bralatix.module.NewFindFragment.FindMessageListAdapter;
import com.bralatix.util.http.RequestCallback;

final class DiscoveryMessageCallback extends RequestCallback {

	private FindFragment fragment;
	
	DiscoveryMessageCallback(FindFragment fragment,Context context) {
		super(context);
		this.fragment=fragment;
	}

	@Override
	public final void onSuccess(String result) {

		fragment.messageList=fragment.gson.fromJson(result, DiscoveryMessageListBean.class);
		// The layout manager and adapter are attached only on the first successful load, so later
		// loads never stack a second setup onto the recycler view.
		if(fragment.messageAdapter==null){
			fragment.messageAdapter=new FindMessageListAdapter(fragment.getActivity(), fragment.messageList.getData());
			fragment.mRlFindMessageList.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
			fragment.mRlFindMessageList.setAdapter(fragment.messageAdapter);
			fragment.mRlFindMessageList.setNestedScrollingEnabled(false);
		}else{
			// The new data is assigned before notifyDataSetChanged so that the redraw reads it.
			fragment.messageAdapter.messages=fragment.messageList.getData();
			fragment.messageAdapter.notifyDataSetChanged();
		}
	
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onError(Request failure) {
	
	}

}
