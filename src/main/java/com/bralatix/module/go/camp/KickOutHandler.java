/*
 * Handler on the member screen. For a message with what 1 carrying a CampMemberBean, it builds and
 * shows a YesNoDialog asking whether to kick out that member. The dialog is stored in
 * activity.requestHelper, where KickOutConfirmListener and KickOutCancelListener later dismiss it.
 * Messages with other codes go only to the base Handler.
 */
package com.bralatix.module.go.camp;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup.LayoutParams;

import com.bralatix.JavaBean.camp.CampMemberBean;
import com.bralatix.ble.R;
import com.bralatix.util.YesNoDialog;

final class KickOutHandler extends Handler {
    private CampMemberActivity activity;

    KickOutHandler(CampMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // 弹出确认踢出成员的对话框
                CampMemberBean member = (CampMemberBean) msg.obj;
                // The "" + form turns the id into a string; RemoveMemberCallback later compares
                // ids in this same string form.
                String kickOutId = "" + member.getUserId();
                String kickOutName = member.getUserName();
                activity.requestHelper = new YesNoDialog(activity);
                activity.requestHelper.show();
                activity.requestHelper.titleView.setText(activity.getString(R.string
                        .club_kic_out_ask1)+kickOutName+activity.getString(R.string
                        .club_kic_out_ask2));
                // Setting the window layout after show makes the dialog span the full screen width
                // with height fitted to its content.
                activity.requestHelper.getWindow().setLayout(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                activity.requestHelper.confirmView.setOnClickListener(new KickOutConfirmListener(activity, kickOutId));
                activity.requestHelper.cancelView.setOnClickListener(new KickOutCancelListener(activity));
                break;
        }
        super.handleMessage(msg);
    }
}
