/*
 * Opens the information dialog for a row's member when the avatar is tapped, passing that member's
 * avatar, name and user id.
 */
package com.bralatix.module.go.camp;

import android.view.View;

import com.bralatix.JavaBean.camp.ApplyMemberBean;
import com.bralatix.module.go.helper.ViewHelper;

final class ProfileClickListener implements View.OnClickListener {
	private MemberListAdapter adapter;
	private ApplyMemberBean member;

	ProfileClickListener(MemberListAdapter adapter, ApplyMemberBean member) {
		this.adapter = adapter;
		this.member = member;
	}

	@Override
	public final void onClick(View view) {
		ViewHelper.showInformationDialog(this.adapter.activity, this.member.getAvatar(), this.member.getUserName(), this.member.getUserId());
	}
}
