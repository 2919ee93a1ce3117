/*
 * Handles the reply to saving a route. On the success code it stores the new name in the local
 * route record, then either publishes the route (action 1) or shows a save-success toast and hides
 * the progress. A non-success code hides the progress and shows the server's message.
 */
package com.bralatix.Recordroute;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.bralatix.JavaBean.ResponseBean;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;

final class RouteSaveResponseListener implements Response.Listener<ResponseBean> {
	
	private RouteFinishDetailActivity activity;
	private String routeName;
	private int action; // 1：保存后同步界面；其他：只提示保存成功
	
	RouteSaveResponseListener(RouteFinishDetailActivity activity, String routeName, int action) {
		this.activity = activity;
		this.routeName = routeName;
		this.action = action;
	}

	@Override
	public void onResponse(ResponseBean response) {
		if (response.getCode().equals(AppConstants.SUCCESS_CODE)) {
			activity.routeInfo.setRouteName(routeName);
			// The name is written locally only after the server has accepted it.
			activity.routeDao.insertOrReplaceRoute(activity.routeInfo);
			// 保存成功后的逻辑
			if (action == 1)
				RouteFinishDetailActivity.publishRoute(activity);
			else {
				// 给出成功提示
				Toast.makeText(activity, R.string.record_list_save_success,Toast.LENGTH_SHORT).show();
				activity.progressLayout.setVisibility(View.GONE);
			}
		} else {
			activity.progressLayout.setVisibility(View.GONE);
			Toast.makeText(activity, response.getMessage(),Toast.LENGTH_SHORT).show();
		}
	}
}
