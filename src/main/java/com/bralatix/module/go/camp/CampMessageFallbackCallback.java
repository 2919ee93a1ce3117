/*
 * Handles the server's reply after a camp chat message is posted from the dialog screen. Either
 * outcome hides the progress overlay. On a code containing "N", the returned CampSendData becomes
 * a local ClubMessage stamped with the device time and the activity's own user fields. That
 * message is appended, saved and then passed on to the socket path. A relogin code opens the
 * logout dialog, and a code containing "E" shows the server message.
 */
package com.bralatix.module.go.camp;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.Socket.CampSendData;
import com.bralatix.MyInformation.message.SocketMessages;
import com.bralatix.ble.R;
import com.bralatix.ble.dao.ClubMessage;
import com.bralatix.util.AppConstants;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.http.JsonResponseCallback;

import java.util.Date;

import org.json.JSONObject;

final class CampMessageFallbackCallback extends JsonResponseCallback {
    private CampDialogActivity activity;

    CampMessageFallbackCallback(CampDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Request error, Exception e) {
        Toast.makeText(activity, activity.getString(R.string.src_requestfail), Toast.LENGTH_SHORT).show();
        activity.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onSuccess(JSONObject response) {
        activity.progressLayout.setVisibility(View.GONE);
        try {
            String code = response.getString("code");
            String message = response.getString("message");
            if (code.contains("N")) {
                response.toString();
                // The data field is read as a string and parsed with the shared socket Gson, so
                // the same object can be rebuilt into the socket message below.
                CampSendData sendData = SocketMessages.getGson().fromJson(response.getString("data"), CampSendData.class);
                ClubMessage clubMessage = new ClubMessage();
                clubMessage.setClubId(sendData.getCampId());
                // The creation time is the device clock when the reply arrives, not a time from
                // the reply.
                clubMessage.setCreateTime(new Date());
                clubMessage.setClubMessageId(sendData.getCampMessageId());
                clubMessage.setMessageContent(sendData.getMessageContent());
                clubMessage.setMessageType(sendData.getMessageType());

                // Sender details come from the activity rather than from the reply.
                clubMessage.setUserType(activity.userType);
                clubMessage.setAvatar(activity.avatar);
                clubMessage.setUserName(activity.username);
                clubMessage.setUserId(activity.userId);
                activity.clubMessages.add(clubMessage);
                activity.messageStore.saveMessage(clubMessage);
                activity.adapter.notifyDataSetChanged();
                // Forward over the socket when connected, otherwise notify the app handler
                if (activity.socketClient.isConnected())
                    activity.socketClient.send(SocketMessages.buildCampSendMessage(sendData));
                else
                    MyApplicationLike.getInstance().mHandler.sendEmptyMessage(1103);
                // The input box is cleared only on an "N" code. Network failures and error codes
                // leave the typed text in place.
                activity.inputEditText.setText("");

                activity.listView.getRefreshableView().setSelection(activity.clubMessages.size());

            } else if (code.equals(AppConstants.CODE_RELOGIN)) {
                LogoutHelper.showLogoutDialog(activity);
            } else if (code.contains("E")) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.toString();
            e.printStackTrace();
        }
    }

}
