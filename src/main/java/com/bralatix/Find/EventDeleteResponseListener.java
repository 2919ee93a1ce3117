/*
 * Completes a comment deletion on the event detail screen. It remembers the comment object at the
 * given position when it is built. On a Volley response it hides the progress view, and only when
 * the response code equals the success constant does it remove that object from the comment list
 * and refresh the adapter.
 */
package com.bralatix.Find;

import android.view.View;

import com.android.volley.Response;
import com.bralatix.JavaBean.ResponseBean;
import com.bralatix.util.AppConstants;

final class EventDeleteResponseListener implements Response.Listener{

	private EventsDetailActivity activity;
	private int position;
	private Object comment;
	
	EventDeleteResponseListener(EventsDetailActivity activity,int position){
		this.activity=activity;
		this.position=position;
		this.comment=activity.comments.get(position);
	}
	
	@Override
	public final void onResponse(Object response) {
		ResponseBean bean = (ResponseBean) response;
        activity.progressLayout.setVisibility(View.GONE);
        if (bean.getCode().equals(AppConstants.SUCCESS_CODE)) {
        	 // the comment was captured when the request was sent; an earlier removal cannot
        	 // shift it.
        	 activity.comments.remove(comment);
        	 activity.commentAdapter.notifyDataSetChanged();
        }
	}

}
