/*
 * Turns an approve or reject message into a server request. msg.what of 1 or 2 selects the action,
 * and msg.obj must be the ApplyMemberBean. CampApplyMemberActivity.approveMember then receives the
 * member's user id as a string and the same action code; other what values are ignored.
 */
package com.bralatix.module.go.camp;

import android.os.Handler;
import android.os.Message;

import com.bralatix.JavaBean.camp.ApplyMemberBean;

/**
 * 战队申请成员界面同意或者拒绝
 */
final class ApplyMemberActionHandler extends Handler {

    private CampApplyMemberActivity activity;

    ApplyMemberActionHandler(CampApplyMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                ApplyMemberBean member = (ApplyMemberBean) msg.obj;
                CampApplyMemberActivity.approveMember(activity, member.getUserId() + "", 1);
                break;
            case 2:
                ApplyMemberBean member2 = (ApplyMemberBean) msg.obj;
                CampApplyMemberActivity.approveMember(activity, member2.getUserId() + "", 2);
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
