/*
 * Handles the club-detail response by copying its fields into the activity's state and views. The
 * progress layout is hidden first, whatever the result. Only a success code with non-null data
 * goes on to fill the club info, the text views, the member list and the logo, set the manager
 * flag and refresh the member adapter. Any other code leaves the screen as it was, apart from the
 * hidden progress layout.
 */
package com.bralatix.club;

import android.view.View;

import com.android.volley.Response;
import com.bralatix.JavaBean.Club.ClubDetailResponse;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;

import com.bralatix.util.ByteUtils;

final class ClubDetailResponseListener implements Response.Listener<ClubDetailResponse> {

	/**
	 * Package-visible so the logo listener created below can reach the activity through this
	 * listener.
	 */
	final ClubDetailActivity activity;
	
	ClubDetailResponseListener(ClubDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onResponse(ClubDetailResponse response) {
		
		activity.progressLayout.setVisibility(View.GONE);
		
		if(response.getCode().equals(AppConstants.SUCCESS_CODE)) {
			if(response.getData() == null) {
				return;
			}
			
			activity.clubDetail = response.getData();
			activity.joinStatus = activity.clubDetail.getIsMember();
			activity.clubInfo.setClubId(activity.clubId);
			activity.clubInfo.setClubName(activity.clubDetail.getClubName());
			activity.clubName.setText(activity.clubDetail.getClubName());
			activity.clubInfo.setDescription(activity.clubDetail.getDescription());
			activity.clubInfo.setProvince(activity.clubDetail.getProvince());
			activity.clubInfo.setCity(activity.clubDetail.getCity());
			activity.clubInfo.setArea(activity.clubDetail.getArea());
			activity.clubInfo.setCountry(activity.clubDetail.getCountry());
			activity.clubInfo.setLogo(activity.clubDetail.getLogo());
			activity.clubInfo.setMemberCount(activity.clubDetail.getMemberCount());
			// Concatenating with an empty string turns a null description into the text "null"
			// rather than passing null to setText.
			activity.introduction.setText(activity.clubDetail.getDescription() + "");
			activity.clubPlace.setText(ByteUtils.formatAddress(activity, activity.clubDetail.getCountry(), activity.clubDetail.getProvince(), activity.clubDetail.getCity(), activity.clubDetail.getArea()));
			activity.members = activity.clubDetail.getMemberList().getData();
			
			// The logo is only requested when it is non-null and not blank, so an empty logo
			// leaves the icon view as it already is.
			if(activity.clubDetail.getLogo() != null && !activity.clubDetail.getLogo().trim().equals("")) {
				activity.imageLoader
				.loadImage(activity.clubDetail.getLogo(),
						activity.displayOptions,
						new ClubLogoLoadListener(this));
			}
			
			activity.memberNum.setText(activity.clubDetail.getMemberCount() + activity.getString(R.string.people));
			// A disturb value of 0 checks the mute toggle; any other value unchecks it.
			activity.muteToggle.setChecked((activity.clubDetail.getIsDisturb() == 0) ? true : false);

			
			if(activity.clubDetail.getIsCreator() == 1) {
				activity.isManager = true;
			} else {
				activity.isManager = false;
			}
			
			// The join state is applied only after isManager is settled, because both are passed
			// in together.
			activity.updateJoinState(activity.joinStatus, activity.isManager);
			
			activity.memberAdapter.setMembers(activity.members);
			activity.memberAdapter.setCount(activity.members.size());
			activity.memberAdapter.notifyDataSetChanged();
			
		}
	}

}
