package com.bralatix.module.go.camp;

import android.os.Message;
import android.view.View;

import com.bralatix.JavaBean.camp.ApplyMemberBean;

/**
 * Click on a row's swiped-open bottom area: it posts the same `what` 1 message as a refuse click,
 * with position and member. It is attached only to rows whose status is not 2.
 */
final class SwipeBottomClickListener implements View.OnClickListener {
	private MemberListAdapter adapter;
	private ApplyMemberBean member;
	private int position;

	SwipeBottomClickListener(MemberListAdapter adapter, int position, ApplyMemberBean member) {
		this.adapter = adapter;
		this.position = position;
		this.member = member;
	}

	@Override
	public final void onClick(View view) {
		Message message = this.adapter.handler.obtainMessage();
		message.arg1 = this.position;
		message.obj = this.member;
		message.what = 1;
		this.adapter.handler.sendMessage(message);
	}
}
