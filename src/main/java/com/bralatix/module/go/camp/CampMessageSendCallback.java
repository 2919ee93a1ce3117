/*
 * Handles the reply to sending a camp chat message. Both outcomes make the send button clickable
 * again and hide the progress overlay, so another send can start. A code containing "N" rebuilds
 * the sent message from the returned CampSendData and adds the activity's user fields and the
 * device time. The message is then appended, saved, shown, and the list scrolls to the end. A
 * relogin code opens the logout dialog, and a code containing "E" shows the server message.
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

final class CampMessageSendCallback extends JsonResponseCallback {
    private CampDialogActivity activity;

    CampMessageSendCallback(CampDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Request error, Exception e) {
        Toast.makeText(activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
        // The button is re-enabled on failure too; otherwise a network error would leave sending
        // blocked.
        activity.sendButton.setClickable(true);
        activity.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onSuccess(JSONObject response) {
        activity.sendButton.setClickable(true);
        activity.progressLayout.setVisibility(View.GONE);
        try {
            String code = response.getString("code");
            String message = response.getString("message");

            if (code.contains("N")) {
                new StringBuilder("!!!!!!").append(response.toString());
                // Parsing the data field with the socket Gson yields the object that is later
                // rebuilt into the outgoing socket message.
                CampSendData sendData = SocketMessages.getGson().fromJson(response.getString("data"), CampSendData.class);
                ClubMessage clubMessage = new ClubMessage();
                clubMessage.setClubId(sendData.getCampId());
                clubMessage.setCreateTime(new Date());
                clubMessage.setClubMessageId(sendData.getCampMessageId());
                clubMessage.setMessageContent(sendData.getMessageContent());
                clubMessage.setUserType(activity.userType);
                clubMessage.setAvatar(activity.avatar);
                clubMessage.setUserName(activity.username);
                clubMessage.setMessageType(sendData.getMessageType());
                clubMessage.setUserId(activity.userId);
                activity.clubMessages.add(clubMessage);
                activity.messageStore.saveMessage(clubMessage);
                activity.adapter.notifyDataSetChanged();
                // Forward over the socket when connected, otherwise notify the app handler
                if (activity.socketClient.isConnected())
                    activity.socketClient.send(SocketMessages.buildCampSendMessage(sendData));
                else
                    MyApplicationLike.getInstance().mHandler.sendEmptyMessage(1103);
                // Input is cleared only on an "N" code, so failures and error codes keep the typed
                // text.
                activity.inputEditText.setText("");

                // Selecting index clubMessages.size() scrolls to the end of the list so the new
                // message shows.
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
