/*
 * Fills the route detail screen from a route-info response and always hides the progress layout
 * first. On the success code with non-null data, it copies the addresses, name, mileage, bus info,
 * ratings and description into the fields. A non-blank cover URL is saved into the local route
 * record and then loaded. A non-empty picture list is bound to the adapter with its click
 * listener; otherwise the add-picture layout is shown.
 */
package com.bralatix.Recordroute;

import android.view.View;

import com.android.volley.Response;
import com.bralatix.JavaBean.recordroute.GetRouteInfoResponse;
import com.bralatix.util.AppConstants;

final class RouteInfoResponseListener implements Response.Listener<GetRouteInfoResponse> {
	
	private RouteFinishDetailActivity activity;
	
	RouteInfoResponseListener(RouteFinishDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(GetRouteInfoResponse response) {
		// 更新UI界面
		activity.progressLayout.setVisibility(View.GONE);
		if (response.getCode().equals(AppConstants.SUCCESS_CODE)) {
			response.toString();
			if (response.getData() != null) {
				activity.routesInfo = response.getData();
				activity.startEdit.setText(activity.routesInfo.getStartAddress());
				activity.endEdit.setText(activity.routesInfo.getEndAddress());
				activity.routeNameEdit.setText(activity.routesInfo.getRouteName());
				// A null or empty mileage leaves whatever the field already holds.
				if (activity.routesInfo.getRequireMileage() != null && !activity.routesInfo.getRequireMileage().equals(""))
					activity.enduranceEdit.setText(activity.routesInfo.getRequireMileage());
				activity.startBusEdit.setText(activity.routesInfo.getStartBusInfo());
				activity.endBusEdit.setText(activity.routesInfo.getEndBusInfo());
				activity.screenRatingBar.setRating(activity.routesInfo.getBeautyCoefficient());
				activity.difficultyRatingBar.setRating(activity.routesInfo.getDifficutyCoefficient());
				activity.introductionEdit.setText(activity.routesInfo.getDescription());
				if (activity.routesInfo.getCover() != null && !activity.routesInfo.getCover().trim().equals("")) {
					activity.routeInfo.setCover(activity.routesInfo.getCover());
					// The cover URL is written to the local record before the image load starts,
					// so the record holds it even if that load fails.
					activity.routeDao.insertOrReplaceRoute(activity.routeInfo);
					com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(activity.routesInfo.getCover(), new DetailCoverLoadListener(activity));
				}

				// The adapter receives this same list reference, so later additions and removals
				// in picData appear after notifyDataSetChanged.
				activity.picData = activity.routesInfo.getPictureList();
				if(activity.picData != null && activity.picData.size() > 0)
				{
					activity.picAdapter.setPics(activity.picData);
					activity.picList.setAdapter(activity.picAdapter);
					activity.picAdapter.notifyDataSetChanged();
					activity.picList.setVisibility(View.VISIBLE);
					activity.addPicLayout.setVisibility(View.GONE);
					activity.picList.setOnItemClickListener(new PicItemClickListener(activity));
					// 同步需要上传的图片
					activity.syncSelectedPictures();
				}else{
					activity.picList.setVisibility(View.GONE);
					activity.addPicLayout.setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
