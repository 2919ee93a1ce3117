/*
 * Handles the question-and-answer list response. The JSON body is parsed with the fragment's Gson
 * into qaList, and the section title is set from the parsed data's name. The grid is set up on the
 * first success and refreshed in place afterwards. Start and error events do nothing.
 */
package com.bralatix.Find;

import android.content.Context;

import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.NewFindPageModule.DiscoveryQaListBean;
import com.bralatix.Widget.FullyGridLayoutManager;
import com.bralatix.module.NewFindFragment.QuestionAndAnswerAdapter;
import com.bralatix.module.go.view.decoration.ColumnSpacingDecoration;
import com.bralatix.util.DisplayUtil;
import com.bralatix.util.http.RequestCallback;

final class QaListCallback extends RequestCallback  {

	private FindFragment fragment;
	
	QaListCallback(FindFragment fragment,Context context) {
		super(context);
		this.fragment=fragment;
	}

	@Override
	public final void onSuccess(String result) {
		fragment.qaList=fragment.gson.fromJson(result, DiscoveryQaListBean.class);
		fragment.mTvFindFunctionMainTile.setText(fragment.qaList.getData().getName());
            if(fragment.questionAdapter==null){
            	// First load only: the spacing decoration, a two-column grid manager and the
            	// adapter are attached once, because adding the decoration again on every load
            	// would stack extra spacing between columns.
            	fragment.questionAdapter=new QuestionAndAnswerAdapter(fragment.getActivity(), fragment.qaList);
            	fragment.mRlFindQuestionAndAnswer.addItemDecoration(new ColumnSpacingDecoration(DisplayUtil.dpToPx(5.0F)));
            	fragment.mRlFindQuestionAndAnswer.setLayoutManager(new FullyGridLayoutManager(fragment.getActivity(), 2));
            	fragment.mRlFindQuestionAndAnswer.setAdapter(fragment.questionAdapter);
            	
            }else{
            	// The adapter receives the whole new response object before notifyDataSetChanged,
            	// so the redraw reads the new data.
            	fragment.questionAdapter.qaList=fragment.qaList;
            	fragment.questionAdapter.notifyDataSetChanged();
            }
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onError(Request failure) {
		
	}

}
