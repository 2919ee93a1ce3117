/*
 * Turns a tap on a member's revealed swipe area into a Message for the adapter's handler: what 1,
 * arg1 the row position and obj the ClubMember. ClubMemberKickHandler then asks for confirmation.
 */
package com.bralatix.club;

import android.os.Message;
import android.view.View;

import com.bralatix.JavaBean.Club.ClubMember;

/**
 * 踢人请求监听器（比如要踢某人，向活动发送
 * cmd=1&position=targetPosition&obj=targetMember 类型的消息）
 */
final class KickRequestClickListener implements View.OnClickListener {
    private ClubMemberAdapter2 adapter;
    private int position;
    private ClubMember member;

    KickRequestClickListener(ClubMemberAdapter2 ad,
                             int target_position,
                             ClubMember target) {
        this.adapter = ad;
        this.position = target_position;
        this.member = target;
    }

    @Override
    public void onClick(View v) {
        // obtainMessage takes a pooled Message already targeted at this handler.
        Message msg = this.adapter.handler.obtainMessage();
        msg.arg1 = this.position;
        msg.obj = this.member;
        msg.what = 1;
        this.adapter.handler.sendMessage(msg);
    }
}
