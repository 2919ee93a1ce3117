/*
 * Forwards a tap on a member row's swipe menu to the adapter's handler as a message with what 1,
 * the row position in arg1 and the CampMemberBean in obj.
 */
package com.bralatix.module.go.camp;

import android.os.Message;
import android.view.View;

import com.bralatix.JavaBean.camp.CampMemberBean;

/**
 * 点击具体菜单项
 */
final class MemberActionClickListener implements View.OnClickListener {

    private CampMemberAdapter adapter;
    private int position;
    private CampMemberBean member;
    MemberActionClickListener(CampMemberAdapter adapter, int position, CampMemberBean member) {
        this.adapter = adapter;
        this.position = position;
        this.member = member;
    }

    @Override
    public void onClick(View view) {
        Message message = adapter.handler.obtainMessage();
        message.arg1 = position;
        message.obj = member;
        message.what = 1;
        // sendMessage only queues the message; handleMessage runs later on the handler's thread.
        adapter.handler.sendMessage(message);
    }

}
