/*
 * Click handler for a people popup on the other nearby-map fragment: it opens the album screen and
 * passes the captured user id, name and avatar path in a Bundle under userId, userName and avatar.
 */
package com.bralatix.Find;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.MyInformation.useralbum.AlbumActivity;

final class UserAlbumClickListener implements View.OnClickListener{

	private NearbyMapFragment fragment;
	private String userId;
	private String userName;
	private String avatar;
	
	UserAlbumClickListener(NearbyMapFragment fragment,String userId,String userName,String avatar){
		this.fragment=fragment;
		this.userId=userId;
		this.userName=userName;
		this.avatar=avatar;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent=new Intent(fragment.getActivity(), AlbumActivity.class);
		Bundle bundle=new Bundle();
		bundle.putString("userId", userId);
		bundle.putString("userName", userName);
		bundle.putString("avatar", avatar);
		// putExtras copies the Bundle's entries into the intent's extras, so the album screen
		// reads them as top-level extras.
		intent.putExtras(bundle);
		fragment.startActivity(intent);
	}

}
