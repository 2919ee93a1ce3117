/*
 * Handles the server reply for a resent private message and follows the same path as the first
 * send. On a code containing "N", it decodes "data" into NoteSendData and appends a type 3
 * NoteItem with the current local time. It then clears the input, scrolls and updates the dialogue
 * list, and either forwards the message on the chat socket or posts 1102 to the application's
 * handler when the socket is disconnected. The progress layout is hidden before the error toast
 * and before parsing a reply.
 */
package com.bralatix.MyInformation;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.Socket.NoteSendData;
import com.bralatix.ble.R;
import com.bralatix.MyInformation.message.SocketMessages;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.http.JsonResponseCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * 私信发送回调
 */
final class NoteSendRetryCallback extends JsonResponseCallback {
    private NoteDialogueActivity activity;

    NoteSendRetryCallback(NoteDialogueActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Request request, Exception e) {
        activity.progressLayout.setVisibility(View.GONE);
        Toast.makeText(activity,activity.getResources().getString(R.string.src_requestfail),Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(JSONObject jsonObject) {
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
                // kk counts hours 1 to 24, so midnight shows as hour 24.
                item.setTime(new SimpleDateFormat("yyyy-MM-dd kk:mm").format(new Date()));
                item.setContent(noteSendData.getMessageContent());
                // Type 3 sets items appended here apart from those of NoteSendCallback (2) and
                // NoteSendSuccessCallback (1).
                item.setType(3);
                activity.noteItems.add(item);
                activity.adapter.notifyDataSetChanged();
                // The input is cleared only on an accepted reply, so an error code leaves the
                // typed text in place.
                activity.inputEdit.setText("");
                activity.dialogueListView.scrollToPosition(activity.noteItems.size());
                activity.updateDialogueList();

                if(MyApplicationLike.getInstance().sc.isConnected()){
                    MyApplicationLike.getInstance().sc.send(SocketMessages.buildNoteSendMessage(noteSendData));
                } else {
                    // When disconnected, the message is kept locally but is not sent on the
                    // socket; only code 1102 is posted.
                    MyApplicationLike.getInstance().mHandler.sendEmptyMessage(1102);
                }

            }else{
                // E03000 opens the logout dialog, other codes containing "E" show the server
                // message, and the rest are ignored.
                if(code.equals("E03000")){
                    LogoutHelper.showLogoutDialog(activity);
                }else{
                    if(code.contains("E")){
                        Toast.makeText(activity,message,Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }catch (Exception e){
            e.toString();
            // A decoding or lookup failure is only logged. An item added before the failure stays
            // in the list.
            e.printStackTrace();
        }
    }
}
