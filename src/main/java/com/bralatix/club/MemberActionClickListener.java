/*
 * Row button handler in the apply-member adapter. Unless the member's state is 2, it posts message
 * what 1 to the adapter's handler, with the row position in arg1 and the member in obj.
 */
package com.bralatix.club;

import android.os.Message;
import android.view.View;

import com.bralatix.JavaBean.Club.ClubApplyMember;

final class MemberActionClickListener implements View.OnClickListener {

	private ClubApplyMemberAdapter owner;
	private ClubApplyMember member;
	private int position;
	
	MemberActionClickListener(ClubApplyMemberAdapter owner, ClubApplyMember member, int position) {
		this.owner = owner;
		this.member = member;
		this.position = position;
	}
	
	@Override
	public final void onClick(View v) {
		
		if(this.member.getState() != 2) {
			Message msg = this.owner.handler.obtainMessage();
			msg.arg1 = this.position;
			msg.obj = this.member;
			msg.what = 1;
			this.owner.handler.sendMessage(msg);
		}
	}

}
