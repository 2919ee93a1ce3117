/*
 * When a member in ClubMemberListActivity is tapped, returns that member's userName to the caller
 * as RESULT_OK, finishes the activity and plays a slide-out animation.
 */
package com.bralatix.club;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bralatix.JavaBean.Club.ClubMember;
import com.bralatix.ble.R;

/**
 * 车队成员拾取监听器
 * @description 拾取成员， 设置活动返回值，finish
 */
final class ClubMemberPickListener implements AdapterView.OnItemClickListener {
	private ClubMemberListActivity activity; 
	
	ClubMemberPickListener(ClubMemberListActivity act) {
		super();
		this.activity = act;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The launching intent is reused as the result, so any extras it already carried go back
		// along with userName.
		Intent in = this.activity.getIntent();
		Bundle b = new Bundle();
		// Reads through the adapter, not the activity's full members list, so the position matches
		// the rows shown after filtering.
		b.putString("userName", ((ClubMember) this.activity.adapter.getItem(position)).getUserName());
		in.putExtras(b);
		this.activity.setResult(Activity.RESULT_OK, in);
		this.activity.finish();
		// Called right after finish, so it replaces the default exit animation.
		this.activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
	}
}
