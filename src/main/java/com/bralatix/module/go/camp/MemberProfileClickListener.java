/*
 * Opens the profile dialog for one member when its row's detail area is tapped, passing avatar,
 * name and user id to ViewHelper.showInformationDialog in the adapter's CampMemberActivity.
 */
package com.bralatix.module.go.camp;

import android.view.View;

import com.bralatix.JavaBean.camp.CampMemberBean;
import com.bralatix.module.go.helper.ViewHelper;

/**
 * 会员信息点击
 */
final class MemberProfileClickListener implements View.OnClickListener {

    private CampMemberAdapter adapter;
    private CampMemberBean member;
    MemberProfileClickListener(CampMemberAdapter adapter, CampMemberBean member) {
        this.adapter = adapter;
        this.member = member;
    }

    @Override
    public void onClick(View view) {
        // 显示信息
        ViewHelper.showInformationDialog(adapter.activity, member.getAvatar(), member.getUserName(),
                member.getUserId());
    }

}
