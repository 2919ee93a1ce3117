/*
 * Click handler for the detail screen's member list. Whichever row is tapped, it opens the club
 * member screen with the same extras: the activity's club info as a parcelable and its manager
 * flag.
 */
package com.bralatix.club;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bralatix.module.Club.ClubMemberActivity;

final class ClubMemberItemClickListener implements AdapterView.OnItemClickListener {

	private ClubDetailActivity activity;

	ClubMemberItemClickListener(ClubDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {

		Intent intent = new Intent(this.activity, ClubMemberActivity.class);
		Bundle extras = new Bundle();

		extras.putParcelable("clubInfo", this.activity.clubInfo);
		extras.putBoolean("isManager", this.activity.isManager);
		intent.putExtras(extras);
		this.activity.startActivity(intent);
	}

}
