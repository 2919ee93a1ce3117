/*
 * Turns the coach list reply into pager pages. It hides progress, then on a success code with
 * non-null data splits the users into chunks of seven. It builds one CoachPageFragment per chunk,
 * appends them to the activity's list and refreshes the adapter. A non-success code or missing
 * data changes nothing else.
 */
package com.bralatix.SCVFriends;

import android.view.View;

import com.android.volley.Response;
import com.bralatix.JavaBean.TypeUserList.TypeUserData;
import com.bralatix.JavaBean.TypeUserList.TypeUserListResponse;
import com.bralatix.util.AppConstants;

import java.util.ArrayList;

final class UserListResponseListener implements Response.Listener {
	private CoachFragmentActivity activity;
	
	UserListResponseListener(CoachFragmentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onResponse(Object userListObj) {
		TypeUserListResponse response = (TypeUserListResponse) userListObj;
		activity.progressLayout.setVisibility(View.GONE);
		if (response.getCode().equals(AppConstants.SUCCESS_CODE)) {
			if (response.getData() != null
					&& response.getData().getData() != null) {
				ArrayList<TypeUserData> datas = response.getData().getData();
				int size = datas.size();
				// 每页最多7个教练
				int count = size / 7;
				if (size % 7 != 0) {
					count++;
					
				}
				// Background type cycles 1, 2, 1, 2..., so adjacent pages alternate between the
				// two backgrounds.
				int type = 1;
				for (int i = 0; i < count; i++) {
					ArrayList<TypeUserData> userDatas = new ArrayList<TypeUserData>();
					for (int j = 0; j < 7; j++) {
						if (i * 7 + j < datas.size()) {
							userDatas.add(datas.get(i * 7 + j));
						}
					}
					CoachPageFragment fragment = new CoachPageFragment(type, userDatas,
							activity.imageLoader, activity.avatarOptions,
							activity.levelImageIds);
					activity.fragments.add(fragment);
					type++;
					if (type == 3) {
						type = 1;
					}
				}
				activity.adapter.notifyDataSetChanged();
			}
		}
	}
}
