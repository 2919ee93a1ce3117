/*
 * Opens SearchActivity when the search bar is clicked, using the host's fragment both for the
 * Intent context and to start it.
 */
package com.bralatix.Share;

import android.content.Intent;
import android.view.View;

import com.bralatix.Find.SearchActivity;

/**
 * 此类描述的是：搜索输入栏
 */
final class SearchClickListener implements View.OnClickListener {

	private ConcentrationChildFragment.ConcentrationChildFragmentHost host;
	
	
	
	SearchClickListener(ConcentrationChildFragment.ConcentrationChildFragmentHost _host) {
		super();
		this.host = _host;
	}



	@Override
	public void onClick(View v) {
		Intent intent = new Intent(host.fragment.getActivity(), SearchActivity.class);
		host.fragment.startActivity(intent);
	}

}
