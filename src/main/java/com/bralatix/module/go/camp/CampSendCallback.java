/*
 * Handles the server reply to sending a camp message. On success it builds a ClubMessage from the
 * returned data plus the sender fields held on the activity. It appends the message to the shared
 * list, saves it to messageStore, refreshes the adapter, clears the input and scrolls to the end,
 * then relays the data over the socket. Both outcomes hide the progress layout, and a request
 * error also shows a toast.
 */
package com.bralatix.module.go.camp;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.Socket.CampSendData;
import com.bralatix.MyInformation.message.SocketMessages;
import com.bralatix.ble.R;
import com.bralatix.ble.dao.ClubMessage;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.http.JsonResponseCallback;

import java.util.Date;

import org.json.JSONObject;

/**
 * Description: 发送消息的接口
 */
final class CampSendCallback extends JsonResponseCallback
{
    private CampDialogActivity activity;

    CampSendCallback(CampDialogActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        Toast.makeText(activity, activity.getString(R.string.src_requestfail), Toast.LENGTH_SHORT).show();
        activity.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(JSONObject response) {
        ClubMessage message;
        CampSendData data;
        activity.progressLayout.setVisibility(View.GONE);
        try {
            String code = response.getString("code");
            String errorMessage = response.getString("message");
            if (code.contains("")) {
                response.toString();
                // The data field is a JSON string parsed by the shared Gson into CampSendData; a
                // missing field or bad JSON throws into the catch below before the list is
                // touched.
                data = SocketMessages.getGson().fromJson(response.getString("data"), CampSendData.class);
                message = new ClubMessage();
                message.setClubId(data.getCampId());
                // The creation time is the local clock when the reply arrives, not a value from
                // the server.
                message.setCreateTime(new Date());
                message.setClubMessageId(data.getCampMessageId());
                message.setMessageContent(data.getMessageContent());
                message.setMessageType(data.getMessageType());
                message.setUserType(activity.userType);
                message.setAvatar(activity.avatar);
                message.setUserName(activity.username);
                message.setUserId(activity.userId);
                activity.clubMessages.add(message);
                activity.messageStore.saveMessage(message);
                activity.adapter.notifyDataSetChanged();
                activity.inputEditText.setText("");
                // Selecting position size(), one past the last message index, scrolls the list to
                // its bottom.
                activity.listView.getRefreshableView().setSelection(activity.clubMessages.size());
                // When the socket is down the message is still kept locally, and code 1103 is sent
                // to the application handler in place of the socket send.
                if (activity.socketClient.isConnected()) {
                    activity.socketClient.send(SocketMessages.buildCampSendMessage(data));
                } else {
                    MyApplicationLike.getInstance().mHandler.sendEmptyMessage(1103);
                }
            } else if (code.equals("")) {
                LogoutHelper.showLogoutDialog(activity);
            } else if (code.contains("")) {
                Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.toString();
            e.printStackTrace();
        }
    }
}
