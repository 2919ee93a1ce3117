/*
 * Opens the album screen for the user of a rank entry, packing that user's id, name and avatar
 * into a Bundle under "userId", "userName" and "avatar".
 */
package com.bralatix.module.FindFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.JavaBean.Find.RankInfo;
import com.bralatix.MyInformation.useralbum.AlbumActivity;

final class AlbumOpenListener implements View.OnClickListener {
	private FindFragment fragment;
	private RankInfo rankInfo;
	
	AlbumOpenListener(FindFragment fragment, RankInfo rankInfo) {
		this.fragment = fragment;
		this.rankInfo = rankInfo;
	}
	
	@SuppressWarnings("ConstantConditions")
	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(fragment.getActivity(), AlbumActivity.class);
		Bundle mBundle = new Bundle();
		// Concatenating with an empty string turns the id into text, so the receiver must read it
		// with getString; for example, id 42 travels as "42".
		mBundle.putString("userId", rankInfo.getUserId() + "");
		mBundle.putString("userName", rankInfo.getUserName());
		mBundle.putString("avatar", rankInfo.getAvatar());
		intent.putExtras(mBundle);
		fragment.getActivity().startActivity(intent);
	}
}
