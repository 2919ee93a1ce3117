/*
 * Handles the server reply after the user sends a message from the conversation screen. It makes
 * the send button clickable again and hides the progress layout on both error and success. On a
 * code containing "N", it decodes "data" into NoteSendData and appends a type 1 NoteItem that
 * carries the current user's avatar and local time. It then clears the input, scrolls and updates
 * the dialogue list, and forwards the message on the chat socket, or posts 1102 to the
 * application's handler if that socket is not connected.
 */
package com.bralatix.MyInformation;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.Socket.NoteSendData;
import com.bralatix.ble.R;
import com.bralatix.MyInformation.message.SocketMessages;
import com.bralatix.util.AppConstants;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.http.JsonResponseCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * 消息发送回调
 */
final class NoteSendSuccessCallback extends JsonResponseCallback {
    private NoteDialogueActivity activity;

    NoteSendSuccessCallback(NoteDialogueActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Request request, Exception e) {
        Toast.makeText(activity,activity.getResources().getString(R.string.network_connect_fail),Toast.LENGTH_SHORT).show();
        // The button is made clickable again on failure as well, so the user can send again.
        activity.sendButton.setClickable(true);
        activity.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onSuccess(JSONObject jsonObject) {
        // The button is made clickable again before parsing, so a malformed reply still leaves it
        // usable.
        activity.sendButton.setClickable(true);
        activity.progressLayout.setVisibility(View.GONE);
        String code;
        String message = "";
        try{
            code = jsonObject.getString("code");
            message = jsonObject.getString("message");
            if(code.contains("N")){
                jsonObject.toString();
                NoteSendData noteSendData = SocketMessages.getGson().fromJson(jsonObject.getString("data"),NoteSendData.class);
                NoteItem item = new NoteItem();
                // kk is the 1-24 hour field, so 00:30 is shown as 24:30.
                item.setTime(new SimpleDateFormat("yyyy-MM-dd kk:mm").format(new Date()));
                item.setContent(noteSendData.getMessageContent());
                item.setType(1);
                // Only this callback sets an avatar, taken from AppConstants.currentUser. If that
                // value is null, the exception is caught below and the item is not added.
                item.setAvatar(AppConstants.currentUser.getAvatar());
                activity.noteItems.add(item);
                activity.adapter.notifyDataSetChanged();
                activity.inputEdit.setText("");
                activity.dialogueListView.scrollToPosition(activity.noteItems.size());
                activity.updateDialogueList();

                if(MyApplicationLike.getInstance().sc.isConnected()){
                    MyApplicationLike.getInstance().sc.send(SocketMessages.buildNoteSendMessage(noteSendData));
                } else {
                    // When the socket is down, the item stays in the local list, nothing is sent
                    // on the socket, and 1102 is posted instead.
                    MyApplicationLike.getInstance().mHandler.sendEmptyMessage(1102);
                }

            }else{
                // E03000 opens the logout dialog. Other codes containing "E" show the server
                // message, and any other code is ignored.
                if(code.equals("E03000")){
                    LogoutHelper.showLogoutDialog(activity);
                }else{
                    if(code.contains("E")){
                        Toast.makeText(activity,message,Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }catch (Exception e){
            // Parse failures are only logged. The button was already made clickable again at the
            // start of onSuccess.
            e.printStackTrace();
        }
    }
}
