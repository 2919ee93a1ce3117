/*
 * Avatar click handler in the apply-member adapter. It opens the album screen for that member,
 * passing the user id, user name and avatar as string extras, and starts it from the adapter's
 * context.
 */
package com.bralatix.club;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.JavaBean.Club.ClubApplyMember;
import com.bralatix.MyInformation.useralbum.AlbumActivity;

final class MemberAvatarClickListener implements View.OnClickListener {

	private ClubApplyMemberAdapter owner;
	private ClubApplyMember member;
	
	MemberAvatarClickListener(ClubApplyMemberAdapter owner, ClubApplyMember member) {
		this.owner = owner;
		this.member = member;
	}
	
	@Override
	public final void onClick(View v) {

		Intent intent = new Intent(this.owner.context, AlbumActivity.class);
		Bundle data = new Bundle();
		data.putString("userId", this.member.getUserId());
		data.putString("userName", this.member.getUserName());
		data.putString("avatar", this.member.getAvatar());
		
		intent.putExtras(data);
		this.owner.context.startActivity(intent);
	}

}
