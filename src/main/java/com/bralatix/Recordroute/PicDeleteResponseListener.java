/*
 * Applies a successful picture deletion to the screen. It finds the first entry in
 * activity.picData with the deleted routePictureId and removes it, resyncs the pictures to upload,
 * and refreshes the adapter. Once the list is empty, it shows the add-picture layout. A
 * non-success code shows the server's message.
 */
package com.bralatix.Recordroute;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.bralatix.JavaBean.ResponseBean;
import com.bralatix.util.AppConstants;

final class PicDeleteResponseListener implements Response.Listener<ResponseBean> {
	
	private RouteFinishDetailActivity activity;
	private String routePictureId;
	
	PicDeleteResponseListener(RouteFinishDetailActivity activity, String routePictureId) {
		this.activity = activity;
		this.routePictureId = routePictureId;
	}

	@Override
	public final void onResponse(ResponseBean response) {
		activity.progressLayout.setVisibility(View.GONE);
		if (response.getCode().equals(AppConstants.SUCCESS_CODE)) {
			if(activity.picData != null && activity.picData.size() > 0)
			{
				// index stays -1 when no entry matches, and the list is then left as it is.
				int index = -1;
				for(int i=0; i< activity.picData.size(); i++){
					if(activity.picData.get(i).getRoutePictureId().equals(routePictureId)){
						index = i;
						break;
					}
				}
				
				if(index != -1){
					activity.picData.remove(index);
					// 同步需要上传的图片
					activity.syncSelectedPictures();
					activity.picAdapter.notifyDataSetChanged();
					if(activity.picData.size() == 0){
						activity.addPicLayout.setVisibility(View.VISIBLE);
					}
				}
			
			}

		} else
			// 请求成功，但服务器返回了错误码
			Toast.makeText(activity, response.getMessage(),Toast.LENGTH_SHORT).show();
	}
}
