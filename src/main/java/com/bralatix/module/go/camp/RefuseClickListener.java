/*
 * Forwards a refuse action on an apply-member row to the adapter's handler, unless the member's
 * status is 2. The message carries `what` 1, the row position in `arg1` and the member in `obj`.
 */
package com.bralatix.module.go.camp;

import android.os.Message;
import android.view.View;

import com.bralatix.JavaBean.camp.ApplyMemberBean;

final class RefuseClickListener implements View.OnClickListener {
	private int position;
	private ApplyMemberBean member;
	private MemberListAdapter adapter;
	RefuseClickListener(MemberListAdapter adapter, ApplyMemberBean member, int position) {
		this.adapter = adapter;
		this.member = member;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		int status = this.member.getStatus();
		if (status != 2) {
			Message message = this.adapter.handler.obtainMessage();
			message.arg1 = this.position;
			message.obj = this.member;
			message.what = 1;
			this.adapter.handler.sendMessage(message);
		}
	}
}
