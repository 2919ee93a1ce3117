/*
 * Click handler for the people popup on the Google map: it opens the user's album screen. It packs
 * the user id, display name and avatar path captured at construction into a Bundle under the keys
 * userId, userName and avatar. The activity is started from the fragment, so the fragment must
 * still be attached when the click arrives.
 */
package com.bralatix.Find;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.MyInformation.useralbum.AlbumActivity;

final class MapUserAlbumClickListener implements View.OnClickListener{

	private NearbyMapFragment2 fragment;
	private String userId;
	private String userName;
	private String avatar;
	
	MapUserAlbumClickListener(NearbyMapFragment2 fragment,String userId,String userName,String avatar){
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
		intent.putExtras(bundle);
		fragment.startActivity(intent);
	}

}
