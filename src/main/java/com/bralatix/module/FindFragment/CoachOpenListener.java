package com.bralatix.module.FindFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.JavaBean.QuestionAndAnswer.CoachInfo;
import com.bralatix.MyInformation.useralbum.AlbumActivity;

/**
 * Opens the album of the Q&A star this row was bound to, with the same extras as AlbumOpenListener.
 */
final class CoachOpenListener implements View.OnClickListener {
	private CoachAdapter adapter;
	private CoachInfo coach;
	
	CoachOpenListener(CoachAdapter adapter, CoachInfo coach) {
		this.adapter = adapter;
		this.coach = coach;
	}
	
	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(adapter.context, AlbumActivity.class);
		Bundle mBundle = new Bundle();
		mBundle.putString("userId", coach.getUserId());
		mBundle.putString("userName", coach.getUserName());
		mBundle.putString("avatar", coach.getAvatar());
		intent.putExtras(mBundle);
		adapter.context.startActivity(intent);
	}
}
